/*
 * Handles view clicks with item and event type, bound to one fragment by branch. Branch 0 serves
 * card news and any other branch except 1 serves topics. Both act only on cache-image events,
 * loading a News image into a ShapeableImageView in the fragment's lifecycleScope. Branch 1 serves
 * the push notice list: it opens news details and runs the notification permission check.
 */
package app.cardnews

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dimen.NetworkUtils
import app.dimen.ViewUtils
import app.newsdetail.NewsNavigator
import app.ui.base.ClickEvent
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsFragment
import com.telrenia.android.localnews.ui.home.notice.PushNoticeVideoFragment
import com.telrenia.android.localnews.ui.topic.TopicFragment

class NewsItemActionHandler(
    @JvmField val fragment: BaseBindingFragment<*>,
    @JvmField val branch: Int
) : (View, Any, ClickEvent) -> Unit {
    override fun invoke(view: View, any: Any, type: ClickEvent) {
        when (branch) {

            0 -> {
                if (type == ClickEvent.LOAD_CACHE_IMAGE) {
                    // An item that is not News, or a view that is not a ShapeableImageView, is
                    // silently ignored.
                    if (any !is News || view !is ShapeableImageView) return
                    val cardFragment = fragment as CardNewsFragment
                    ViewUtils.loadCacheImage(view, cardFragment.lifecycleScope, any)
                }
            }

            1 -> {
                val noticeFragment = fragment as PushNoticeVideoFragment
                when (type) {
                    ClickEvent.CLICK_NEW -> {
                        // A non-News item ends the click without navigating.
                        val news = any as? News ?: return
                        // The two labels record where the detail screen was opened from.
                        NewsNavigator.openNewsDetail(
                            noticeFragment.requireActivity(),
                            news,
                            "NoticePush_List",
                            "foryou"
                        )
                    }

                    ClickEvent.CLICK_NOTICE_OPEN -> {
                        // A detached fragment has no activity, so the click is dropped.
                        if (noticeFragment.activity == null) return
                        if (NetworkUtils.isNetworkAvailable(NewsApplication.AppInstance.getContext())) {
                        }
                        // Nothing happens when pageSwitchHelper is null.
                        noticeFragment.pageSwitchHelper?.checkNotificationPermission()
                    }

                    else -> {}
                }
            }

            else -> {
                // Any branch other than 0 and 1 treats the fragment as a TopicFragment.
                if (type == ClickEvent.LOAD_CACHE_IMAGE) {
                    if (any !is News || view !is ShapeableImageView) return
                    val topicFragment = fragment as TopicFragment
                    ViewUtils.loadCacheImage(view, topicFragment.lifecycleScope, any)
                }
            }

        }
    }
}
