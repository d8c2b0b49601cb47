package com.telrenia.android.localnews.ui.push

import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.cardnews.OnFinishedCallback
import app.dimen.Analytics
import app.dimen.CacheStore
import app.feed.holder.MixedActionClickListener
import app.push2.BaseLockScreenActivity
import com.android.billingclient.api.f0_2
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import push.NotificationManagerHelper

/**
 * The morning or evening paper shown over the lock screen: the paper's news titles (the push hands
 * them over as JSON in the intent); a tapped title is remembered under "morning_night_news" (the
 * article page's recommendations put them first) and opened in the app.
 */
class MorningNightPaperActivity : BaseLockScreenActivity() {

    var newsList: List<News> = emptyList()
    lateinit var listLayout: LinearLayout

    override fun getLayoutResId(): Int = 0

    override fun handleIntent(intent: Intent?) {
        intent ?: return
        pendingAction = if (intent.getBooleanExtra("INTENT_KEY_FROM_FCM", false)) "New_MorningPaper" else "New_MorningPaper_Local"
        newsList = try {
            f0_2.getGson().fromJson<List<News>>(
                intent.getStringExtra("intent_key_news_list") ?: "", object : TypeToken<List<News>>() {}.type
            ) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        if (newsList.isEmpty()) finish()
    }

    /** The page is the list of titles, built here rather than from a layout. */
    override fun createContentBinding(): ViewBinding {
        listLayout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        return ViewBinding { listLayout }
    }

    override fun initPushContent(onFinishedCallback: OnFinishedCallback) {
        Analytics.logEvent("Sum_MorningPaper_ActivityShow")
        listLayout.removeAllViews()
        for (news in newsList) {
            listLayout.addView(TextView(this).apply {
                text = news.showTitle
                setOnClickListener(MixedActionClickListener(this@MorningNightPaperActivity, news))
            }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun reportAction(location: String) {
        Analytics.logEvent("MorningPaper_AC_Close_Click", "location", location)
        Analytics.logEvent("FullScreen_AC_Close_Click", "location", location, "From", pendingAction)
    }

    fun closePage() {
        NotificationManagerHelper.cancelNotification(NOTIFICATION_ID)
        finish()
    }

    companion object {
        const val NOTIFICATION_ID = 10006
        const val KEY_CLICKED_NEWS = "morning_night_news"

        /** A tapped news: remembered for the article page's recommendations, then opened in the app. */
        @JvmStatic
        fun openNews(activity: MorningNightPaperActivity, news: News) {
            Analytics.logEvent("Sum_MorningPaper_ActivityClick")
            val clicked = ArrayList<Long>()
            for (i in 0 until CacheStore.getInt(KEY_CLICKED_NEWS + "_array_index")) {
                CacheStore.getString(KEY_CLICKED_NEWS + i).toLongOrNull()?.let { clicked.add(it) }
            }
            clicked.add(news.newsId)
            CacheStore.put(KEY_CLICKED_NEWS, clicked)
            activity.dismissKeyguard()
            activity.startActivity(MainActivity.buildNewsIdIntent(NOTIFICATION_ID, news.newsId, news.objType, "5", activity.pendingAction))
            activity.closePage()
        }
    }
}
