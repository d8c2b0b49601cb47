/*
 * Runs one fixed action chosen by kind on a target whose type that kind decides, and returns
 * either Unit or the object it builds. Kinds 3 and 4 build a reset BackTopScrollListener. Kinds 6
 * and 7 build empty or no-network views, and kind 1 reads the KEY_LAT argument. Kind 2 only casts
 * the target. The remaining kinds call a method on the target for its effect; any kind outside 0
 * to 7 recycles the bitmap of an ImageItemHolder.
 */
package app.splash

import databinding.FragmentCommentListBinding
import app.binding.FragmentTopNewsBinding
import app.detail.holder.ImageItemHolder
import app.feed.BackTopScrollListener
import app.font.EmptyView
import app.font.NoNetworkView
import app.home.action.SwitchedFunction0
import app.lambdas.DispatchFunction0
import app.res2.DrawableIds
import app.res2.StringRes
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.election.ElectionCandidateMoreActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentNorFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment

class CandidateLoader(private val target: Any?, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> { (target as WeatherCardFragment).proceed(true, true, false); return Unit }
            // Null arguments give 0.0 through the elvis operator, and Bundle.getDouble also
            // returns 0.0 for a missing key.
            1 -> { return (target as EventNewsListFragment).arguments?.getDouble("KEY_LAT") ?: 0.0 }
            2 -> { target as androidx.room.c_2; return Unit }
            3 -> {
                val frag = target as MyContentCommentNorFragment
                val dispatch = DispatchFunction0(frag, 9)
                return BackTopScrollListener("MyContentCommentFragment", dispatch, null).also { it.reset() }
            }
            4 -> {
                val frag = target as UserReactionAndPostFragment
                // Kind 4 differs from kind 3 only in the fragment and the dispatch function; it
                // uses the same tag string.
                val dispatch = SwitchedFunction0(frag, 3)
                return BackTopScrollListener("MyContentCommentFragment", dispatch, null).also { it.reset() }
            }
            5 -> {
                val frag = target as CommentListFragment
                // Nothing is loaded while the binding is null.
                val binding = frag.binding
                // loadComments itself skips while a page is loading.
                if (binding != null) frag.loadComments(false)
                return Unit
            }
            6 -> {
                val frag = target as TopNewsFragment
                val view = EmptyView(frag.requireContext())
                view.showEmptyMessage(StringRes.App_NoData, DrawableIds.list_hot_no, 0)
                // When the binding is null, the scroll view passed here is null as well.
                view.attachTo((frag.binding as FragmentTopNewsBinding?)?.scrollView)
                return view
            }
            7 -> { val act = target as ElectionCandidateMoreActivity; return NoNetworkView(act) }
            else -> { (target as ImageItemHolder).recycleBitmap(); return Unit }
        }
    }
}
