package utils

import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.telrenia.android.localnews.model.News

/** Loads [news]'s cover into a list row's [view] through the screen's image [requests]; nothing without a cover. */
fun loadNewsIcon(news: News, view: ImageView, requests: RequestManager) {
    if (news.hasCover()) requests.load(news.cover).centerCrop().into(view)
}
