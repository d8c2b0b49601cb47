/*
 * A zero-argument function whose action is chosen by `kind`. Each kind casts `target` to one
 * screen class and either returns a value or runs one side effect. Kind 0 returns a city name,
 * kind 4 returns a configured comment list fragment, and kind 5 and the default return adapters.
 * Kinds 1, 2, 3 and 6 act and return Unit. A `kind` that does not match the target's class throws
 * ClassCastException at the cast, and any value outside 0 to 6 falls through to the default
 * branch.
 */
package app.home.action

import android.os.Bundle
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.election.ElectionDiscussFragment
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeNorFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity
import kotlin.jvm.internal.Ref.BooleanRef
import ads.AdManager
import app.binding.MyContentBinding
import app.callbacks.ItemListPopup
import app.dimen.Analytics

class SwitchedFunction0(
    val target: Any?,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Returns the "ex_data_key_city_name" argument, or an empty string when the
                // fragment has no arguments or the key is absent.
                return (target as NorLocalFragment).arguments?.getString("ex_data_key_city_name") ?: ""
            }
            1 -> {
                // Shared holder filled in by the dialog listener.
                val holder = BooleanRef()
                // A new holder is created on every call, so nothing the listener records carries
                // over between invocations.
                AdManager.showAd((target as WeatherDetailActivity), "Weather_BottomDialoge", target.ActivityAdListener(holder))
                return Unit
            }
            2 -> {
                (target as MyContentLikeNorFragment).binding?.refreshLayout?.let {
                    // Loads the next page only when no pull-to-refresh is running and the fragment
                    // reports it can load; a null binding or refresh layout skips the check
                    // without error.
                    if (!it.isRefreshing && target.loadable) {
                        target.loadData(false)
                    }
                }
                return Unit
            }
            3 -> {
                (target as UserReactionAndPostFragment).binding?.let {
                    if (!it.refreshLayout.isRefreshing && target.loadable) {
                        target.loadData(false, true)
                    }
                }
                return Unit
            }
            4 -> {
                val activity = target as CommentListActivity
                // Builds a new fragment on every call and copies the activity's news id, object
                // type and soft-keyboard flag into its arguments.
                return CommentListFragment().apply {
                    arguments = Bundle().apply {
                        putLong("extra_key_news_id", activity.newsId)
                        putInt("extra_key_news_obj_type", activity.objType)
                        putBoolean("extra_key_show_soft_keyboard", activity.showSoftKeyboard)
                    }
                }
            }
            5 -> {
                return (target as ItemListPopup).ItemAdapter()
            }
            6 -> {
                Analytics.logEvent("Election_Discuss_Post_Click")
                // The click is logged before navigation, and requireContext throws if the fragment
                // is not attached.
                PostActivity.start(
                    (target as ElectionDiscussFragment).requireContext(),
                    1,
                )
                return Unit
            }
            else -> {
                // Every kind other than 0 through 6 reaches this branch.
                return (target as NewsNotificationCategorySettingsActivity).Adapter()
            }
        }
    }
}
