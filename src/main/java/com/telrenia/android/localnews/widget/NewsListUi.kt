package com.telrenia.android.localnews.widget

import android.view.View
import app.newsdetail.NewsNavigator
import app.util.ActivityUtils
import com.telrenia.android.localnews.model.News

/** What a news row does when tapped. */
object NewsListUi {

    /** Opens [news]'s detail page from the activity that shows [view]; [from] names where it was tapped. */
    fun goNewsDetail(view: View, news: News, from: String) {
        val activity = ActivityUtils.findActivity(view.context) ?: return
        NewsNavigator.openNewsDetail(activity, news, from)
    }
}
