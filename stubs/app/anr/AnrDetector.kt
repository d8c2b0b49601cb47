// Stand-in for the Facebook SDK's ANR detector under an app package (Facebook SDK not served): a check run on its own scheduler that sees whether the main thread still answers; it records nothing, since no Facebook app receives reports.
package app.anr

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

object AnrDetector {
    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    private val answered = AtomicBoolean(true)

    /** Whether the main thread answered the last check before this one ran. */
    @Volatile
    var mainThreadAnswering = true
        private set

    @JvmField
    val checkTask = Runnable {
        mainThreadAnswering = answered.getAndSet(false)
        Handler(Looper.getMainLooper()).post { answered.set(true) }
    }
}
