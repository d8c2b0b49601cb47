/*
 * When the hot-word bar is showing and a follow event lists the activity's current search key,
 * this hides the bar and toasts the followed-media string. Unfollow events and events for other
 * keys change nothing.
 */
package com.telrenia.android.localnews.ui.news.search

import android.view.View
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import app.dimen.ViewUtils
import com.telrenia.android.localnews.R
import app.binding.SearchBinding

class FollowTagCoroutine(private val activity: SearchActivity, private val event: FollowTagEvent) {
    fun run() {
        if (activity.binding.flyHotKey.visibility == View.VISIBLE) {
            if (event.strList.contains(activity.searchKey) && event.isFollow) {
                activity.binding.flyHotKey.visibility = View.GONE
                activity.binding.root.context.getString(R.string.App_Me_Followed_Media)
                    .also { msg -> ViewUtils.showToast(msg) }
            }
        }
    }
}
