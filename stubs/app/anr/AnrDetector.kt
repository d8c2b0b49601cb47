// Stand-in for the Facebook SDK's ANR detector under an app package (Facebook SDK not served): the check run on its own scheduler has nothing to do, since it records nothing (no Facebook app receives reports).
package app.anr

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrDetector {
    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    val checkTask = Runnable {}
}
