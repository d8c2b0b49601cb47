/*
 * Forwards one LiveData value to a delegate, then unregisters itself so later changes are ignored.
 */
package app.dimen

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class OneTimeObserver(
    private val delegate: Observer<Any?>,
    private val liveData: LiveData<Any?>
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        delegate.onChanged(t)
        liveData.removeObserver(this)
    }
}
