package app.callback

import com.google.android.gms.tasks.OnSuccessListener

/** Hands a task's success result on to [fn]. */
class SuccessListenerAdapter(private val fn: (Any) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        fn(result as Any)
    }
}
