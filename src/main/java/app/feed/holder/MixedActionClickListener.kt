/*
 * One click listener whose mode picks among three unrelated actions, casting target and holder to
 * different types per mode. Mode 0 marks a news item read in a NewsViewHolder2 and forwards
 * CLICK_NEW. Mode 1 retries a SafetyMapActivity load or opens wireless settings. Any other mode
 * opens the news in a MorningNightPaperActivity.
 */
package app.feed.holder

import android.content.Intent
import android.view.View
import app.font.NoNetworkView
import app.ui.base.ClickEvent
import app.dimen.NetworkUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.push.MorningNightPaperActivity

class MixedActionClickListener(val mode: Int, val target: Any, val holder: Any) :
    View.OnClickListener {

    /**
     * Fixes mode 2, which falls into the else branch and opens the news.
     */
    constructor(activity: MorningNightPaperActivity, news: News) : this(2, news, activity)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val news = target as News
                // The flag is set before the holder refreshes, so updateReadState already sees
                // isRead == 1.
                news.isRead = 1

                (holder as NewsViewHolder2).let {
                    it.updateReadState(news)
                    it.onClickListener.invoke(v!!, news, ClickEvent.CLICK_NEW)
                }
            }
            1 -> {
                // Connectivity is checked with the offline view's own context.
                if (NetworkUtils.isNetworkAvailable((target as NoNetworkView).context)) {
                    // The offline view is hidden before reloading.
                    target.setVisibility(View.GONE)
                    (holder as SafetyMapActivity).loadData()
                } else {
                    (holder as SafetyMapActivity).needsReload = true
                    // needsReload is set before leaving. resolveActivity guards against a
                    // missing wireless settings screen.
                    val intent = Intent("android.settings.WIRELESS_SETTINGS")
                    // If no activity handles the intent, nothing starts but needsReload stays
                    // true.
                    if (intent.resolveActivity(holder.getPackageManager()) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        holder.startActivity(intent)
                    }
                }
            }
            else -> MorningNightPaperActivity.openNews(holder as MorningNightPaperActivity, target as News)
        }
    }
}
