/*
 * Maps a source object and an integer kind to one action and runs it when the object is invoked as
 * a function. invoke() casts source to the type that branch expects, so a kind paired with the
 * wrong source fails with ClassCastException at call time. Some branches read a saved argument or
 * intent extra and return it with a default. Others perform a side effect and return Unit. The
 * rest build and return a new object: a binding, an observer, a fragment, a holder or a DAO.
 */
package app.home.action

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.EmptyContentBinding
import databinding.ItemNewsHotKeyHolderBinding
import app.binding.MyContentBinding
import app.binding.NoticeFragmentBinding2
import databinding.SearchBinding
import app.binding.TaskBinding
import app.binding.TopNewsBinding
import data.NewsMediaDao_Impl as NewsMediaSender
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.res2.DrawableIds
import app.res2.ViewIds
import app.task.TaskClickListener
import feed.holder.HotKeyGroupHolder
import app.font.NoNetworkView as VpnStatusObserver
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.db.NewsDb_Impl
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapSelectCityActivity
import com.telrenia.android.localnews.ui.me.favor.FavorNewsFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.news.detail.NewsContentHtmlFragment
import com.telrenia.android.localnews.ui.news.media.MediaHomeFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.task.TaskActivity
import com.telrenia.android.localnews.ui.task.reading.CurrentTaskRankingListActivity

class FragmentValueProvider(val source: Any, val kind: Int) :
    () -> Any? {
    /**
     * The result type varies by branch, so callers must cast it; any kind outside 0 to 14,
     * negative ones included, falls to the CitySearchActivity branch.
     */
    override fun invoke(): Any? {
        return when(kind) {
            0 -> {
                (source as NorLocalFragment).arguments?.getString("ex_data_key_city_id").orEmpty()
            }
            1 -> {
                // Repeat taps flagged by ViewUtils.isFastClick are ignored; otherwise page 1 of
                // the current category is loaded, and nothing happens while category is null.
                if (!ViewUtils.isFastClick()) {
                    (source as PreferenceFragment).run {
                        category?.let {
                            viewModel.loadCategoryNews(it, 1)
                        }
                    }
                }
                Unit
            }
            2 -> {
                // Inflates the empty-state stub and binds its views by hand
                ((source as PushNewsFragment).binding as NoticeFragmentBinding2?)?.let {
                    val view = it.emptyStub.inflate()
                    // missingId records which lookup is in progress so the exception names the
                    // right resource: it starts as empty_content and switches to empty_icon only
                    // after the text view is found.
                    var missingId = ViewIds.empty_content
                    if (com.google.gson.internal.g_2.e<TextView>(missingId, view) != null) {
                        missingId = ViewIds.empty_icon
                        val emptyIcon = com.google.gson.internal.g_2.e<AppCompatImageView>(missingId, view)
                        if (emptyIcon != null) {
                            // The inflated stub root is cast to ConstraintLayout; any other root
                            // type throws here.
                            val emptyBinding = EmptyContentBinding(view as ConstraintLayout, emptyIcon)
                            emptyIcon.setImageResource(DrawableIds.no_news)
                            return emptyBinding
                        }
                    }
                    // Reached when either required view is missing from the inflated stub.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
            }
            3 -> {
                val activity = source as TaskActivity
                val observer = VpnStatusObserver(activity)
                observer.attachTo(activity.getBinding().root)
                // Retry taps are handled by TaskClickListener kind 0 with this observer and
                // activity; the attached observer is the branch's result.
                observer.bindRetry(TaskClickListener(0, observer, activity))
                observer
            }
            4 -> {
                (source as EventNewsListFragment).arguments?.getString("KEY_CITY_NAME").orEmpty()
            }
            5 -> {
                (source as SafetyMapSelectCityActivity).intent.getStringExtra("INTENT_KEY_FROM")
            }
            6 -> {
                (source as CurrentTaskRankingListActivity).intent.getLongExtra("ex_key_activity_id", 0)
            }
            7 -> {
                // The bottom-nav switch to tab 0 is posted before the activity finishes, then
                // MoreNewsEvent follows; with no eventViewModel both posts are skipped but the
                // activity still finishes.
                Analytics.logEvent("Me_Collection_Empty_OthersNews_Click")
                val switchEvent = SwitchNavBottomEvent(0)
                ViewModelStoreHolder.eventViewModel
                    ?.postEvent(false, SwitchNavBottomEvent::class.java.name, switchEvent)
                (source as FavorNewsFragment).requireActivity().finish()
                val moreEvent = MoreNewsEvent()
                ViewModelStoreHolder.eventViewModel
                    ?.postEvent(false, MoreNewsEvent::class.java.name, moreEvent)
                Unit
            }
            8 -> {
                (source as MyContentCommentFragment).userId.let { id ->
                    MyContentCommentVideoFragment().apply {
                        arguments = Bundle().apply {
                            putLong("EX_KEY_USER_ID", id)
                        }
                    }
                }
            }
            9 -> {
                (source as MyContentCommentVideoFragment).takeIf {
                    // A null binding makes isRefreshing null rather than false, so no page is
                    // loaded until the view exists and no refresh is running.
                    it.binding?.swipeRefresh?.isRefreshing == false && it.canLoadMore()
                }?.run {
                    loadData(false)
                }
                Unit
            }
            10 -> {
                (source as MyContentPostFragment).arguments?.getLong("EX_KEY_USER_ID") ?: 0L
            }
            11 -> {
                (source as NewsContentHtmlFragment).let {
                    // False when the fragment is detached, its activity is null, or that activity
                    // is destroyed.
                    it.isAdded() && it.activity?.isDestroyed == false
                }
            }
            12 -> {
                (source as MediaHomeFragment).arguments?.getInt("ex_media_type") ?: 0
            }
            13 -> {
                with(source as TopNewsFragment) {
                    // The hot-key row is inflated straight into the fragment's container, and taps
                    // go to SwitchedViewAction kind 3 bound to this fragment.
                    HotKeyGroupHolder(
                        ItemNewsHotKeyHolderBinding.inflate(LayoutInflater.from(context), binding?.container, true),
                        SwitchedViewAction(this, 3)
                    )
                }
            }
            14 -> {
                (source as NewsDb_Impl).let(::NewsMediaSender)
            }
            else -> {
                // The list stays visible unless a search returned no cities
                val show1 = (source as CitySearchActivity).let {
                    // For example, query "ab" with 0 items gives false and shows the empty text,
                    // while an empty query with 0 items still shows the list.
                    it.cityAdapter.itemCount > 0 || it.cityAdapter.query.isNullOrEmpty()
                }
                // source is already smart-cast to CitySearchActivity by the cast above.
                with (source.getBinding()) {
                    tvEmptyView.visibility = if (show1) View.GONE else View.VISIBLE
                    rvCityList.visibility = if (show1) View.VISIBLE else View.GONE
                }
                Unit
            }
        }
    }
}
