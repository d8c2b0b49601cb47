package com.telrenia.android.localnews.ui.settings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner is resolved on every call rather than at construction, so it must be ready by the time
 * the factory is requested.
 */
class ViewModelFactoryProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val fragment: LocationSettingFragment
) : () -> ViewModelProvider.Factory {
    // Falls back to the fragment's own factory when the owner has none
    override fun invoke(): ViewModelProvider.Factory =
        (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
