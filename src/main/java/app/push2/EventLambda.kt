/*
 * A single callable object whose actionId picks one of several handlers. target is cast to the
 * object each handler acts on, and value to the argument it receives, so a mismatched pair throws
 * ClassCastException. Any id outside 0 to 6 treats target as a no-argument function and ignores
 * value.
 */
package app.push2

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.binding.ElectionBinding
import app.dimen.NetworkUtils
import app.dimen.Analytics
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.en.WantedCriminalFragment
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import com.telrenia.android.localnews.ui.push.CrimeReportPushActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.widget.interaction.InteractionHotCommentView
import com.tencent.mmkv.MMKV
import feed.holder.EarthquakeDetailViewHolder

/**
 * 通用事件 Lambda，通过 actionId 区分不同的事件处理逻辑
 */
class EventLambda(val target: Any?,val actionId: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (actionId) {
            0 -> {
                // Logs the analytics event before handing the click to CrimeReportPushActivity.
                Analytics.logEvent("Sum_CrimeMap_ActivityClick")
                CrimeReportPushActivity.handleActivityClick(target as CrimeReportPushActivity)
            }
            1 -> {
                // value is the clicked view; the click is forwarded to the holder's listener,
                // tagged CLICK_EARTHQUAKE_INFO, only when the holder has an earthquake detail.
                val view = value as View
                val vh = target as EarthquakeDetailViewHolder
                val earthquakeDetail = vh.earthquakeDetail
                if (earthquakeDetail != null) {
                    vh.onClickLister.invoke(
                        view,
                        earthquakeDetail,
                        ClickEvent.CLICK_EARTHQUAKE_INFO
                    )
                }
            }
            2 -> {
                // A null list ends the handler at once and leaves the refresh indicator untouched.
                val list = value as List<Nothing>? ?: return
                val fragment = target as WantedCriminalFragment
                val binding = fragment.binding as ElectionBinding?
                val isRefreshing = binding?.refreshLayout?.isRefreshing ?: false
                // The refresh state is read before it is cleared, so RefreshEndEvent is posted
                // only when a refresh was running; with no binding, nothing is cleared or posted.
                binding?.refreshLayout?.isRefreshing = false
                if (isRefreshing) {
                    val event = RefreshEndEvent()
                    ViewModelStoreHolder.eventViewModel?.postEvent(
                        false, RefreshEndEvent::class.java.name, event
                    )
                }
                // An empty list shows the network error when no network is available, and the
                // empty view otherwise.
                if (list.isEmpty()) {
                    if (!NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                        fragment.showNetworkError()
                    } else {
                        fragment.showEmptyView()
                    }
                } else {
                    fragment.showContentView()
                    val adapter = fragment.adapter
                    // A non-empty list shows the content and goes to the adapter, with b_2 built
                    // from the refresh state, the fragment and 2 as the second argument; a null
                    // adapter drops the list.
                    adapter?.submitList(list, com.google.android.exoplayer2.audio.b_2(isRefreshing, fragment, 2))
                }
            }
            3 -> {
                val view = target as InteractionHotCommentView
                val news = view.news
                // The comment list opens only for news that carries a hot comment, and it scrolls
                // to that comment unless the view is in detail mode.
                if (news?.hotCommentFromJson != null) {
                    view.news?.let { news ->
                        CommentListActivity.start(
                            view.context,
                            news.objType,
                            news.newsId,
                            scrollToHotComment = !view.isDetailMode
                        )
                    }
                }
            }
            4 -> {
                DeskWidgetHelper.addWidget(
                    target as AppSettingActivity,
                    DeskWidgetHelper.WidgetType.Me
                )
            }
            5 -> {
                val error = value as Throwable?
                try {
                    // Records that saving the preference failed; an MMKV error is swallowed so the
                    // LiveData below still receives false.
                    MMKV.defaultMMKV().encode("key_save_preference_success", false)
                } catch (e: Exception) {
                    e.toString()
                }
                // A null target means nothing is posted; postValue lets this handler run off the
                // main thread.
                val liveData = target as MutableLiveData<Boolean>?
                liveData?.postValue(false)
            }
            6 -> {
                val event = value as NetworkChangeEvent
                val fragment = target as EarthquakeFragment
                // The flag is cleared only when the change finds the network available, so a
                // change that still finds none leaves the refresh for the later reconnection.
                if (fragment.needRefresh) {
                    if (event.isAvailable) {
                        fragment.needRefresh = false
                        fragment.refresh()
                    }
                }
            }
            else -> {
                (target as () -> Unit).invoke()
            }
        }
    }
}
