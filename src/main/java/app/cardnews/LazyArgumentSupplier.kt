/*
 * Works as a zero-argument function object whose branch picks one action or value. Some branches
 * read intent extras or arguments and fall back to a default. Others start work and return Unit,
 * and a few build and return new objects. Callers must cast the Any result to the type their
 * branch produces.
 */
package app.cardnews

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.dialog.CommonDialog
import com.telrenia.android.localnews.ui.election.ElectionActivity
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsFragment
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentNorFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeVideoFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.settings.BlackListActivity
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import com.tencent.mmkv.MMKV
import app.binding.CommentActivityBinding
import app.feed.BackTopScrollListener
import app.lambdas.DispatchFunction0
import app.settings.LocalFollowCityViewModel
import app.dimen.ViewUtils
import kotlinx.coroutines.launch

class LazyArgumentSupplier(@JvmField val target: Any, @JvmField val branch: Int) : () -> Any {
    override fun invoke(): Any {
        return when (branch) {

            0 -> {
                // Rapid repeated taps are dropped without loading.
                if (ViewUtils.isFastClick()) {
                    Unit
                } else {
                    val f = target as CardNewsFragment
                    // Runs in the fragment's lifecycleScope, so the load is cancelled with that
                    // lifecycle. false asks for a normal load, not a refresh.
                    f.lifecycleScope.launch {
                        f.loadCardNewsData(false)
                    }
                    Unit
                }
            }

            1 -> {
                LocalSettingActivity.Launcher.start(
                    (target as ForyouFragment).requireActivity(),
                    LocationSettingFragment.From.Located_City
                )
                Unit
            }

            2 -> {
                (target as EventNewsListActivity).intent?.getStringExtra("KEY_CITY_ID")
                    ?: ""
            }

            // getInt already returns 0 for a missing key. The fallback 1 applies only when
            // arguments is null, so a bundle without the key gives 0.
            3 -> {
                (target as EventNewsListFragment).arguments?.getInt("KEY_REPORT_TYPE")
                    ?: 1
            }

            // Gives 0.0 when the intent is null or the extra is missing.
            4 -> {
                (target as SafetyReportActivity).intent?.getDoubleExtra(
                    "KEY_LON",
                    0.0
                ) ?: 0.0
            }

            5 -> {
                (target as UserHomePageActivity).intent.getLongExtra("EX_KEY_USER_ID", 0L)
            }

            // Both a missing key and null arguments give 0.
            6 -> {
                (target as MyContentCommentNorFragment).arguments?.getLong("EX_KEY_USER_ID")
                    ?: 0L
            }

            7 -> {
                // The listener calls back into the fragment through branch 11 of
                // DispatchFunction0. reset() runs before the listener is returned.
                BackTopScrollListener(
                    "MyContentLikeFragment",
                    DispatchFunction0(target as MyContentLikeVideoFragment, 11),
                    null
                ).apply { reset() }
            }

            8 -> {
                (target as UserReactionAndPostFragment).arguments?.getInt("EX_KEY_SHOW_TYPE")
                    ?: 0
            }

            9 -> {
                val hotActivity = (target as HotNewsActivity)
                // Skips the fetch while one is already loading, so repeated triggers don't start
                // duplicate requests.
                if (!hotActivity.viewModel.loading) {
                    hotActivity.viewModel.fetchTopNews(false)
                }
                Unit
            }

            10 -> {
                try {
                    // Stores the agreement flag first. If MMKV throws, the exception is caught and
                    // the send click still runs.
                    MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
                } catch (e: Exception) {
                    e.toString()
                }
                (target as CommentActivityBinding).tvSend.performClick()
                Unit
            }

            11 -> {
                (target as CommonDialog).arguments?.getString("arg_title")
                    ?: ""
            }

            12 -> {
                (target as ElectionActivity).intent.getIntExtra("election_activity_open_tab", 0)
            }

            13 -> {
                val followFragment = target as FollowFragment
                // Loads the page stored in currentPage; the page number is not advanced here.
                followFragment.viewModel.loadForyouNews(followFragment.currentPage)
                Unit
            }

            14 -> {
                (target as BlackListActivity).BlackListAdapter()
            }

            else -> {
                val loc = target as LocalFollowCityViewModel
                // postValue queues the update to the main thread, so this branch can run from any
                // thread.
                loc.followStateLiveData.postValue(true)
                Unit
            }
        }
    }
}
