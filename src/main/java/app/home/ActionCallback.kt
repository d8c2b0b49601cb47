/*
 * Routes a one-argument callback to one of several screens. The kind fixed at construction picks a
 * branch. That branch casts the target to its screen and the argument to the value it expects.
 * Kinds 0 to 6 each have a branch, and any other kind, negatives included, reaches the topics list
 * branch. A target or argument of the wrong type fails with a ClassCastException when invoked, and
 * only kind 2 returns something other than Unit.
 */
package app.home

import app.dimen.CoroutineErrorHandler
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dimen.Analytics
import app.feed.TagListAdapter
import app.feed.Tag.CategoryTag
import app.location.CityLocator as CityLocation
import app.trend.CategoryClickHandler
import app.ui.follow.updateTaskDot as refreshTaskDot
import app.user.NewsApiService
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.TaskCompleteEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.dialog.CleanCacheDialogFragment
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.push.ForceNewsPushActivity
import com.telrenia.android.localnews.ui.push.WeatherWarningPushActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.TopicsManagerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Both values are fixed at construction, so one instance always runs the same branch.
 */
class ActionCallback(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> { val p1 = p1 as City?
                (target as CitySearchFragment).run {
                    val v = p1
                    // A null city is ignored, so neither the stored city nor the screen changes.
                    if (v != null) {
                        CityLocation.helper.updateCity(v, true, false)
                        refresh()
                    }
                }
            }
            1 -> { val p1 = p1 as LocationEvent
                (target as MainLocalFragment).run {
                    val event = p1
                    // Any non-zero code leaves the screen unchanged. On success the static scroll
                    // position is reset before the reload. The pager also jumps to its first page
                    // without animation, unless the activity is finishing.
                    if (event.code == 0) {
                        MainLocalFragment.scrollPosition = 0
                        if (!requireActivity().isFinishing) {
                            binding?.viewPager?.setCurrentItem(0, false)
                        }
                        reloadData()
                        refreshBadge()
                    }
                }
            }
            2 -> { val p1 = p1 as NewsApiService
                // Here the target is the session type and the argument is the service, the reverse
                // of the other branches. The call's result is returned in place of Unit.
                return p1.initSession(target as InitType)
            }
            3 -> { val p1 = p1 as View
                (target as ForceNewsPushActivity).run {
                    trackCloseClick("Close")
                    closeNotification()
                }
            }
            4 -> { val p1 = p1 as View
                (target as WeatherWarningPushActivity).run {
                    openMainPage()
                }
            }
            5 -> { val p1 = p1 as TaskCompleteEvent
                (target as FollowFragment).run {
                    binding?.let { followBinding ->
                        lifecycleScope.launch {
                            refreshTaskDot(followBinding)
                        }
                    }
                }
            }
            6 -> { val p1 = p1 as View
                (target as AppSettingActivity).run {
                    Analytics.logEvent("Me_CleanData_Click")
                    // The dialog is created on the first click and reused afterwards.
                    if (cleanCacheDialog == null) {
                        cleanCacheDialog = CleanCacheDialogFragment()
                    }
                    cleanCacheDialog?.showDialog(supportFragmentManager)
                    val settingViewModel = viewModel
                    // Clearing runs on the IO dispatcher with the shared error handler in the view
                    // model's scope, so it proceeds while the dialog is showing.
                    settingViewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                        settingViewModel.cleanCache()
                    }
                }
            }
            else -> { val p1 = p1 as List<CategoryTag>?
                (target as TopicsManagerActivity).run {
                    // A null list keeps the current adapter; any non-null list, empty included,
                    // replaces it.
                    p1?.let {
                        adapter = TagListAdapter(it, CategoryClickHandler(this, 1), "Settings")
                        binding.topicsList.adapter = adapter
                    }
                }
            }
        }
        return Unit
    }
}
