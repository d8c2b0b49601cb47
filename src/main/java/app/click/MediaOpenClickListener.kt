package app.click

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import feed.holder.NewsItemHolder2

/**
 * A tap that opens something: kind 0, a media's home page (target the media, host the media home
 * activity) in the browser; kind 1, a news row of the normal style (target the news, host its
 * holder): the news turns read and the row's callback gets ITEM_CLICK (as the search's news list,
 * the adapter of these rows, handles it).
 */
class MediaOpenClickListener(val kind: Int, val target: Any, val host: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val url = (target as NewsMediaV2).homeUrl
                // An empty address or no app that can show it leaves the tap without effect.
                if (url.isBlank()) return
                val activity = host as Activity
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                }
            }
            else -> {
                val news = target as News
                val holder = host as NewsItemHolder2
                news.isRead = 1
                holder.bindReadState(news)
                holder.onClickLister.invoke(v, news, ClickEvent.ITEM_CLICK)
            }
        }
    }
}
