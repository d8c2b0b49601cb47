/*
 * Supplies PostFeedViewModel's factory, which is the default factory of the owner producer's
 * fragment, or else the given fragment's default factory.
 */
package com.telrenia.android.localnews.ui.post

import androidx.lifecycle.ViewModelProvider

class PostFeedViewModelFactoryProducer(
        private val ownerProducer: PostFeedOwnerProducer,
    private val fragment: PostFeedFragment
) :
        () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory = ownerProducer.fragment.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
