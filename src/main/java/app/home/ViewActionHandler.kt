/*
 * Bundles several unrelated UI actions into one (Any?) -> Any? function object: kind picks the
 * branch and target is cast to the type that branch needs, so a kind paired with the wrong target
 * fails with ClassCastException on invoke. Kinds 0 to 6 have their own branches and any other
 * value opens the about screen. Only branches 5 and 6 read args, as a list of NewsModel, and every
 * branch returns Unit.
 */
package app.home

import android.content.Intent
import ui.ElectionListCommitCallback as ListCommitCallback
import app.dimen.NetworkUtils
import app.dimen.Analytics
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.en.MissingChildFragment
import com.telrenia.android.localnews.ui.push.ForceNewsPushActivity
import com.telrenia.android.localnews.ui.push.WeatherWarningPushActivity
import com.telrenia.android.localnews.ui.relate.RelateNewsFragment
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.tencent.mmkv.MMKV

class ViewActionHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(args: Any?): Any? = when(kind) {
        0 -> { execute0(target as NewsFragment, args) }
        1 -> { execute1(target as (() -> Unit)?, args) }
        2 -> { execute2(target as CommentNoticeViewModel, args) }
        3 -> { execute3(target as ForceNewsPushActivity, args) }
        4 -> { execute4(target as WeatherWarningPushActivity, args) }
        5 -> { execute5(target as RelateNewsFragment, args) }
        6 -> { execute6(target as MissingChildFragment, args) }
        else -> { execute7(target as AppSettingActivity, args) }
    }

    /**
     * Sets the MMKV flag under actionAddKey and refreshes the action-add visibility only when the
     * flag was not already set, then opens preference settings tagged "Home" whenever the fragment
     * is attached.
     */
    private fun execute0(fragment: NewsFragment, args: Any?) {
        var shown = false
        val key = fragment.actionAddKey
        try {
            // If the read throws, shown stays false and the block below still writes the flag and
            // updates visibility.
            shown = MMKV.defaultMMKV().decodeBool(key, false)
        } catch (e: Exception) {
            e.toString()
        }
        if (!shown) {
            try {
                MMKV.defaultMMKV().encode(fragment.actionAddKey, true)
            } catch (e: Exception) {
                e.toString()
            }
            fragment.updateActionAddVisibility()
        }

        val activity = fragment.activity
        if (activity != null) {
            val intent = Intent(activity, PreferenceSettingsActivity::class.java)
            intent.putExtra("KEY_FROM", "Home")
            activity.startActivity(intent)
        }
    }

    private fun execute1(cb: (() -> Unit)?, args: Any?) {
        cb?.invoke()
    }

    private fun execute2(viewModel: CommentNoticeViewModel, args: Any?) {
        viewModel.notices.postValue(ArrayList())
    }

    private fun execute3(activity: ForceNewsPushActivity, args: Any?) {
        ForceNewsPushActivity.handleContentClick(activity)
    }

    /**
     * The keyguard is dismissed before MainActivity is started, and the notification is closed
     * after the start call.
     */
    private fun execute4(activity: WeatherWarningPushActivity,  args: Any?) {
        Analytics.logEvent("Sum_BadWeather_ActivityClick")
        activity.dismissKeyguard()
        // A null newsId is sent as 0L.
        activity.startActivity(
            MainActivity.PushIntentFactory.buildNewsIdIntent(
                10005,
                activity.newsId?.toLong() ?: 0L,
                5,
                "26", "New_BadWeather_Local"
            )
        )
        activity.closeNotification()
    }

    private fun execute5(fragment: RelateNewsFragment, raw: Any?) {
        // The cast is unchecked, so element types are not verified here.
        @Suppress("UNCHECKED_CAST")
        val list = raw as List<NewsModel>?
        val binding = fragment.binding

        // The indicator state is read before it is cleared so the commit callback learns whether
        // this load ended a swipe refresh.
        val wasRefreshing = binding?.swipeRefresh?.isRefreshing ?: false
        binding?.swipeRefresh?.isRefreshing = false

        when {
            // Null or empty shows the network error when offline and the empty view otherwise; for
            // example, an empty list with no network shows the error.
            list.isNullOrEmpty() -> {
                if (NetworkUtils.isNetworkAvailable(fragment.requireContext()).not()) {
                    fragment.showNetworkError()
                } else {
                    fragment.showEmptyView()
                }
            }

            else -> {
                fragment.showContentView()

                fragment.adapter?.submitList(list, ListCommitCallback(wasRefreshing, fragment, 1))
            }
        }
    }

    private fun execute6(fragment: MissingChildFragment, raw: Any?) {
        @Suppress("UNCHECKED_CAST")
        val items = raw as List<NewsModel>? ?: return
        val binding = fragment.binding

        val loadedRefresh = binding?.swipeRefresh?.isRefreshing ?: false
        binding?.swipeRefresh?.isRefreshing = false

        // Only a load that ended a refresh posts a RefreshEndEvent, keyed by its class name, and
        // only when a shared event view model is held.
        if (loadedRefresh) {
            val event = RefreshEndEvent()
            val eventViewModel = ViewModelStoreHolder.eventViewModel
            if (eventViewModel != null) {
                val name = RefreshEndEvent::class.java.name
                eventViewModel.postEvent(false, name, event)
            }
        }

        when {
            // A null list never reaches this point, so only the empty case is checked.
            items.isEmpty() -> {
                if (NetworkUtils.isNetworkAvailable(fragment.requireContext()).not()) {
                    fragment.showNetworkError()
                } else {
                    fragment.showEmptyView()
                }
            }

            else -> {
                fragment.showContentView()
                // The third argument is 2 here and 1 in the kind-5 branch, each passed with its
                // refresh flag to the same callback type.
                fragment.adapter?.submitList(items, ListCommitCallback(loadedRefresh, fragment, 2))
            }
        }
    }

    private fun execute7(settingActivity: AppSettingActivity, args: Any?) {
        settingActivity.startActivity(
            Intent(
                settingActivity,
                AboutActivity::class.java
            )
        )
    }

}
