/*
 * Keeps pooling-container data in view tags. On release, it visits this view and each of its
 * descendants, makes sure each one carries a listener holder, and calls onRelease on that holder's
 * listeners.
 */
package view.pooling

import android.view.View
import androidx.core.view.allViews
import com.telrenia.android.localnews.R

@JvmField
val poolingContainerListenerHolderTag: Int =
    R.id.pooling_container_listener_holder_tag

@JvmField
val isPoolingContainerTag: Int =
    R.id.is_pooling_container_tag

fun View.releasePoolingContainers() {
    for (child in allViews) {
        var holder = child.getTag(poolingContainerListenerHolderTag) as PoolingListenerHolder?
        if (holder == null) {
            // A view without a holder gets an empty one, so later tag lookups find it; no listener
            // runs for it on this pass.
            holder = PoolingListenerHolder()
            child.setTag(poolingContainerListenerHolderTag, holder)
        }
        val listeners = holder.listeners
        // Walk the listeners from the last one to the first
        for (index in listeners.lastIndex downTo 0) {
            listeners[index].onRelease()
        }
    }
}
