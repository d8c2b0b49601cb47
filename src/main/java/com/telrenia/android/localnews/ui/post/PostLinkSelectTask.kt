/*
 * Shows a quoted item in PostActivity's composer. The picture list and the link button are hidden,
 * and the matching preview is filled and wired to the activity's quoteClickListener.
 */
package com.telrenia.android.localnews.ui.post

import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum

internal class PostLinkSelectTask(
    private val activity: PostActivity,
    private val type: Int,
    private val news: News
) {

    fun run() {
        activity.binding.apply {
            listPic.visibility = View.GONE
            // Only ObjTypeEnum.Video selects the video preview; any other type value, known or
            // not, falls through to the news preview.
            if (type == ObjTypeEnum.Video.type) {
                mbLink.visibility = View.GONE
                viewLinkVideo.visibility = View.VISIBLE
                viewLinkNews.visibility = View.GONE
                viewLinkVideo.setNews(news, listener = activity.quoteClickListener)
            } else {
                mbLink.visibility = View.GONE
                viewLinkVideo.visibility = View.GONE
                viewLinkNews.visibility = View.VISIBLE
                viewLinkNews.setNews(news, listener = activity.quoteClickListener)
            }
        }
    }
}
