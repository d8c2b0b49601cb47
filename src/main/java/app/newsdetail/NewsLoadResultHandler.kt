/*
 * Handles two kinds of events for NewsDetailActivity, chosen by the constructor type. Type 0
 * receives the result of loading a news item. It first marks the news as loaded, completes and
 * hides the progress indicators, then branches on whether the result carries data. With data, it
 * stores the News on the activity, records the history-tip time, loads the banner once, and binds
 * the content, bottom bar, comments and related news. It then replays any action requested from a
 * push and arranges a scroll before the next draw. Without data, it shows the error view with a
 * clickable contact link. Any other type performs a back-home navigation.
 */
package app.newsdetail

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import ads.AdManager
import app.ads5.AdPlacement
import app.binding.DetailActivityBinding
import app.dimen.AppDispatchers
import app.dimen.Analytics
import app.main.listeners.ColorRes
import app.res2.StringRes
import app.tasks.HandlerTask
import app.ui.base.DataResult
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LikeShareEventFromEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.widget.LikeShareView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

class NewsLoadResultHandler(
    private val activity: NewsDetailActivity,
    private val type: Int
): Function1<Any?, Unit> {

    override fun invoke(data: Any?) {
        val activity = this.activity
        when (type){
            0-> {
                // Data may be null; a null DataResult and a result whose data is null both take
                // the error branch below.
                val it = data as DataResult<*>?
                activity.isNewsLoaded = true
                // Finish the loading progress before hiding it
                activity.loadProgress?.let { progress ->
                    val handler = progress.handler
                    // Removing the pending progress runnable stops it from stepping the bar after
                    // it is forced to 100. The HandlerTask then runs 300 ms later.
                    handler.removeCallbacks(progress.progressRunnable)
                    progress.progressBar.progress = 100
                    handler.postDelayed(HandlerTask(progress, 10), 300L)
                }
                activity.loadingView?.visibility = View.GONE
                if (it?.data != null) {
                    (activity.getBinding() as DetailActivityBinding).loadBar.visibility = View.GONE
                    (it.data as News?)?.let { news ->
                        activity.news = news
                        activity.newsDbId = news.id
                        if (news.isHistoryNews) {
                            val currentTimeMillis = System.currentTimeMillis()
                            try {
                                // Stored as epoch milliseconds. Any failure to write is caught and
                                // ignored, so loading continues.
                                MMKV.defaultMMKV().encode("key_last_tip_history_news_time", currentTimeMillis)
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                        // isBannerLoaded limits the banner to one load per activity. Ad-free users
                        // and news whose link contains YouTube get no banner, and history news
                        // gets its own position id before loading.
                        if (!AdManager.isAdFree() && !activity.isBannerLoaded && !news.linkUrlContainYoutube()) {
                            if (news.isHistoryNews) {
                                val banner = (activity.getBinding() as DetailActivityBinding).bannerAd
                                banner.positionId = "Banner_HistoryToday"
                            }
                            (activity.getBinding() as DetailActivityBinding).bannerAd.loadAd(
                                false,
                                AdPlacement.BANNER_NEWS_RECEIVE
                            )
                            activity.isBannerLoaded = true
                        }
                        activity.bindNewsContent()
                        activity.bindBottomBar()
                        // These are updated only after bindNewsContent and bindBottomBar have
                        // already run.
                        news.readCount += 1
                        news.isRead = 1
                        // The push action replays a user action. 3 taps like and 5 taps share
                        // through performClick, taking the same path as a real tap. 4 favors the
                        // news and updates the like/share state as coming from a push. Any other
                        // value does nothing.
                        when (activity.pushAction) {
                            3 -> (activity.getBinding() as DetailActivityBinding).bottomActionView.binding?.likeButton?.performClick()
                            4 -> {
                                activity.detailViewModel().favorNews(
                                    activity.news?.newsId,
                                    activity.news?.objType,
                                    activity.pageFrom()
                                )
                                LikeShareView.LikeShareHelper.updateLikeShare(
                                    activity.news,
                                    LikeShareEventFromEnum.FROM_PUSH,
                                    true
                                )
                            }
                            5 -> (activity.getBinding() as DetailActivityBinding).bottomActionView.binding?.shareButton?.performClick()
                        }
                        NewsApplication.readStartTime = 0L
                        activity.bindCommentArea()
                        activity.bindRelateNews()

                        (activity.getBinding() as DetailActivityBinding).root.let {
                            // OneShotPreDrawListener runs CommentScrollRunnable once, just before
                            // the next draw, then removes itself. The comment and related-news
                            // views bound above are laid out by then.
                            OneShotPreDrawListener.add(
                                it,
                                CommentScrollRunnable(it, activity)
                            )
                        }
                    }
                } else {
                    (activity.getBinding() as DetailActivityBinding).loadBar.visibility = View.GONE
                    val errorBinding = activity.errorBinding
                    // The error stub is inflated only on the first failure; later failures just
                    // make the existing error root visible again. The span setup below runs only
                    // when errorBinding is non-null.
                    if (errorBinding == null) {
                        (activity.getBinding() as DetailActivityBinding).errorStub.inflate()
                    } else {
                        errorBinding.root?.visibility = View.VISIBLE
                    }
                    val string = activity.getString(StringRes.App_MediaSource_Contact)
                    val textContent = activity.getString(StringRes.App_Web_Feedback, string)
                    val spannableString = SpannableString(textContent)
                    // The span covers the contact text inside the feedback message. For example,
                    // with a message "Please Contact us" and contact text "Contact", start is 7
                    // and end is 14.
                    val start = textContent.indexOf(string)
                    val end = string.length + start
                    val contactSpan = ContactSpan(activity)
                    activity.errorBinding?.let {
                        spannableString.setSpan(
                            contactSpan,
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        val feedbackText = it.feedbackText
                        spannableString.setSpan(
                            ForegroundColorSpan(feedbackText.context.getColor(ColorRes.c5)),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        feedbackText.text = spannableString
                        // LinkMovementMethod is needed for taps on the ContactSpan range to reach
                        // that span.
                        feedbackText.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
            else->{
                Analytics.logEvent("Back_Home_Click")
                // isBackHome is set before the back press, so code that runs during that press can
                // see it. The background task is launched in AppDispatchers.appScope rather than
                // the activity's own scope.
                activity.isBackHome = true
                activity.onBackPressedDispatcher.onBackPressed()
                AppDispatchers.appScope.launch(block = NewsDetailActivity.BackgroundTask(2))
            }
        }
    }
}
