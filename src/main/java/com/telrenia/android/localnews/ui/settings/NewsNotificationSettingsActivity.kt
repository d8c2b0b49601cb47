/*
 * Shows the notification settings screen and keeps the user's notification preferences in step
 * with the server. initView loads the current User, or a fresh one if none exists, and sets each
 * switch to on when its 0/1 field equals 1. Every switch listener is handed that same User
 * instance, which onStop later passes to updateNoticeSettings. That method uploads the preferences
 * from an IO coroutine and then stores the user locally. onResume refreshes the permission card
 * from the system's notification setting, and a tap on the card goes through onPermissionClick to
 * the permission helper.
 */
package com.telrenia.android.localnews.ui.settings

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import app.settings.BreakingNewsSwitchListener
import app.settings.CrimeMapSwitchListener
import app.settings.EditNewsSwitchListener
import app.settings.HeadlineSwitchListener
import app.settings.HistoryTodaySwitchListener
import app.settings.NoDisturbSwitchListener
import app.settings.SoundVibrationSwitchListener
import app.settings.TopNewsSwitchListener
import app.settings.WeatherSwitchListener
import app.ui.base.BaseDialogActivity
import app.binding.SettingsBinding
import app.res2.StringRes
import app.user.NewsApiHolder
import app.user.UserCenter
import app.notice2.ComponentLauncherFactory
import app.notice2.NoticePermissionHelper
import app.callbacks.ClickActionHandler
import app.callbacks.EventActionHandler
import app.callbacks.UiActionHandler
import app.callbacks.ViewActionHandler2
import app.dimen.Analytics
import app.dimen.NetworkUtils
import app.dimen.ViewUtils
import app.task2.ActionRunnable
import app.db.impl.CleanupAction
import app.home.CancellationFilter
import com.telrenia.android.localnews.network.rsp.BaseResponse
import request.RetryConfig
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.rsp.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

open class NewsNotificationSettingsActivity : BaseDialogActivity<SettingsBinding>() {

    /**
     * Shared with every switch listener and read again in onStop; while it is still null, onStop
     * sends nothing.
     */
    private var user: User? = null
    /**
     * Ensures the permission-card "show" event is logged at most once per activity instance,
     * although updatePermissionTip runs on every resume.
     */
    private var locationPermissionShown = false
    private var fullScreenPermissionShown = false
    /**
     * Created in initView; onPermissionClick uses a safe call, so a tap before initView does
     * nothing.
     */
    private var permissionDialog: NoticePermissionHelper? = null

    override fun createBinding(parent: ViewGroup?): SettingsBinding {
        return SettingsBinding.inflate(layoutInflater, parent, false)
    }

    override fun initView() {
        setToolbarTitle(getString(StringRes.App_NotificaionSetting))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        permissionDialog = NoticePermissionHelper(
            this, EventActionHandler(this, 15),
            "PageSwitch", ComponentLauncherFactory(this)
        )
        // A missing "from" extra is logged as an empty value rather than skipped.
        val from = intent?.getStringExtra("from") ?: ""
        Analytics.logEvent("NotificaionSetting_Show", "From", from)
        user = UserCenter.getUser()
        // Without a stored user the screen still works on a new User, and onStop then uploads
        // whatever values that new object carries.
        if (user == null) {
            user = User()
        }
        user?.let { u ->
            OneShotPreDrawListener.add(binding.notificationNumber, ActionRunnable(binding.notificationNumber, this, u))
            // Only a value of exactly 1 shows as on, so 0 or any other number shows off; isChecked
            // is set before the listener is attached so this setup does not fire it.
            binding.switchSound.isChecked = (u.soundVibration == 1)
            binding.switchSound.setOnCheckedChangeListener(SoundVibrationSwitchListener(this, u))
            binding.switchDisturb.isChecked = (u.dndMode == 1)
            binding.switchDisturb.setOnCheckedChangeListener(NoDisturbSwitchListener(this, u))
            // The list items expose their switch through getSwitch, and these listeners also
            // receive that switch along with the user.
            val topNewsSwitch = binding.itemTopNews.getSwitch()
            topNewsSwitch.isChecked = (u.hotNewsNotice == 1)
            topNewsSwitch.setOnCheckedChangeListener(TopNewsSwitchListener(this, topNewsSwitch, u))
            val historyTodaySwitch = binding.itemHistoryToday.getSwitch()
            historyTodaySwitch.isChecked = (u.historyNewsNotice == 1)
            historyTodaySwitch.setOnCheckedChangeListener(HistoryTodaySwitchListener(this, historyTodaySwitch, u))
            val weatherSwitch = binding.itemWeather.getSwitch()
            weatherSwitch.isChecked = (u.weatherNotice == 1)
            weatherSwitch.setOnCheckedChangeListener(WeatherSwitchListener(this, weatherSwitch, u))
            val headlineSwitch = binding.itemHeadline.getSwitch()
            headlineSwitch.isChecked = (u.programNewsNotice == 1)
            headlineSwitch.setOnCheckedChangeListener(HeadlineSwitchListener(this, headlineSwitch, u))
            val editSwitch = binding.itemEdit.getSwitch()
            editSwitch.isChecked = (u.editNewsNotice == 1)
            editSwitch.setOnCheckedChangeListener(EditNewsSwitchListener(this, editSwitch, u))
            // The breaking-news item is bound to countryNewsNotice, and the safety item below is
            // bound to safeMapNotice.
            val breakingNewsSwitch = binding.itemBreakingNews.getSwitch()
            breakingNewsSwitch.isChecked = (u.countryNewsNotice == 1)
            breakingNewsSwitch.setOnCheckedChangeListener(BreakingNewsSwitchListener(this, breakingNewsSwitch, u))
            val safetySwitch = binding.itemSafety.getSwitch()
            safetySwitch.isChecked = (u.safeMapNotice == 1)
            safetySwitch.setOnCheckedChangeListener(CrimeMapSwitchListener(this, safetySwitch, u))
        }
    }

    override fun initData() {
        val activity = this
        // Three clickable areas are wired through handlers chosen by integer codes; the main
        // switch uses the ClickActionHandler from app.comment.activity, which also takes the
        // binding.
        ViewUtils.setOnClick(binding.clCategoryNotification, UiActionHandler(activity, 20))
        ViewUtils.setOnClick(binding.cardNotification, ClickActionHandler(this, 19))
        ViewUtils.setOnClick(
            binding.switchNotification,
            app.comment.activity.ClickActionHandler(
                7,
                binding,
                activity
            )
        )
    }

    /**
     * Hides the card and returns early when system notifications are enabled; otherwise it shows
     * the card with the notification-permission texts.
     */
    fun updatePermissionTip() {
        if (NetworkUtils.isNotificationEnabled(this)) {
            binding.cardNotification.visibility = View.GONE
            return
        }
        binding.cardNotification.visibility = View.VISIBLE
        if (!NetworkUtils.isNotificationEnabled(this)) {
            // The flag is set before logging, so later resumes skip the event while the card stays
            // visible.
            if (!locationPermissionShown) {
                locationPermissionShown = true
                Analytics.logEvent("AllowNotice_Permission_Show", "location", "PageSwitch")
            }
            binding.tvNotification.setText(StringRes.App_Notification_NewTip17)
            binding.descNotification.setText(StringRes.App_Notification_NewTip18)
        } else {
            if (!fullScreenPermissionShown) {
                fullScreenPermissionShown = true
                Analytics.logEvent("FullScreen_Permission_Show", "location", "PageSwitch")
            }
            binding.tvNotification.setText(StringRes.App_FSI_Turnonpop)
            binding.descNotification.setText(StringRes.App_FSI_Fullscreen_PopTips)
        }
    }

    /**
     * Uses the application context for the check, logs the click and asks the helper to check the
     * notification permission only when notifications are off.
     */
    fun onPermissionClick() {
        if (!NetworkUtils.isNotificationEnabled(NewsApplication.getContext())) {
            "AllowNotice_Permission_Click".let { Analytics.logEvent(it, "location", "PageSwitch") }
            permissionDialog?.checkNotificationPermission()
        } else if (NetworkUtils.isNotificationEnabled(NewsApplication.getContext())) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the card matches the system setting after the user leaves and
        // comes back.
        updatePermissionTip()
    }

    override fun onStop() {
        super.onStop()
        // Uploads on every stop, even if no switch changed.
        user?.let { updateNoticeSettings(it) }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        // Sends the user's notification preferences to the server and stores them locally on success.
        fun updateNoticeSettings(user: User) {
            // The values are read at call time on the calling thread, so changes made to the user
            // after this call are not in the request.
            val noticeFreq = user.noticeFreq
            val soundVibration = user.soundVibration
            val dndMode = user.dndMode
            val hotNewsNotice = user.hotNewsNotice
            val historyNewsNotice = user.historyNewsNotice
            val weatherNotice = user.weatherNotice
            val badWeatherNotice = user.badWeatherNotice
            val dailyPaperNotice = user.dailyPaperNotice
            val safeMapNotice = user.safeMapNotice
            val simpleNewsNotice = user.simpleNewsNotice
            val googleTrendNotice = user.googleTrendNotice
            val signInNotice = user.signInNotice
            val morningPaperNotice = user.morningPaperNotice
            val eveningPaperNotice = user.eveningPaperNotice
            val interactInfoForSelf = user.interactInfoForSelf
            val programNewsNotice = user.programNewsNotice
            val editNewsNotice = user.editNewsNotice
            val countryNewsNotice = user.countryNewsNotice
            // Holds 18 entries keyed by the server's snake_case field names; values are typed Any?
            // and are passed through without checks.
            val params = HashMap<String, Any?>()
            params.put("notice_freq", noticeFreq)
            params.put("sound_vibration", soundVibration)
            params.put("dnd_mode", dndMode)
            params.put("hot_news_notice", hotNewsNotice)
            params.put("history_news_notice", historyNewsNotice)
            params.put("weather_notice", weatherNotice)
            params.put("bad_weather_notice", badWeatherNotice)
            params.put("daily_paper_notice", dailyPaperNotice)
            params.put("safe_map_notice", safeMapNotice)
            params.put("simple_news_notice", simpleNewsNotice)
            params.put("google_trend_notice", googleTrendNotice)
            params.put("sign_in_notice", signInNotice)
            params.put("morning_paper_notice", morningPaperNotice)
            params.put("evening_paper_notice", eveningPaperNotice)
            params.put("interact_info_for_self", interactInfoForSelf)
            params.put("program_news_notice", programNewsNotice)
            params.put("edit_news_notice", editNewsNotice)
            params.put("country_news_notice", countryNewsNotice)
            // A new CoroutineScope not tied to any lifecycle, so the request keeps running after
            // the activity is gone.
            CoroutineScope(Dispatchers.IO).launch {
                @Suppress("UNCHECKED_CAST")
                val flow = NewsApiHolder.fetchAsFlow { ViewActionHandler2(params, 16)(it) as Flow<BaseResponse<User>> }
                // Retry settings for the request; CancellationFilter comes from the home package.
                val retryConfig = RetryConfig(true, CancellationFilter())
                val cleanupAction: CleanupAction = CleanupAction(4)
                // Errors are handed to cleanupAction, and the last lambda stores the local user
                // that was sent, not any User from the response.
                NewsApiHolder.fetchWithRetry(flow, retryConfig, { cleanupAction(it) }) { UserCenter.updateUser(user) }
            }
        }
    }
}
