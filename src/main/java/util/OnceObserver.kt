package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Hands the first value [liveData] delivers on to [observer], then stops observing it. */
class OnceObserver<T>(private val observer: Observer<in T>, private val liveData: LiveData<T>) : Observer<T> {
    override fun onChanged(value: T) {
        liveData.removeObserver(this)
        observer.onChanged(value)
    }
}
