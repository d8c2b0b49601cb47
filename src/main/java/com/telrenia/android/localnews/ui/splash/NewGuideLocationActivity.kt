/*
 * Runs a guide screen that offers location permission, shows the detected country with its
 * language choices, and then hands off to MainActivity. initView copies the user's preference
 * categories into the cached auth model, binds the country and language controls, starts the
 * location animation chain and registers the permission launcher; initData wires the buttons and
 * the event-bus observers. A granted permission and a LocationEvent both lead to showGeoAnimation.
 * Denial, the "no" button, a view model result, or a flag checked in onResume all lead to
 * navigateToMain. The mainLaunched and locationViewShown flags let each of those two endpoints run
 * at most once per activity instance, even when several triggers fire.
 */
package com.telrenia.android.localnews.ui.splash

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionDialog
import com.tencent.mmkv.MMKV
import app.splash.NewGuideInterestViewModel
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.binding.GuideLocationBinding
import app.language.LanguageUtil
import app.location.CityLocator
import app.location.CityLocator.CityLocatorHelper
import app.location.CityLocator2
import app.popup.MenuAction
import app.popup.ToolbarPopMenu
import app.res2.RawRes
import app.res2.StringRes
import app.ui.base.BaseDialogActivity
import app.dimen.CacheStore
import app.dimen.NetworkUtils
import app.dimen.TimeUtils
import app.dimen.setupPrivacyService
import app.dimen.click
import app.user.UserCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewGuideLocationActivity : BaseDialogActivity<GuideLocationBinding>() {

    /**
     * Created lazily and then reused, so a repeat check from onNewIntent shows the same dialog
     * instance instead of building a second one.
     */
    private var permissionNoticeDialog: NoticePermissionDialog? = null
    private var loadingDialog: LoadingDialogFragment? = null
    private val viewModel by viewModels<NewGuideInterestViewModel>()
    /**
     * Set by the activity-result callback and read and cleared in onResume, so that navigation
     * waits until the activity is back in the foreground.
     */
    var pendingMainNavigation = false
    private var mainLaunched = false
    private var locationViewShown = false
    /**
     * Assigned in initView; onNewIntent assigns it only if it is still uninitialized.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Any returned result, whatever its result code, marks navigation as pending.
     */
    private val permissionActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            pendingMainNavigation = true
        }

    override fun createBinding(parent: ViewGroup?): GuideLocationBinding =
        GuideLocationBinding.inflate(layoutInflater, parent, false)

    override fun initView() {
        val currentUser = UserCenter.getUser()
        // Falls back to an empty list when there is no user or the categories are null or empty,
        // so the cache always receives a list.
        val preferenceIds: ArrayList<Int> =
            if (currentUser != null && !currentUser.preferenceCategories.isNullOrEmpty()) {
                currentUser.preferenceCategories!!
            } else {
                ArrayList()
            }
        CacheStore.put("local_preference_ids_cache", preferenceIds)
        // A parse failure or any other exception yields null, which skips the sync below.
        val authModel: AuthModel? = try {
            val json = CacheStore.getString("key_auth_model")
            f0_2.getGson().fromJson(json, AuthModel::class.java) as AuthModel?
        } catch (e: Exception) {
            null
        }
        if (authModel != null) {
            val categories = authModel.user.preferenceCategories
            if (categories != null) {
                // Replaces the contents in place: a cached [3, 5] with user ids [7] becomes [7],
                // and an empty user list empties it. A null list in the cached model is left
                // untouched.
                categories.clear()
                categories.addAll(preferenceIds)
                CacheStore.put(authModel, "key_auth_model")
                UserCenter.refreshPowerIfChanged()
            }
        }
        intent.getBooleanExtra("key_supple_guide", false)
        setupToolbar()
        mToolbarBinding.toolbar.visibility = View.GONE
        // Without a logged-in user, a temporary User carrying only the detected country code still
        // gives the flag and language controls data.
        if (UserCenter.getUser() == null) {
            bindUserCountry(User().apply {
                lastCountry = CityLocator2.detectCountryCode()
            })
        } else {
            UserCenter.getUser()?.let {
                bindUserCountry(it)
            }
        }
        binding.privacyService.setupPrivacyService(this)
        binding.tvCityName.text = CityLocatorHelper.getCurrentCityDisplayName()
        binding.tvCityConfirm.text =
            getString(StringRes.App_NewGuide_City_Confirm, CityLocatorHelper.getCurrentCityDisplayName())
        // Captured by the listener so the ripple starts only on the first end of the location
        // animation; repeatCount 0 plays that animation once.
        var isFirst = true
        binding.lottieLocation.run {
            if (NewsApplication.isNightMode()) setAnimation(RawRes.json_location_night) else setAnimation(
                RawRes.json_location
            )
            repeatCount = 0
            playAnimation()
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isFirst) {
                        isFirst = false
                        binding.lottieRipple.playAnimation()
                    }
                }
            })
        }
        binding.lottieRipple.addAnimatorListener(object : AnimatorListenerAdapter() {})
        // A grant shows the geo animation, and a denial goes straight to the main screen.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) showGeoAnimation() else navigateToMain()
            }
        showPermissionNoticeIfNeeded()
    }

    override fun initData() {
        // Requests fine location; the result is handled by the launcher callback registered in
        // initView.
        binding.actionOk.setOnClickListener {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        binding.actionNo.setOnClickListener {
            navigateToMain()
        }
        val locationChooseBus = ViewModelStoreHolder.eventViewModel
        // LocationChooseEvent shows the loading dialog and asks the view model to update the
        // country. Its result then reaches the resultLiveData observer below.
        locationChooseBus?.observeEvent(
            this,
            LocationChooseEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            fetchLocationData()
        }
        val locationBus = ViewModelStoreHolder.eventViewModel
        // Reaches the same showGeoAnimation as a granted permission; locationViewShown keeps that
        // effect one-shot.
        locationBus?.observeEvent(
            this,
            LocationEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) {
            showGeoAnimation()
        }
        // Any emitted value, regardless of its content, ends the guide.
        viewModel.resultLiveData.observe(this) {
            navigateToMain()
        }
    }

    /**
     * Empty override that does not call super, so the back key does not close this screen.
     */
    override fun onBackPressed() {
    }

    /**
     * Repeats the notice check when an existing instance receives a new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (!::permissionLauncher.isInitialized) {
            permissionLauncher =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                    if (isGranted) showGeoAnimation() else navigateToMain()
                }
        }
        showPermissionNoticeIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        if (pendingMainNavigation) {
            pendingMainNavigation = false
            navigateToMain()
        }
    }

    fun fetchLocationData() {
        // Reuses the existing fragment if one was already created.
        loadingDialog = loadingDialog ?: LoadingDialogFragment()
        loadingDialog?.showDialog(supportFragmentManager)
        viewModel.updateCountry(LanguageUtil.getUserLanguage())
    }

    fun changeLanguage(context: Context, language: String?) {
        // Matches the display name against localized strings. A null or unmatched name leaves the
        // locale unchanged, but the labels below are still refreshed.
        when (language) {
            context.getString(StringRes.App_English_US) -> LanguageUtil.setLanguage(
                context,
                "en"
            )

            context.getString(StringRes.App_Spanish_US) -> LanguageUtil.setLanguage(
                context,
                "es"
            )

            context.getString(StringRes.App_French_Canada) -> LanguageUtil.setLanguage(
                context,
                "fr"
            )
        }

        // Reloads the visible texts after setLanguage so the labels follow the chosen language
        // without restarting the activity.
        binding.locationSet.text = getString(StringRes.App_Location_Set)
        binding.locationSetDesc.text = getString(StringRes.App_GuidCity_Content)
        binding.tvCityConfirm.text =
            getString(
                StringRes.App_NewGuide_City_Confirm,
                CityLocatorHelper.getCurrentCityDisplayName()
            )
        binding.actionOk.text = getString(StringRes.App_NewGuide_Yes)
        binding.actionNo.text = getString(StringRes.App_NewGuide_No)
        binding.privacyService.setupPrivacyService(context)
    }

    private fun showPermissionNoticeIfNeeded() {
        // Applies only below Android 12L (API 32) and only when notifications are disabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2 && !NetworkUtils.isNotificationEnabled(this)) {
            val notice = try {
                MMKV.defaultMMKV().decodeString("full_srreen_permission_guide_notice_show") ?: ""
            } catch (e: Exception) {
                ""
            }
            // The dialog is suppressed only when the stored value equals today's formatted date. A
            // different value, or the empty fallback when the key is missing or the read fails,
            // shows it.
            if (notice != TimeUtils.formatDate(System.currentTimeMillis())) {
                if (permissionNoticeDialog == null) {
                    permissionNoticeDialog = NoticePermissionDialog()
                }
                permissionNoticeDialog?.showDialog(supportFragmentManager)
            }
        }
    }

    fun navigateToMain() {
        if (mainLaunched) {
            return
        }
        mainLaunched = true
        val intent = Intent(this@NewGuideLocationActivity, MainActivity::class.java)
        // Forwards the extras and action that launched this screen so MainActivity receives them.
        this@NewGuideLocationActivity.intent?.extras?.let { intent.putExtras(it) }
        this@NewGuideLocationActivity.intent?.action?.let { intent.action = it }
        startActivity(intent)
        // Finishes so the guide is not left on the back stack.
        finish()
    }

    fun showGeoAnimation() {
        if (locationViewShown) {
            return
        }
        locationViewShown = true
        // Swaps the location prompt for the geo animation, which plays once.
        binding.llLocation.visibility = View.GONE
        binding.lottieGeo.run {
            visibility = View.VISIBLE
            repeatCount = 0
            playAnimation()
        }
    }

    private fun bindUserCountry(user: User) {
        val flagDrawableRes = user.countryDrawableRes
        binding.countryFlg.setImageResource(flagDrawableRes)
        val codeArr = user.countryLanguageRes
        // With no languages, returns after setting only the flag, leaving the language label
        // unset.
        if (codeArr.isEmpty()) return
        var currentLanguage = getString(codeArr[0])
        // A single language hides the dropdown and disables clicks; for Mexico it forces Spanish
        // through changeLanguage.
        if (codeArr.size == 1) {
            binding.icDrop.visibility = View.GONE
            binding.selectLanguage.isClickable = false

            if (user.isUserMexico()) {
                changeLanguage(this@NewGuideLocationActivity, getString(StringRes.App_Spanish_US))
            }
        } else {
            binding.icDrop.visibility = View.VISIBLE
            binding.selectLanguage.isClickable = true

            val animatorX1 =
                ObjectAnimator.ofFloat(binding.selectLanguage, "scaleX", 1f, 1.3f)
            val animatorY1 =
                ObjectAnimator.ofFloat(binding.selectLanguage, "scaleY", 1f, 1.3f)
            val animatorX2 =
                ObjectAnimator.ofFloat(binding.selectLanguage, "scaleX", 1.3f, 1f)
            val animatorY2 =
                ObjectAnimator.ofFloat(binding.selectLanguage, "scaleY", 1.3f, 1f)
            animatorX1.duration = 300
            animatorY1.duration = 300
            animatorX2.duration = 300
            animatorY2.duration = 300
            // Each set scales from 1 to 1.3 over 300 ms and back over another 300 ms, a 600 ms
            // pulse. The second set is built from clones so it has its own animator instances.
            val enlargeAnimatorSet1 = AnimatorSet().apply {
                play(animatorX1).with(animatorY1)
                play(animatorX2).with(animatorY2).after(animatorX1)
            }
            val enlargeAnimatorSet2 = AnimatorSet().apply {
                play(animatorX1.clone()).with(animatorY1.clone())
                play(animatorX2.clone()).with(animatorY2.clone()).after(animatorX1.clone())
            }
            // Plays two pulses back to back, about 1.2 s. After each end it waits 500 ms and
            // restarts only while the activity is RESUMED, so the loop stops once the screen
            // leaves that state.
            val enlargeAnimatorSet = AnimatorSet().apply {
                playSequentially(enlargeAnimatorSet1, enlargeAnimatorSet2)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        lifecycleScope.launch {
                            delay(500)
                            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                this@apply.start()
                            }
                        }
                    }
                })
            }
            enlargeAnimatorSet.start()

            // The menu uses only the first two language entries, both shown with the same flag.
            val items = ArrayList<ToolbarPopMenu>()
            items.add(
                ToolbarPopMenu(
                    getString(codeArr[0]),
                    flagDrawableRes,
                    MenuAction.MENU_LANG_1
                )
            )
            items.add(
                ToolbarPopMenu(
                    getString(codeArr[1]),
                    flagDrawableRes,
                    MenuAction.MENU_LANG_2
                )
            )
            // A pick updates the label and passes the menu name to changeLanguage, which switches
            // the locale only if that name matches one of its localized strings.
            binding.selectLanguage.click { view ->
                ToolbarPopMenu.show(this@NewGuideLocationActivity, items, view) { menu ->
                    currentLanguage = menu.name
                    binding.language.text = currentLanguage
                    changeLanguage(this@NewGuideLocationActivity, currentLanguage)
                }
            }
        }
        // Both branches start with the first listed language as the label.
        binding.language.text = currentLanguage
    }
}
