package app.maps

import app.maps.ErrorCoroutine as showReportError
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The safety report page's jobs in the launch-block form their callers start them in. */
object SafetyReportTasks {
    /** A report request failed: the loading dialog closes and the failure is shown. */
    class ErrorCoroutine(
        private val activity: SafetyReportActivity,
        private val error: Throwable,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = showReportError(activity, error)
    }
}
