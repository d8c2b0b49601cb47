package com.telrenia.android.localnews.ui.post

import androidx.fragment.app.Fragment

/** The owner whose store keeps the post feed's view model: the feed fragment itself. */
class PostFeedOwnerProducer(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
