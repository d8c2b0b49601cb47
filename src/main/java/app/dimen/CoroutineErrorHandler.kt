package app.dimen

import kotlinx.coroutines.Dispatchers
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The app's coroutine exception handler (`Dispatchers.IO + CoroutineErrorHandler`): a failure of
 * background work is logged and reported as a non-fatal instead of crashing the app.
 */
object CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("CoroutineError", exception.toString(), exception)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
