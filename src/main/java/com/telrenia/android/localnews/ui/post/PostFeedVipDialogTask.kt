/*
 * Shows the no-ads reward hint anchored at the header's VIP card and keeps it in vipPopup so
 * onPause can dismiss it; it does nothing when detached.
 */
package com.telrenia.android.localnews.ui.post

import com.telrenia.android.localnews.ui.dialog.HintRewardWithoutAdPop

internal class PostFeedVipDialogTask(private val fragment: PostFeedFragment) {

    fun run() {
        fragment.activity?.let { activity ->
            fragment.feedBinding?.apply {
                cardVip?.let {
                    fragment.vipPopup = HintRewardWithoutAdPop(activity)
                    fragment.vipPopup?.showPop(anchor = it, show = false)
                }
            }
        }
    }
}
