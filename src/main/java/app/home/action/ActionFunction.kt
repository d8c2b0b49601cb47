/*
 * Bundles many small callbacks into one function object. Each instance captures a target and a
 * case number, and invoke casts the target to the type that case expects. It then either performs
 * an action and returns Unit, or returns a freshly built value: an intent extra, an argument
 * string, an adapter, an empty view or a dialog. Every branch casts with as, so pairing a case
 * number with a target of another type throws ClassCastException when invoked. Any case number
 * outside 0 to 11, negative ones included, falls to the city-search dialog branch.
 */
package app.home.action

import app.binding.MyContentBinding
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import recycler.CommentListAdapter
import feed.holder.PostItemHolder
import app.main.listeners.ColorRes
import app.mycontent.CommentClickHandler
import app.res2.DrawableIds
import app.res2.StringRes
import app.trend.ListItemClickHandler
import app.font.EmptyView

import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.ui.dialog.CommonDialog
import com.telrenia.android.localnews.ui.dialog.SearchCityNoFindDialog
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.me.favor.FavorVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentNorFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity

/**
 * Shared callback that runs one of several actions or lazy factories, chosen by [caseId],
 * against the captured [target].
 */
class ActionFunction(
  val target: Any,
  val caseId: Int
) : () -> Any? {

  override fun invoke(): Any? {
    val u = this.target
    when (this.caseId) {
      
      0 -> {
        // The fast-click guard comes before the cast and the load, so a rapid repeat returns Unit
        // without touching the fragment.
        if (ViewUtils.isFastClick()) return Unit

        val fragment = u as NorLocalFragment
        // Always asks for page 1, using the city id and name the fragment reports at the moment of
        // the call.
        fragment.viewModel.loadNews(1, fragment.getCityId(), fragment.getCityName())
        return Unit
      }

      1 -> {
        // getIntExtra yields 0 when the intent has no share-type extra.
        return (u as ShareAppActivity).getIntent().getIntExtra(
            "EXTRA_KEY_SHARE_TYPE", 0)
      }

      2 -> {
        val args = (u as EventNewsListFragment).getArguments()
        val category = if (args != null) args.getString("KEY_CATEGORY") else null
        // Example: null arguments, or arguments without KEY_CATEGORY, both give "" rather than
        // null.
        return if (category != null) category else ""
      }

      3 -> {
        Analytics.logEvent("Me_Collection_Empty_OthersNews_Click")
        // The switch event is posted before the activity finishes and the more-news event after
        // it. Each post reads eventViewModel again and is skipped when that is null, so either
        // event can be dropped on its own.
        val switchEvent = SwitchNavBottomEvent(2)
        val switchEventViewModel = ViewModelStoreHolder.eventViewModel
        if (switchEventViewModel != null) {
          switchEventViewModel.postEvent(false, SwitchNavBottomEvent::class.java.name, switchEvent)
        }
        (u as FavorVideoFragment).requireActivity().finish()
        val moreEvent = MoreNewsEvent()
        val moreEventViewModel = ViewModelStoreHolder.eventViewModel
        if (moreEventViewModel != null) {
          moreEventViewModel.postEvent(false, MoreNewsEvent::class.java.name, moreEvent)
        }
        return Unit
      }

      4 -> {
        u as androidx.room.c_2
        return Unit
      }

      5 -> {
        return (u as UserHomePageActivity).getIntent().getStringExtra("EX_KEY_FROM_EVENT_STR") ?:""
      }

      6 -> {
        // Builds a new adapter on each call, wired to a click handler around the same fragment.
        val itemHolderListener = CommentClickHandler(u as MyContentCommentNorFragment)
        return CommentListAdapter(itemHolderListener)
      }

      7 -> {
        val fragment = u as UserReactionAndPostFragment
        val emptyView = EmptyView(fragment.requireContext())
        // Only page types 0 and 1 set a message; for any other page type the empty view is still
        // attached and returned blank.
        if (fragment.getPageType() == 0) {
            // privacyMode 0 shows the no-reaction message; any other value shows the privacy tip
            // with the lock icon.
            if(fragment.privacyMode ==0){
                emptyView.showEmptyMessage(
                    StringRes.App_NoneReaction, DrawableIds.no_noticie, ColorRes.i1_4
                    )
            }else{
                emptyView.showEmptyMessage(
                    StringRes.App_Personal_OnlyTips, DrawableIds.icon_line_lock_no, ColorRes.t4
                    )
            }
        } else if (fragment.getPageType() == 1) {
            // The post page passes 0 as the color argument instead of a ColorRes value.
            emptyView.showEmptyMessage(
                StringRes.App_NonePost, DrawableIds.no_news, 0
                )
        }
        val binding = fragment.binding
        // When the fragment's binding is null, attachTo receives null instead of a scroll view.
        emptyView.attachTo(if (binding != null) binding.scrollView else null)
        return emptyView
      }

      8 -> {
        val fragment = u as TopNewsFragment
        val arguments = fragment.getArguments()
        // The argument key comes from the fragment's keyTitle; with no arguments or no value under
        // that key the result is "Search".
        return (if (arguments != null) arguments.getString(fragment.keyTitle) else null) ?: "Search"
      }

      9 -> {
        val args = (u as CommonDialog).getArguments()
        // Unlike case 2, there is no fallback, so this can return null.
        return if (args != null) args.getString("arg_cancel") else null
      }

      10 -> {
        // Each call builds a new inner adapter bound to the activity, passing false.
        return (u as PostActivity).SubjectAdapter(false)
      }

      11 -> {
        return (u as PostItemHolder).SubjectAdapter()
      }

      else -> {
        // Builds a new dialog per call; its submit callback forwards admin, city and code
        // unchanged to a handler built with case 3 around the activity.
        val dialog = SearchCityNoFindDialog()
        val listener = ListItemClickHandler(u as CitySearchActivity, 3)
        dialog.onSubmitListener = { admin, city, code -> listener(admin, city, code) }
        return dialog
      }

    }
  }
}
