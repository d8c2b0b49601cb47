/*
 * Supplies the ViewModelStore of the owner returned by ownerProducer, resolving that owner again
 * on each invoke.
 */
package com.telrenia.android.localnews.ui.settings

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
