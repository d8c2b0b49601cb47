/*
 * Sets the page up in two steps. handleIntent reads from the cache whether the push came from FCM
 * and picks the event's source name. initPushContent then wires the buttons and loads the news in
 * a coroutine, either from stored JSON or from a locally stored id looked up in the repository.
 * With no news the page closes. The loaded item is kept in news so that the card tap can open it.
 */
package com.telrenia.android.localnews.ui.push

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.binding.HistoryTodayPushBinding
import app.cardnews.OnFinishedCallback
import app.dimen.Analytics
import app.dimen.CacheStore
import app.push2.BaseLockScreenActivity
import app.repository.NewsRepository
import com.android.billingclient.api.f0_2
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch
import push.NotificationManagerHelper

/**
 * "Today in history" pushed over the lock screen: the news the push stored (as JSON from FCM, or
 * the local push's news id); a tap on the card opens it in the app, the close button closes the page.
 */
class HistoryTodayNewsPushActivity : BaseLockScreenActivity() {

    var news: News? = null
    var fromFcm = false

    override val binding by lazy { HistoryTodayPushBinding.inflate(layoutInflater) }

    override fun getLayoutResId(): Int = 0

    override fun handleIntent(intent: Intent?) {
        // The intent is not read; the source comes only from this cache flag, and its default of
        // false means a local push.
        fromFcm = CacheStore.getBoolean("history_today_news_from_fcm", false)
        pendingAction = if (fromFcm) "New_HistoryToday" else "New_HistoryToday_Local"
    }

    override fun initPushContent(onFinishedCallback: OnFinishedCallback) {
        Analytics.logEvent("Sum_HistoryTodayNews_ActivityShow")
        binding.ivClose.setOnClickListener { reportEvent("Close"); finishPage() }
        // Clickable before the load ends; onTipClicked returns early while news is still null.
        binding.cvHistoryToday.setOnClickListener { onTipClicked(this) }
        lifecycleScope.launch {
            val item = loadNews()
            news = item
            // Missing or unreadable news closes the page instead of showing an empty card.
            if (item == null) {
                finishPage()
                return@launch
            }
            binding.tvNewsTitle.text = item.showTitle
            binding.tvNewsContent.text = item.content
            Glide.with(binding.ivCover).load(item.cover).into(binding.ivCover)
        }
    }

    private suspend fun loadNews(): News? = if (fromFcm) {
        try {
            f0_2.getGson().fromJson(CacheStore.getString("history_today_news_json"), News::class.java)
        } catch (e: Exception) {
            null
        }
    } else {
        val localId = CacheStore.getLong("key_push_history_today_news_local_id", 0L)
        // 0 is the default when no id was stored, so it is taken as no news.
        if (localId == 0L) null else NewsRepository.getNewsById(localId)
    }

    fun reportEvent(location: String) {
        Analytics.logEvent("HistoryTodayNews_AC_Close_Click", "location", location)
        Analytics.logEvent("FullScreen_AC_Close_Click", "location", location, "From", pendingAction)
    }

    fun finishPage() {
        NotificationManagerHelper.cancelNotification(NOTIFICATION_ID)
        finish()
    }

    companion object {
        const val NOTIFICATION_ID = 10008

        /** The card's tap: opens the news in the app and closes the page. */
        @JvmStatic
        fun onTipClicked(activity: HistoryTodayNewsPushActivity) {
            Analytics.logEvent("Sum_HistoryTodayNews_ActivityClick")
            // The click is logged even before the news has loaded, but nothing opens and the page
            // stays.
            val news = activity.news ?: return
            activity.dismissKeyguard()
            activity.startActivity(MainActivity.buildNewsIdIntent(NOTIFICATION_ID, news.newsId, news.objType, "7", activity.pendingAction))
            // Also cancels the notification, so it does not stay after the news opens.
            activity.finishPage()
        }
    }
}
