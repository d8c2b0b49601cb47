/*
 * Runs one of nine small UI actions, picked by a case index fixed at construction. Each action
 * casts the stored target, and sometimes the single argument, to the type that case expects.
 * Indexes 0 to 7 return Unit. Every other index casts the argument to NewsApiService and the
 * target to a map, then returns the result of fetchMediaInfoList.
 */
package app.home

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.push2.BaseLockScreenActivity
import app.res2.StringRes
import app.user.NewsApiService
import com.telrenia.android.localnews.core.eventbus.ClosePushActivityEvent
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.BlackListActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.telrenia.android.localnews.widget.interaction.InteractionCommentView
import kotlinx.coroutines.launch

/**
 * Callback shared by several screens; [caseIndex] selects which one runs
 * against [target].
 */
internal class UiEventHandler(
    private val target: Any,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // If the target or argument has the wrong type for the index, the cast in that branch
        // throws ClassCastException.
        return when (caseIndex) {
            0 -> {
                val fragment = target as MainLocalFragment
                // The refresh task runs in the fragment's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed.
                fragment.lifecycleScope.launch(block = MainLocalFragment.RefreshPowerTask(fragment, null))
                Unit
            }
            1 -> {
                (target as MeFragment).pendingSecondTabJump = true
                Unit
            }
            2 -> {
                (target as NewsFragment).dismissListener.invoke()
                Unit
            }
            3 -> {
                val event = p1 as ClosePushActivityEvent
                val activity = target as BaseLockScreenActivity
                // The activity finishes when the event names a different activity class or carries
                // a different app id. It stays open only when both match.
                when {
                    event.name != activity::class.java.name -> activity.finish()
                    event.appId != "com.telrenia.android.localnews.es" -> activity.finish()
                }
                Unit
            }
            4 -> {
                (target as InteractionCommentView).onCommentClick()
                Unit
            }
            5 -> {
                Analytics.logEvent("Me_Setup_BlockList_Click")
                val activity = target as AppSettingActivity
                activity.startActivity(
                    Intent(activity, BlackListActivity::class.java).also { intent ->
                        if (activity == null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    })
                Unit
            }
            6 -> {
                Analytics.logEvent("LocationSetting_Search_Click")
                (target as LocationSettingFragment).navigateTo(6)
                Unit
            }
            7 -> {
                // This case accepts a null argument, unlike the other cases that read p1.
                val isOK = p1 as Boolean?
                val activity = target as PreferenceSettingsActivity
                // The flag is cleared before the result is examined, so it is reset for a null,
                // failed or successful result alike.
                activity.hasChanges = false
                when {
                    // A null result does nothing more. True posts a sticky PreferenceEvent keyed
                    // by its class name and closes the screen. False shows a failure toast and
                    // keeps the screen open.
                    isOK == null -> {}
                    isOK -> {
                        PreferenceEvent().let { event ->
                            ViewModelStoreHolder.eventViewModel?.postStickyEvent(
                                true, PreferenceEvent::class.java.name, event
                            )
                        }
                        activity.finish()
                    }
                    else -> {
                        ViewUtils.showToast(activity.run { getString(StringRes.App_Preference_Failed_Content) })
                    }
                }
                Unit
            }
            else -> (p1 as NewsApiService).fetchMediaInfoList(target as HashMap<String, Any>)
        }
    }
}
