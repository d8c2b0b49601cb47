/*
 * Shows a screen of permission switches and keeps most of them in step with the real grant state,
 * sending the user to system settings pages, brand guide screens or runtime permission prompts
 * when a switch is tapped. initView registers the activity-result launchers, and their callbacks
 * re-read the state they changed. initData wires each switch to its launcher or request. onResume
 * re-reads most states, because the user can change them in system settings while away. Before
 * leaving for a settings page, most paths set AppConfig.isOpeningSettings to true. The auto-start
 * switch reflects an MMKV flag instead of a system query.
 */
package com.telrenia.android.localnews.ui.settings

import android.Manifest
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseBindingActivity
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.core.eventbus.AllPermissionOpenEvent
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.settings.guide.autostart.HWAutoStartGuideActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.OppoAutoStartGuideActivity
import com.tencent.mmkv.MMKV
import databinding.ActivityPermissionManagerBinding
import dialog.PermissionUserCheckDialog
import app.event.ViewModelStoreHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.FullScreenNoticeCheckedListener
import com.hjq.permissions.XXPermissions
import privacy.PrivacyHelper
import app.dimen.Analytics
import util.BrandChecker
import app.dimen.PermissionUtils

class PermissionManagerActivity : BaseBindingActivity<ActivityPermissionManagerBinding>() {

    /**
     * Settings pages return no useful result, so the callback ignores the result and asks
     * NotificationManager again.
     */
    var notificationSettingsLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * The callback does nothing; the auto-start switch is re-read in onResume and when the user
     * check dialog posts its fragment result.
     */
    var autoStartLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Single-permission request whose callback acts only on a grant; a denial leaves the switch as
     * it is.
     */
    var locationPermissionLauncher: ActivityResultLauncher<String>? =
        null

    /**
     * Used by the location switch, which asks for fine and coarse location in one prompt.
     */
    private var locationPermissionsLauncher: ActivityResultLauncher<Array<String>>? = null

    var albumSettingsLauncher: ActivityResultLauncher<Intent>? = null

    var exactAlarmLauncher: ActivityResultLauncher<Intent>? = null

    var fullScreenLauncher: ActivityResultLauncher<Intent>? = null


    /**
     * registerForActivityResult has to be called before the activity is started, so these
     * registrations must stay in the creation path and cannot move into the click listeners.
     */
    override fun initView() {

        notificationSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                refreshNotification()
            }

        autoStartLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            }

        locationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                if (it) {
                    onLocationPermissionGranted()
                    refreshLocation()
                }
            }

        locationPermissionsLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                // Acts if either permission was granted. For example, {FINE=false, COARSE=true}
                // passes this check, but refreshLocation reads only FINE, so the switch then stays
                // unchecked.
                if (it.values.any { granted -> granted }) {
                    onLocationPermissionGranted()
                    refreshLocation()
                }
            }

        albumSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                refreshAlbums()
            }

        exactAlarmLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Re-reads the grant after the exact alarm settings page closes, whatever the user
                // did there.
                binding.permissionAlarm.setChecked(PermissionUtils.isExactAlarmGranted(this))
            }

        fullScreenLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                binding.permissionFullScreen.setChecked(
                    PermissionUtils.isFullScreenIntentGranted(
                        this
                    )
                )
            }

        // The exact alarm settings page exists from API 31 (S) and the full-screen intent page
        // from API 34, so each switch is hidden on older systems.
        binding.permissionAlarm.isVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        binding.permissionFullScreen.isVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    }

    /**
     * Re-syncs the switches each time the screen returns, including after brand guide activities
     * that were started without a result launcher.
     */
    override fun onResume() {
        super.onResume()
        refreshNotification()
        refreshLocation()
        refreshAutoStart()
        refreshAlbums()
        binding.permissionAlarm.setChecked(PermissionUtils.isExactAlarmGranted(this))
        binding.permissionFullScreen.setChecked(PermissionUtils.isFullScreenIntentGranted(this))

        refreshCalendar()
    }

    override fun createBinding(parent: ViewGroup?): ActivityPermissionManagerBinding =
        ActivityPermissionManagerBinding.inflate(layoutInflater, parent, false)

    override fun initData() {
        setToolbarTitle(getString(R.string.App_PermissionManagement_Necessary))
        // Hides the toolbar's right menu action on this screen.
        mToolbarBinding.actionRightMainMenu.isVisible = false

        // A result under this key re-reads the auto-start flag, so the switch follows what happens
        // after the PermissionUserCheckDialog shown on auto-start taps.
        supportFragmentManager.setFragmentResultListener(
            "permission_user_check_request_key",
            this
        ) { _, _ ->
            refreshAutoStart()
        }

        // Only turning the switch on does anything; turning it off leaves the system state
        // unchanged until the next refresh shows it again.
        binding.permissionNotification.setOnSwitchChangeListener { v, checked ->
            if (checked) {
                Analytics.logEvent("AllowNotice_Permission_Click", "location", "PermissionManage")
                notificationSettingsLauncher?.let {
                    AppConfig.isOpeningSettings = true
                    // API 26+ uses the public action and package extra; older systems get the raw
                    // action string with "app_package" and "app_uid" extras.
                    val intent =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Intent().apply {
                                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                putExtra(
                                    Settings.EXTRA_APP_PACKAGE,
                                    packageName
                                )
                            }
                        } else {
                            Intent().apply {
                                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                putExtra("app_package", packageName)
                                putExtra("app_uid", applicationInfo.uid)
                            }
                        }
                    it.launch(intent)
                }
            }
        }

        binding.permissionLocation.setOnSwitchChangeListener { v, checked ->
            if (checked) {
                Analytics.logEvent("Location_Permission_Click", "location", "PermissionManage")
                locationPermissionsLauncher?.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        }

        //权限管理的autostart
        binding.permissionAutoStart.setOnSwitchChangeListener { v, b ->
            val ctx = this

            // Tries the brand's auto-start page and falls back to the app details page if
            // launching throws. fullAutoStart then runs on the IO dispatcher without waiting for
            // the settings page.
            if (BrandChecker.isXiaomi()) {
                AppConfig.isOpeningSettings = true
                try {
                    PermissionUtils.brand = "MI"
                    autoStartLauncher?.launch(PermissionUtils.getMiAutoStartIntent())
                } catch (e: Exception) {
                    autoStartLauncher?.launch(PermissionUtils.getAppDetailsIntent(ctx))
                }
                ctx.lifecycleScope.launch(Dispatchers.IO) {
                    PermissionUtils.fullAutoStart(ctx, "PermissionManage")
                }
            } else if (BrandChecker.isHuawei()) {
                PermissionUtils.brand = "HUAWEI"
                AppConfig.isOpeningSettings = true
                // brand was just set to "HUAWEI", so the extra carries that value.
                val brand = PermissionUtils.brand
                val intent = Intent(ctx, HWAutoStartGuideActivity::class.java)
                intent.putExtra("intent_from", "PermissionManage")
                intent.putExtra("intent_brand", brand)
                ctx.startActivity(intent)
            } else if (BrandChecker.isVivo()) {
                PermissionUtils.brand = "VIVO"
                AppConfig.isOpeningSettings = true
                autoStartLauncher?.let {
                    try {
                        it.launch(PermissionUtils.getVivoAutoStartIntent(ctx))
                    } catch (e: Exception) {
                        it.launch(PermissionUtils.getAppDetailsIntent(ctx))
                    }
                }
                ctx.lifecycleScope.launch(Dispatchers.IO) {
                    PermissionUtils.fullAutoStart(ctx, "PermissionManage")
                }
            } else if (BrandChecker.isOppo()) {
                PermissionUtils.brand = "OPPO"
                AppConfig.isOpeningSettings = true
                ctx.startActivity(Intent(ctx, OppoAutoStartGuideActivity::class.java))
            }
            // If no brand matched, PermissionUtils.brand keeps whatever value it held before this
            // tap.
            Analytics.logEvent(
                "AutoStart_Permission_Click",
                "location",
                "PermissionManage",
                "Brand",
                PermissionUtils.brand,
                "SysVersion",
                Build.VERSION.RELEASE
            )
            // Shown right after leaving for the settings or guide page; its fragment result drives
            // refreshAutoStart.
            PermissionUserCheckDialog().showDialog(ctx.supportFragmentManager, "check")

            Analytics.logEvent(
                "AutoStart_Permission_Confirm_Show",
                "location",
                "PermissionManage",
                "Brand",
                PermissionUtils.brand,
                "SysVersion",
                Build.VERSION.RELEASE
            )

        }

        // Requests READ_MEDIA_IMAGES whether the switch was turned on or off.
        binding.permissionAlbums.setOnSwitchChangeListener { v, checked ->
            XXPermissions.with(this).permission(Manifest.permission.READ_MEDIA_IMAGES)
                .request(AlbumPermissionCallback(this))
        }

        binding.permissionFullScreenNotice.setOnCheckedChangeListener(FullScreenNoticeCheckedListener(this))

        binding.permissionAlarm.setOnSwitchChangeListener { v, checked ->
            Analytics.logEvent("PermissionManage_ExactAlarm_Click")
            if (checked) {
                // isOpeningSettings is set only when the launcher exists, just before launching.
                exactAlarmLauncher?.let {
                    val intent =
                        Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                            putExtra(
                                Settings.EXTRA_APP_PACKAGE,
                                packageName
                            )
                        }
                    AppConfig.isOpeningSettings = true
                    it.launch(intent)
                }
            }
        }

        binding.permissionFullScreen.setOnSwitchChangeListener { v, checked ->
            Analytics.logEvent("PermissionManage_FullScreen_Click")
            if (checked) {
                // Set before the try block so it also covers the fallback launch.
                AppConfig.isOpeningSettings = true
                try {
                    fullScreenLauncher?.let {
                        val intent = Intent().apply {
                            action =
                                Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT
                            putExtra(
                                Settings.EXTRA_APP_PACKAGE,
                                packageName
                            )
                        }
                        it.launch(intent)
                    }
                } catch (e: ActivityNotFoundException) {
                    // Fall back to the notification settings when the full screen page is missing
                    fullScreenLauncher?.let {
                        val intent = Intent().apply {
                            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            putExtra(
                                Settings.EXTRA_APP_PACKAGE,
                                packageName
                            )
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        it.launch(intent)
                    }
                }
            }
        }
        binding.permissionCalendar.setOnSwitchChangeListener { v, checked ->
            Analytics.logEvent("PermissionManage_Calerdar_Click")
            if (checked) {
                // Asks for write and read calendar together in one request.
                XXPermissions.with(this)
                    .permission(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                    .request(CalendarPermissionCallback(this))
            }
        }
    }

    fun refreshAutoStart() {
        // The switch is shown only on the four brands that have an auto-start branch in the
        // listener; on others it is hidden and its state is not read.
        if (BrandChecker.isXiaomi() || BrandChecker.isVivo() || BrandChecker.isOppo() || BrandChecker.isHuawei()) {
            binding.permissionAutoStart.isVisible = true
            // A null MMKV instance makes !! throw, and the catch turns that, or any decode error,
            // into false (unchecked).
            val enable = try {
                MMKV.defaultMMKV()!!.decodeBool("auto_start_switch", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            binding.permissionAutoStart.setChecked(enable)

        } else {
            binding.permissionAutoStart.isVisible = false
        }
    }

    fun refreshAlbums() {
        // Checks only READ_MEDIA_IMAGES, the same permission the albums switch requests.
        val enable = XXPermissions.isGranted(this, Manifest.permission.READ_MEDIA_IMAGES)
        binding.permissionAlbums.setChecked(enable)
    }

    fun refreshNotification() {
        val manager = (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Reflects the app-level notification toggle, not the state of single channels.
        binding.permissionNotification.setChecked(manager.areNotificationsEnabled())
    }

    fun refreshLocation() {
        // Only FINE location counts here, so a coarse-only grant shows as off.
        val enable = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        binding.permissionLocation.setChecked(enable)
    }

    fun refreshCalendar() {
        // Both calendar permissions are checked together, matching the pair the switch requests.
        val enable = XXPermissions
            .isGranted(this, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        binding.permissionCalendar.setChecked(enable)
    }

    /**
     * Called from the location result callbacks. It re-checks through PermissionUtils before
     * posting the all-permissions event and logging, so a grant that PermissionUtils does not
     * count is not reported.
     */
    fun onLocationPermissionGranted() {
        if (PermissionUtils.isLocationGranted(this)) {
            if (PermissionUtils.isAllPermissionGranted(this)) {
                val event = AllPermissionOpenEvent()
                // The event is posted only if the shared event view model exists; otherwise it is
                // dropped.
                ViewModelStoreHolder.eventViewModel?.let {
                    it.postEvent(false, AllPermissionOpenEvent::class.java.name, event)
                }
            }
            Analytics.updateUserProperties()
            Analytics.logEvent("Location_Permission_Opened", "location", "PermissionManage")
        }
        // Asks for privacy access whenever it is not ready, whether or not location was confirmed
        // above.
        PrivacyHelper.let {
            if (!it.isReady()) {
                it.requestAccess(this)
            }
        }
        // The callers also call refreshLocation right after this method, so the switch is set
        // twice with the same value.
        refreshLocation()
    }

    companion object {
    }
}
