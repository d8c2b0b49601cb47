/*
 * Runs one of ten actions chosen by the integer type, casting the stored target to the class that
 * action needs. Callers pair a target with a matching type and invoke the object later as a plain
 * function. Side-effect actions return Unit, while lookups return a value such as an ID, an
 * adapter or a store. Every cast is unchecked, so a mismatched target throws ClassCastException,
 * and any type outside 0 to 8 falls into the earthquake branch.
 */
package app.trend

import androidx.lifecycle.lifecycleScope
import app.city.FragmentAction
import app.db.impl.FcmPushStore
import app.feed.CityListAdapter
import app.dimen.Analytics
import app.dimen.Logger2
import app.dimen.ViewUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.NewsDb_Impl
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.jp.EarthquakeInfoFragment
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.me.favor.FavorNewsFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentFragment
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.task.TaskActivity
import kotlinx.coroutines.launch

class ActionInvoker(
    val target: Any?,
    val type: Int
) : () -> Any? { override fun invoke(): Any? { val target = target; val type = type
        return when (type) {
            0 -> {
                LocalSettingActivity.Launcher.start(
                    (target as HeadlinesFragment).requireActivity(),
                    LocationSettingFragment.From.Located_City
                )
                Unit
            }
            1 -> (target as ShareAppActivity).intent.getLongExtra(
                    "EXTRA_KEY_NEWS_ID",
                    -1
                )
            2 -> (target as TaskActivity).RedeemAdapter()
            // The pending item is reported before it is cleared; then any favor job is cancelled
            // and the list is reloaded.
            3 -> {
                val fragment = target as FavorNewsFragment
                NewsEvent.onNewsEvent(
                    fragment.pendingNews,
                    NewsInterActiveEnum.ActionFavorites
                )
                fragment.pendingNews = null
                fragment.favorJob?.cancel()
                fragment.refreshList()
                Unit
            }
            4 -> (target as MyContentCommentFragment)
                    .arguments?.getLong("EX_KEY_USER_ID")
                    ?: 0L
            // Updates Logger2.lastRecordTime before handing the throwable to Crashlytics; the
            // target must be a Throwable here.
            5 -> {
                Logger2.lastRecordTime = System.currentTimeMillis()
                FirebaseCrashlytics.getInstance().recordException(target as Throwable)
            }
            6 -> {
                val activity = target as MediaHomeActivity
                Analytics.logEvent("ReportName_Click", "From", "MediaDetail")
                // The load runs in the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed first.
                activity.lifecycleScope.launch { activity.loadMediaHome() }
                Unit
            }
            7 -> FcmPushStore(target as NewsDb_Impl)
            8 -> {
                val fragment = target as CitySearchFragment
                // Uses the last adapter position: 5 items give 4, no adapter gives 0, and 0 items
                // give -1, for which no holder is found and nothing is cleared.
                val adapterPosition = fragment.binding?.recyclerView?.adapter?.itemCount?.minus(1)
                val firstViewHolder = fragment.binding?.recyclerView
                    ?.findViewHolderForAdapterPosition(adapterPosition ?: 0)
                if (firstViewHolder is CityListAdapter.SearchItemHolder) {
                    val holderBinding = firstViewHolder.binding
                    with(holderBinding) {
                        titleInput.setText("")
                        contentInput.setText("")
                        contactInput.setText("")
                    }
                }
                // Posts FragmentAction type 11 for the fragment 300 ms later through the root
                // view's queue, whether or not the fields were found.
                fragment.binding?.root?.postDelayed(FragmentAction(fragment, 11), 300)
                ViewUtils.showToast(R.string.App_Common_Action_Success)
                Unit
            }
            else -> {
                val fragment = target as EarthquakeInfoFragment
                // Only the argument read is guarded: a missing argument gives an empty string, and
                // a thrown error gives null.
                val result = try {
                    fragment.arguments?.getString("KEY_EX_EARTHQUAKE_DETAIL_ID").orEmpty()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                result
            }
        }
}}
