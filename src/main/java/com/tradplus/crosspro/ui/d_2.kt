package com.tradplus.crosspro.ui

import android.view.View
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.NewsModel
import holder.BottomMoreViewHolder

/** The app's click listener that NewsFeedAdapter sets on the feed's "more" row (kind 4): asks the list's callback to find more. */
class d_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> (target as BottomMoreViewHolder).onClickLister(view, NewsModel.BottomMoreItem, ClickEvent.FIND_MORE)
        }
    }
}
