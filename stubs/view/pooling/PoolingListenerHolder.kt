// Stand-in for androidx.customview.poolingcontainer's listener holder (served, but internal to the library, so view.pooling's copy of it can't reach it): the pooling-container listeners a view holds, told in turn on release.
package view.pooling

import androidx.customview.poolingcontainer.PoolingContainerListener

class PoolingListenerHolder {
    val listeners = ArrayList<PoolingContainerListener>()
}
