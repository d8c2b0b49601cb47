/*
 * Supplies PostFeedViewModel's store, which is always the view-model store of the owner producer's
 * fragment.
 */
package com.telrenia.android.localnews.ui.post

import androidx.lifecycle.ViewModelStore

class PostFeedViewModelStoreProducer(private val ownerProducer: PostFeedOwnerProducer) :
    () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore =  ownerProducer.fragment.viewModelStore
}
