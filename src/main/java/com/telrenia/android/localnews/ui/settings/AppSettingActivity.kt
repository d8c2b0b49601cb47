/*
 * Builds the settings screen, whose rows open sub-screens, toggle day/night mode, clear the cache,
 * check for updates or sign out of a third-party login. Badge flags and the day/night mode are
 * read from MMKV and re-read on every resume. Clear-cache and logout show a dialog, then start
 * work on the shared MeViewModel, whose loginStatus and loggedOut data close those dialogs and
 * refresh the page. Location and user-refresh events from the shared event view model update the
 * city text and the logout row. After a sign-out, RefreshUserCoroutine posts a RefreshUserEvent,
 * waits, then refreshes the logout row again.
 */
package com.telrenia.android.localnews.ui.settings

import app.dimen.CoroutineErrorHandler
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseDialogActivity
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.MeFragmentRefreshTabBadge
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.dialog.CleanCacheDialogFragment
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.tencent.mmkv.MMKV
import databinding.ActivityAppSettingBinding
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.font.DarkModeCheckListener
import app.location.CityLocator.CityLocatorHelper
import com.telrenia.android.localnews.R
import app.user.UserCenter
import app.dimen.UpdateChecker
import app.dimen.click
import app.home.CleanCacheTask
import app.home.MeViewModel
import app.settings.AppSettingInitTask
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity

class AppSettingActivity :
    BaseDialogActivity<ActivityAppSettingBinding>() {
    /**
     * Scoped to this activity by viewModels(); clear-cache and sign-out both report back through
     * its loginStatus and loggedOut data.
     */
    val viewModel: MeViewModel by viewModels()
    /**
     * These three dialogs are made on the first click of their row and kept, so later clicks reuse
     * the same fragment.
     */
    var contactDialog: ContactDialogFragment? = null
    var loadingDialog: LoadingDialogFragment? = null
    var cleanCacheDialog: CleanCacheDialogFragment? = null

    /**
     * Lazy, so the UpdateChecker is only built on the first update check or activity result.
     */
    val activityResultHandler by lazy { UpdateChecker(this) }

    fun refreshBadges() {
        with(binding) {
            // If a read from MMKV throws, the flag counts as false and the badge shows; for
            // example, a stored true hides the badge.
            menuLocation.setBadgeVisible(!CityLocatorHelper.isModifiedFromMy())
            // A badge stays visible until its menu has been clicked once
            menuPreference.setBadgeVisible(
                !try {
                    MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
            )
            menuLanguage.setBadgeVisible(
                !try {
                    MMKV.defaultMMKV().decodeBool("languag_red_brade_click", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
            )
        }
    }

    /**
     * Changes nothing when no user is signed in, so the logout row keeps whatever visibility it
     * had before.
     */
    fun refreshLogoutVisibility() {
        val user = UserCenter.getUser()
        if (user != null) {
            val authModel = try {
                var json = ""
                try {
                    val saved = MMKV.defaultMMKV().decodeString("third_auth_key")
                    if (saved != null) {
                        json = saved
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                // If no auth JSON is stored, the empty string is parsed; a parse failure or a null
                // result both hide the logout row below.
                f0_2.getGson().fromJson(json, ThirdAuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            // Logout is only offered to users signed in through a third party
            if (authModel == null) {
                binding.menuLogout.visibility = View.GONE
                // The contact row's underline is hidden only when the logout row under it is gone.
                binding.menuContact.setUnderLineHidden(true)
            } else {
                binding.menuLogout.visibility = View.VISIBLE
                binding.menuContact.setUnderLineHidden(false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only the request and result codes reach UpdateChecker; the returned intent is not passed
        // on.
        activityResultHandler.onActivityResult(requestCode, resultCode)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a badge cleared by a row click, or a mode changed elsewhere, is
        // shown when the user comes back.
        refreshBadges()
        binding.menuDayNight.switch.isChecked =
            try {
                MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
    }

    override fun createBinding(group: ViewGroup?): ActivityAppSettingBinding {
        return ActivityAppSettingBinding.inflate(
            layoutInflater,
            group,
            false
        )
    }

    override fun initView() {
        setToolbarTitle(getString(R.string.App_Menu_Offline_Setting))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        refreshBadges()
        with(binding) {
            menuLocation.setRightText(CityLocatorHelper.getCurrentCityDisplayName())
        }

        val vm = viewModel
        vm.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            // Starts on the IO dispatcher with errors routed to CoroutineErrorHandler, but the
            // init task itself runs on the main thread.
            withContext(Dispatchers.Main) { AppSettingInitTask(this@AppSettingActivity)() }
        }

        refreshLogoutVisibility()

        // Runs the same refresh again once the lifecycle is at least CREATED.
        lifecycleScope.launchWhenCreated {
            refreshLogoutVisibility()
        }
    }

    override fun initData() {
        with(binding) {
            menuLocation.click { LocalSettingActivity.Launcher.start(this@AppSettingActivity, LocationSettingFragment.From.Me_Location) }
            menuPreference.click {
                // The flag is saved before the screen opens, so the badge stays hidden on later
                // resumes too.
                MMKV.defaultMMKV().encode("preference_red_brade_click", true)
                menuPreference.setBadgeVisible(false)
                startActivity(Intent(this@AppSettingActivity, PreferenceSettingsActivity::class.java))
            }
            menuBlack.click { startActivity(Intent(this@AppSettingActivity, BlackListActivity::class.java)) }
            menuTopics.click { startActivity(Intent(this@AppSettingActivity, TopicsManagerActivity::class.java)) }
            menuFind.click { DiscoveryMediaActivity.start(this@AppSettingActivity) }
            menuWidget.click { DeskWidgetHelper.addWidget(this@AppSettingActivity, DeskWidgetHelper.WidgetType.Me) }
            menuNotificationSettings.click { startActivity(Intent(this@AppSettingActivity, NewsNotificationSettingsActivity::class.java).putExtra("from", "Me")) }
            menuLanguage.click {
                MMKV.defaultMMKV().encode("languag_red_brade_click", true)
                menuLanguage.setBadgeVisible(false)
                startActivity(Intent(this@AppSettingActivity, SelectLanguageActivity::class.java))
            }
            menuBrowser.click { startActivity(Intent(this@AppSettingActivity, BrowserModeActivity::class.java)) }
            menuPrivacySetting.click { startActivity(Intent(this@AppSettingActivity, PrivacySettingActivity::class.java)) }
            menuDayNight.apply {
                val mode = try {
                    MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                // A stored true shows the sleep icon and the day/night title; false or a failed
                // read shows the day icon and title.
                if (mode) {
                    this.binding.menuIcon.setImageResource(R.drawable.icon_sleep)
                    this.binding.menuTitle.text =
                        context?.getString(R.string.App_Menu_DayNight) ?: ""
                } else {
                    this.binding.menuIcon.setImageResource(R.drawable.icon_day)
                    this.binding.menuTitle.text =
                        context?.getString(R.string.App_Menu_Day) ?: ""
                }
                this.switch.isChecked = mode
                // The listener is attached only after the initial isChecked is set, so loading the
                // stored value does not trigger it.
                this.switch.setOnCheckedChangeListener(DarkModeCheckListener(this))
            }
            menuUpdate.click { activityResultHandler.checkUpdate() }

            menuClearCache.click {
                cleanCacheDialog =
                    (cleanCacheDialog ?: CleanCacheDialogFragment()).apply {
                        // A dialog that is already added or visible makes the click return at
                        // once, so no second clean task starts.
                        if (isAdded || isVisible) return@click Unit
                        show(
                            supportFragmentManager,
                            CleanCacheDialogFragment::class.simpleName
                        )
                    }
                // The clean task runs on IO inside the view model scope; its result comes back
                // through loginStatus.
                viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) { CleanCacheTask(viewModel).run() }
            }
            menuAbout.click { startActivity(Intent(this@AppSettingActivity, AboutActivity::class.java)) }
            menuContact.click {
                contactDialog =
                    (contactDialog ?: ContactDialogFragment()).apply {
                        if (isAdded || isVisible) return@click Unit
                        show(
                            supportFragmentManager,
                            ContactDialogFragment::class.simpleName
                        )
                    }
            }
            menuLogout.click {
                loadingDialog =
                    (loadingDialog ?: LoadingDialogFragment()).apply {
                        // While the loading dialog is already showing, the click returns before
                        // the sign-out call, so only one sign-out runs per dialog.
                        if (isAdded || isVisible) return@click Unit
                        show(
                            supportFragmentManager,
                            LoadingDialogFragment::class.simpleName
                        )
                    }
                viewModel.signOutThirdParty(this@AppSettingActivity, false)
            }
        }
        // Dismisses the loading dialog when sign-out data is posted; logoutState below also
        // dismisses it.
        // The cleaning task posts loginStatus when the caches are emptied: the size is measured again.
        viewModel.loginStatus.observe(this) {
            // Closes the clean-cache dialog, then reruns the init task on the main thread to
            // refresh the page.
            cleanCacheDialog?.dismissAllowingStateLoss()
            lifecycleScope.launch { AppSettingInitTask(this@AppSettingActivity)() }
        }
        // Both loggedOut observers run on each change: this one closes the loading dialog at once,
        // the next one starts the delayed refresh.
        viewModel.loggedOut.observe(this) {
            loadingDialog?.dismiss()
        }

        viewModel.loggedOut.observe(this) {
            // Runs in lifecycleScope, so the refresh is cancelled if the activity is destroyed
            // during its delay.
            lifecycleScope.launch(Dispatchers.IO, block = RefreshUserCoroutine(this@AppSettingActivity))
        }

        val locationDispatcher = Dispatchers.Main.immediate
        // With no event view model, nothing is observed and the city text only updates in
        // initView.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            LocationEvent::class.java.name,
            locationDispatcher,
            false
        ) { _: LocationEvent ->
            with(binding) {
                menuLocation.setRightText(CityLocatorHelper.getCurrentCityDisplayName())
            }
        }

        val userDispatcher = Dispatchers.Main.immediate
        // This observer also fires for the event that RefreshUserCoroutine posts, so the logout
        // row can update before the delayed refresh does.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            RefreshUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            userDispatcher,
            false
        ) { _: RefreshUserEvent ->
            refreshLogoutVisibility()
        }
    }

    /** After a sign-out: the user refresh is announced, and the page updates once it had time to run. */
    class RefreshUserCoroutine(private val activity: AppSettingActivity) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            with(activity) {
                val event = RefreshUserEvent()
                // With no event view model, nothing is posted, but the delayed dismissal and
                // refresh below still run.
                ViewModelStoreHolder.eventViewModel?.postEvent(
                    false,
                    RefreshUserEvent::class.java.name,
                    event
                )
                // Give the user refresh time to finish before updating the page
                delay(1000L)
                // The dialog and view updates are switched to the main thread because the
                // coroutine starts on IO.
                withContext(Dispatchers.Main) {
                    loadingDialog?.dismiss()
                    refreshLogoutVisibility()
                }
            }
        }
    }

    companion object {
        /** The settings list's first entry, where the preference row's badge check starts. */
        const val DEFAULT_INDEX = 0

        /**
         * Posts a MeFragmentRefreshTabBadge event to whoever observes it on the shared event view
         * model; with none present, nothing is sent.
         */
        fun postRefreshTabBadge() {
            val badge = MeFragmentRefreshTabBadge()
            ViewModelStoreHolder.eventViewModel?.postEvent(
                false,
                MeFragmentRefreshTabBadge::class.java.name,
                badge
            )
        }
    }
}
