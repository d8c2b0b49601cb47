/*
 * Routes list click events by the integer kind given at construction. Kind 0 handles push-news
 * fragment clicks, kind 1 forwards to a notice list adapter's callback, and any other kind loads
 * cached images for the top-news fragment.
 */
package app.notice

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dimen.NetworkUtils
import app.dimen.ViewUtils
import app.feed.NoticeListAdapterState
import app.newsdetail.NewsNavigator
import app.ui.base.ClickEvent
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment

class NoticeClickCallback(
    private val owner: Any?,
    private val kind: Int
) : (View, Any, ClickEvent) -> Unit {
    override fun invoke(param1: View, param2: Any, param3: ClickEvent) {
        when (kind) {
            0 -> {
                val fragment = owner as PushNewsFragment
                val any = param2

                val clickEvent = param3
                // CLICK_NEW opens the detail screen only when the item is a News. Items of other
                // types are ignored.
                if(clickEvent == ClickEvent.CLICK_NEW){
                    (any as? News)?.run {
                        // Passes fixed source labels so the detail screen records where it was
                        // opened from.
                        NewsNavigator.openNewsDetail(fragment.requireActivity(),this,
                            from = "NoticePush_List", tag = "foryou", type = 4)
                    }
                }else if(clickEvent == ClickEvent.CLICK_NOTICE_OPEN){
                    // Runs only while the fragment is attached to an activity. If pageSwitcher is
                    // null, no permission check happens.
                    fragment.activity?.run {
                        NetworkUtils.isNetworkAvailable(NewsApplication.getContext())
                        fragment.pageSwitcher?.checkNotificationPermission()
                    }
                }
            }
            1 -> {
                val adapter = owner as NoticeListAdapterState
                // Sends no item, only the view and the GetBanned click type.
                adapter.callback.invoke(param1, null, NoticeListAdapterState.ClickType.GetBanned)

            }

            else -> {
                val fragment = owner as TopNewsFragment
                val v = param1
                val any = param2
                val clickEvent = param3
                // Both LOAD_CACHE_IMAGE and LOAD_CACHE_IMAGE_SPEC load the same way, and only for
                // a News bound to a ShapeableImageView. The load is tied to the fragment's
                // lifecycleScope.
                if (clickEvent === ClickEvent.LOAD_CACHE_IMAGE) {
                    if (any is News && v is ShapeableImageView) {
                        ViewUtils.loadCacheImage(v, fragment.lifecycleScope, any)
                    }
                }
                if (clickEvent === ClickEvent.LOAD_CACHE_IMAGE_SPEC) {
                    if (any is News && v is ShapeableImageView) {
                        ViewUtils.loadCacheImage(v, fragment.lifecycleScope, any)
                    }
                }
            }

        }
    }

}
