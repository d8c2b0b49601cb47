/*
 * Runs the deferred startup launches in a supervisorScope, so one child's failure spares the
 * others.
 */
package app.res2

import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.supervisorScope

class DelayedInitCoroutine(private val application: NewsApplication) {
    suspend fun run() = supervisorScope {
        DelayedInitLaunchCoroutine(application).run(this)
    }
}
