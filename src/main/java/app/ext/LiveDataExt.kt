package app.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import util.OnceObserver

/** Observes this LiveData for its next value only (while [owner] is active), handed to [block] as the type it takes. */
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<*>.observeOneTime(owner: LifecycleOwner, block: (T) -> Unit) {
    val data = this as LiveData<Any?>
    data.observe(owner, OnceObserver(Observer { block(it as T) }, data))
}
