/*
 * Handles two callbacks chosen by id: id 0 refreshes the visible tab on a RefreshResetEvent, and
 * any other id runs the back-press flow, where each counted press raises activity.tabIndex and its
 * new value picks the step: 1 goes to news, 2 shows the exit hint, any other value finishes.
 */
package app.main.listeners

import app.dimen.CoroutineErrorHandler
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.core.eventbus.RefreshResetEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.post.PostFeedFragment
import app.binding.ActivityMainBinding
import app.res2.ViewIds
import app.dimen.CacheStore
import app.dimen.ViewUtils
import app.home.NewsViewModel
import app.home.BackHotWordRecommendLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RefreshBackHandler(val activity: MainActivity, val id: Int):
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when(id) {
            0 -> {
                it as RefreshResetEvent

                if (MainActivity.currentTag == NewsFragment::class.java.name
                    || MainActivity.currentTag == MainLocalFragment::class.java.name
                    || MainActivity.currentTag == PostFeedFragment::class.java.name) {
                    activity.refreshTab(1,true)
                }
            }
            else -> {
                it as OnBackPressedCallback
                // Presses that isFastClick() reports as too quick return before tabIndex changes,
                // so they do not count toward exiting.
                if (ViewUtils.isFastClick()) {
                    return
                }
                // With no deep-link handler, from 0 a first press gives 1 (news step), a second
                // gives 2 (exit hint) and a third gives 3 (clear cache and finish).
                activity.tabIndex++
                try {
                    throw NullPointerException()
                } catch (e: Exception) {
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                when (activity.tabIndex) {
                    2 -> {
                        activity.mainViewModel.showExitHint.postValue(true)
                    }
                    1 -> {
                        activity.binding.bottomNavigation.selectedItemId =
                            ViewIds.navigation_news
                        activity.deepLinkHandler?.let {
                            try {
                                it.dismiss()
                            } catch (e: Throwable) {
                                try {
                                    // Exceptions from dismiss() are reported to Crashlytics, and a
                                    // failure to report is swallowed, so the back-press flow
                                    // continues.
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                            }
                            // The extra increment means a press that handled a deep-link handler
                            // leaves tabIndex at 2, so the next press gives 3 and finishes without
                            // the exit hint.
                            activity.tabIndex++
                        }
                        val viewModel: NewsViewModel = activity.mainViewModel
                        // Loads on Dispatchers.IO in viewModelScope, so it is tied to the view
                        // model's lifetime rather than the activity's.
                        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                            BackHotWordRecommendLoader(
                                viewModel
                            ).run()
                        }
                    }
                    else -> {
                        //clear cache when finish
                        CacheStore.put(
                            null,
                            "restore_main_bean"
                        )
                        activity.finish()
                    }
                }
            }
        }
    }
}
