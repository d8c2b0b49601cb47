/*
 * Dispatches a click by mode. Mode 0 marks a news item read, recolours its NewsTextViewHolder
 * title and forwards CLICK_NEW. Mode 1 opens the news in a MorningNightPaperActivity. Other modes
 * either reload a BlackListActivity's blocked list or open wireless settings.
 */
package app.feed.holder

import android.content.Intent
import android.view.View
import app.font.NoNetworkView
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.push.MorningNightPaperActivity
import com.telrenia.android.localnews.ui.settings.BlackListActivity

class MultiActionClickListener(val mode: Int, val target: Any, val holder: Any) :
    View.OnClickListener {

    /**
     * Fixes mode 1, the open-news branch.
     */
    constructor(activity: MorningNightPaperActivity, news: News) : this(1, news, activity)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val news = target as News
                news.isRead = 1

                (holder as NewsTextViewHolder).let {
                    // bindNews reads isRead, so the flag is set first and the title switches to
                    // the read colour.
                    it.bindNews(news)
                    it.onClickListener.invoke(v!!, news, ClickEvent.CLICK_NEW)
                }
            }
            1 -> MorningNightPaperActivity.openNews(holder as MorningNightPaperActivity, target as News)
            else -> {
                // The view's tag tells whether the network is back
                if (v!!.tag as Boolean) {
                    (target as NoNetworkView).setVisibility(View.GONE)
                    (holder as BlackListActivity).loadBlockedList()
                } else {
                    (holder as BlackListActivity).openedSettings = true
                    // The view's tag must be a non-null Boolean or the earlier cast throws;
                    // openedSettings stays true even when no settings screen resolves.
                    val intent = Intent("android.settings.WIRELESS_SETTINGS")
                    if (intent.resolveActivity(holder.getPackageManager()) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        holder.startActivity(intent)
                    }
                }
            }
        }
    }
}
