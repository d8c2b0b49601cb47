/*
 * Serves lazy initializers: invoke casts target to the type its kind expects and builds or reads
 * one value from it, such as a runnable, a string or long argument, an in-memory SQLite
 * connection, a fragment, a DAO, a view-model holder or a pager adapter. Kind 5 instead refreshes
 * a fragment and returns Unit, and values outside 0 to 7 fall to the pager-adapter branch.
 */
package app.lambdas

import android.os.Bundle

import com.telrenia.android.localnews.db.NewsDb_Impl
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeNorFragment
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar

import kotlin.Unit
import kotlin.jvm.functions.Function0

import app.db.impl.NewsDbDao
import app.dispatch3.DispatchRunnable
import app.post.PostViewModel
import app.post.PostViewModelHolder
import androidx.sqlite.SQLiteDriver

/**
 * One [Function0] shared by several lazy factories; [kind] selects what is built from [target].
 */
class FactoryFunction0(@JvmField val target: Any, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> DispatchRunnable(target as StandaloneScrollBar, 2)
            1 -> (target as EventNewsListActivity).intent?.getStringExtra("KEY_TOP_CATEGORY") ?: ""
            // The :memory: path opens a private in-memory SQLite database, so nothing is written
            // to disk.
            2 -> (target as SQLiteDriver).open(":memory:")
            3 -> (target as MyContentCommentVideoFragment).arguments?.getLong("EX_KEY_USER_ID") ?: 0L
            4 -> (target as MyContentLikeFragment).let { fragment ->
                val userId = fragment.userId.value
                MyContentLikeNorFragment().apply {
                    arguments = Bundle().apply { putLong("EX_KEY_USER_ID", userId) }
                }
            }
            5 -> {
                (target as NewsVideoListFragment).refresh()
                Unit
            }
            6 -> NewsDbDao((target as NewsDb_Impl))
            7 -> PostViewModelHolder((target as PostViewModel))
            else -> (target as MainLocalFragment).let { fragment -> MainLocalFragment.PagerAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) }
        }
    }
}
