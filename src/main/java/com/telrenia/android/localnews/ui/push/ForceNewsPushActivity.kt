package com.telrenia.android.localnews.ui.push

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.binding.ForceNewsPushBinding
import app.cardnews.OnFinishedCallback
import app.dimen.Analytics
import app.push2.BaseLockScreenActivity
import app.push2.ForceNewsPushCoroutine
import app.repository.NewsRepository
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch
import push.NotificationManagerHelper

/**
 * The forced news push shown over the lock screen: one news item (by its id in the intent) with its
 * cover; a tap on the card opens it in the app, the close button and the configured outside tap close it.
 */
class ForceNewsPushActivity : BaseLockScreenActivity() {

    var pushConfig: PushConfig? = null
    var newsId: Long = 0
    var news: News? = null
    val newsRepository: NewsRepository = NewsRepository

    override val binding by lazy { ForceNewsPushBinding.inflate(layoutInflater) }

    override fun getLayoutResId(): Int = 0

    override fun handleIntent(intent: Intent?) {
        intent ?: return
        newsId = intent.getLongExtra("intent_key_news", 0)
        pendingAction = if (intent.getBooleanExtra("INTENT_KEY_FROM_FCM", false)) "New_ForceNews" else "New_ForceNews_Local"
    }

    override fun initPushContent(onFinishedCallback: OnFinishedCallback) {
        Analytics.logEvent("Sum_ForceNews_ActivityShow")
        lifecycleScope.launch { ForceNewsPushCoroutine(this@ForceNewsPushActivity, onFinishedCallback).invoke(this) }
    }

    override fun closeNotification() {
        NotificationManagerHelper.cancelNotification(NOTIFICATION_ID)
        finish()
    }

    override fun onBackPressed() {
        if (pushConfig?.maskReturnKey == 0) {
            trackCloseClick("Back")
            closeNotification()
        }
    }

    fun trackCloseClick(location: String) {
        Analytics.logEvent("News_AC_Close_Click", "location", location)
        Analytics.logEvent("FullScreen_AC_Close_Click", "location", location, "From", pendingAction)
    }

    companion object {
        const val NOTIFICATION_ID = 10017

        /** The card's tap: opens the news in the app and closes the page. */
        @JvmStatic
        fun handleContentClick(activity: ForceNewsPushActivity) {
            Analytics.logEvent("Sum_ForceNews_ActivityClick")
            activity.dismissKeyguard()
            val news = activity.news
            activity.startActivity(
                MainActivity.buildNewsIdIntent(NOTIFICATION_ID, activity.newsId, news?.objType ?: 0, "102", activity.pendingAction)
            )
            activity.closeNotification()
        }
    }
}
