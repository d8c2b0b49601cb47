/*
 * Shows a full-screen prompt that asks the user to turn on notifications, offering a points reward
 * along with an approximate cash value for it. The companion decides whether the prompt may appear
 * and builds the reward text. initViews fills that text in, and initData wires the buttons.
 * Accepting goes through onPermissionAccepted, which either closes at once or runs
 * requestNotificationPermission; that method uses a runtime request on Android 13+ and otherwise
 * hands off to NoticePermissionHelper. Every close path ends in completeAndDismiss, which shares
 * isHandled with onPermissionAccepted, and close, back and view teardown cancel countDownJob.
 */
package com.telrenia.android.localnews.ui.dialog

import android.Manifest
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.f0_2
import com.telrenia.analysis.AnalysisConfig
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.databinding.DialogNoticePermissionBinding
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.telrenia.android.localnews.network.rsp.CurrencyInfo
import com.telrenia.android.localnews.service.FCMService
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.tencent.mmkv.MMKV
import app.dimen.PermissionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.CityLocator2
import app.notice2.FragmentLauncherFactory as FragmentLauncher
import app.notice2.NoticePermissionHelper
import permission.PermissionCallback
import permission.PermissionRequest
import push.NotificationManagerHelper
import app.task.AnalyticsEvent
import app.task.refreshTaskState
import app.task.updateTaskItem
import app.user.UserCenter
import app.dimen.Analytics
import app.dimen.NetworkUtils
import app.dimen.TimeUtils
import app.dimen.ViewUtils
import app.dimen.ViewUtils.setOnClick
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * 通过通知引导用户开启通知权限的对话框
 */
class NoticePermissionDialog : BaseBindingDialogFragment<DialogNoticePermissionBinding>() {

    /**
     * Set isFirstDay, isNewUser and isSkipPop before the dialog is shown. getShowType reads them
     * both in showDialog and when initViews builds the helper.
     */
    var isFirstDay = false
    var isNewUser = false
    /**
     * When this is set, completeAndDismiss calls it instead of dismissing the dialog.
     */
    var onConfirmCallback: (() -> Unit)? = null
    var isSkipPop = false
    /** Shown by force: a skip then keeps no no-tip flag. */
    var isForceShow = false
    /** A skip leaves the dialog open. */
    var keepShowing = false
    /**
     * Set to true only by completeAndDismiss when it runs onConfirmCallback. After that,
     * onPermissionAccepted ignores further taps.
     */
    var isHandled = false

    companion object {
        // 提取配置到统一的基准点数
        val defaultConfig = CountryConfig(
            currency = "$",
            pointsRatio = 5025
        )

        /**
         * Keys are two-letter country codes compared with lastCountry or the detected code. A
         * country that is not listed falls back to defaultConfig. Every entry keeps the default
         * openingPoints of 500.
         */
        val countryConfigs = mapOf(
            "BR" to CountryConfig("R$", pointsRatio = 5263),  // 巴西
            "JP" to CountryConfig("¥", pointsRatio = 51),     // 日本
            "KR" to CountryConfig("₩", pointsRatio = 7),      // 韩国
            "MX" to CountryConfig("Mex$", pointsRatio = 2004),// 墨西哥
            "US" to CountryConfig("$", pointsRatio = 5025),    // 美国
            "CA" to CountryConfig("C$", pointsRatio = 3344),   // 加拿大
            "AU" to CountryConfig("A$", pointsRatio = 3344),   // 澳大利亚
            "AR" to CountryConfig("₳", pointsRatio = 56),      // 阿根廷
            "CL" to CountryConfig("$", pointsRatio = 32),      // 智利
            "CO" to CountryConfig("Col$", pointsRatio = 17),   // 哥伦比亚
            "VE" to CountryConfig("Bs", pointsRatio = 1927),   // 委内瑞拉
            "PE" to CountryConfig("S/.", pointsRatio = 16667), // 秘鲁
            "ID" to CountryConfig("Rp", pointsRatio = 3),      // 印尼
            "NZ" to CountryConfig("NZ$", pointsRatio = 2506),  // 新西兰
            "SG" to CountryConfig("S$", pointsRatio = 3344),   // 新加坡
            "IN" to CountryConfig("₹", pointsRatio = 1669),    // 印度
            "BD" to CountryConfig("৳", pointsRatio = 1250)     // 孟加拉
        )

        /**
         * 判断是否显示权限对话框
         */
        fun shouldShowDialog(): Boolean {
            // If the no-tip flag cannot be read, it is treated as unset, so only the network check
            // decides.
            try {
                if (MMKV.defaultMMKV()
                        .decodeBool("key_has_click_notice_permission_dialog_no_tip", false)
                ) {
                    return false
                }
            } catch (e: Exception) {
                e.toString()
            }

            // The prompt is shown only while a network is available.
            return NetworkUtils.isNetworkAvailable(NewsApplication.getContext())
        }

        /**
         * Works out the reward points and their currency value, then passes both strings to the
         * callback on the main dispatcher. initViews uses this to fill tvTip and tvTip3.
         */
        suspend fun showPointsReward(
            onPermissionAccepted: (String, String) -> Unit
        ) {
            // 从 UserCenter 获取用户国家
            val user = UserCenter.getUser()
            // The stored user country comes first; location detection is used only when there is
            // no user or no lastCountry.
            val userCountry = user?.lastCountry ?: CityLocator2.detectCountryCode()

            // 再次读取用户国家与定位国家（结果未使用）
            UserCenter.getUser()?.lastCountry
            CityLocator2.detectCountryCode()

            // 获取国家配置（包含统一的基准点数）
            val config = countryConfigs[userCountry] ?: defaultConfig

            // 获取任务状态，id 为 1 的是开启通知任务
            val tasks = refreshTaskState()
            // Points come from task id 1 when it exists and its points are non-zero; otherwise the
            // country's openingPoints (500) is used.
            val notificationTask = tasks.filter { it.id == 1 }

            // 优先使用任务返回的点数
            val points = notificationTask.firstOrNull()?.points?.toInt()?.takeIf { it != 0 } ?: config.openingPoints

            // 查询当前用户的货币汇率
            val currencyCache = try {
                // If the cache read fails, an empty string is passed to Gson. If parsing fails or
                // throws, currencyCache becomes null and the country defaults apply.
                val json = try {
                    MMKV.defaultMMKV().decodeString("mmkv_key_cache_currency_info") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                f0_2.getGson().fromJson(
                    json,
                    CurrencyInfo::class.java
                )
            } catch (e: Exception) {
                e.toString()
                null
            }

            // A missing cache gives a rate of 0. A cached positive rate with no symbol keeps "$"
            // as the symbol.
            var chargeRate = currencyCache?.chargeRate ?: 0
            var symbol = currencyCache?.symbol ?: "$"

            // A non-positive rate would make the division below meaningless, so both the rate and
            // the symbol switch to the country config.
            if (chargeRate <= 0) {
                // 没有有效汇率，使用国家默认货币
                chargeRate = config.pointsRatio
                symbol = config.currency
            }

            // The amount is points divided by the rate, rounded up to two decimals. With 500
            // points and US 5025: 500/5025 ≈ 0.0995, which rounds up to 0.10 and shows as "$0.10".
            // With JP 51: 9.8039… becomes "¥9.81". The separator follows the current locale, so it
            // may print as "9,81".
            val currencyAmount = BigDecimal(points)
                .divide(BigDecimal(chargeRate), 2, RoundingMode.CEILING)
                .run {
                    val formatSymbols = DecimalFormatSymbols(ViewUtils.currentLocale())
                    DecimalFormat("0.00", formatSymbols).format(this)
                }
                .let { "$symbol$it" }

            val balanceText = "${ViewUtils.formatPoints(points)}"
            // The callback writes to views, so it is switched onto the main dispatcher.
            withContext(Dispatchers.Main) {
                onPermissionAccepted(balanceText, currencyAmount)
            }
        }
    }

    /**
     * openingPoints defaults to 500 and is used as the reward whenever the notification task gives
     * none. pointsRatio is the divisor used when no cached rate exists.
     */
    data class CountryConfig(
        val currency: String,
        val openingPoints: Int = 500, // 统一设置固定值
        val pointsRatio: Int
    )

    /**
     * Cancelled by close, cancel, back and onDestroyView. Nothing here starts it.
     */
    var countDownJob: Job? = null
    /**
     * Tied to the main looper because fadeInRunnable changes views.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Starts llTip3 fully transparent, then fades it in over 500 ms. It does nothing once binding
     * is null.
     */
    val fadeInRunnable = Runnable {
        binding?.llTip3?.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(500)
                .start()
        }
    }

    override fun createBinding(): DialogNoticePermissionBinding =
        DialogNoticePermissionBinding.inflate(LayoutInflater.from(context))

    /**
     * The helper is built before the reward coroutine. It captures getShowType at this moment, so
     * later flag changes do not reach it.
     */
    override fun initViews() {
        val context = requireContext()
        childFragmentManager
        // The helper receives completeAndDismiss as its completion action. It handles the
        // permission check on Android versions before 13 and the fallback cases.
        notificationTestHelper = NoticePermissionHelper(
            context,
            { completeAndDismiss() },
            getShowType(),
            FragmentLauncher(this)
        ).also {
            it.eventName = "Notification_ABtest_Old_Opened"
        }
        // lifecycleScope ties the reward computation to the fragment, and the callback checks
        // binding before writing text.
        lifecycleScope.launch {
            showPointsReward { pointsText, amountText ->
                binding?.apply {
                    tvTip.text = pointsText
                    tvTip3.text = amountText
                }
            }
        }
    }

    private var notificationTestHelper: NoticePermissionHelper? = null

    override fun initData() {
        binding?.apply {
            // actionOpen and btnOk both lead into the same accept flow.
            actionOpen.setOnClick {
                onPermissionAccepted()
            }

            // Closing without accepting still goes through completeAndDismiss, so
            // onConfirmCallback runs if it is set.
            actionClose.setOnClick {
                completeAndDismiss()
                countDownJob?.let {
                    it.cancel()
                }
            }

            btnOk.setOnClick {
                onPermissionAccepted()
            }

            // A cancel tap saves the no-tip flag so that shouldShowDialog returns false
            // afterwards. It skips saving when isForceShow is set, and the dialog stays open when
            // keepShowing is set.
            btnCancel.setOnClick {
                try {
                    try {
                        if (!isForceShow) {
                            MMKV.defaultMMKV()
                                .encode("key_has_click_notice_permission_dialog_no_tip", true)
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }

                    if (!keepShowing) {
                        completeAndDismiss()
                        countDownJob?.let {
                            it.cancel()
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Saves the value TimeUtils.formatDuration returns for the current time and logs the show
     * event with getShowType before the base class shows the dialog.
     */
    override fun showDialog(fragmentManager: FragmentManager) {
        val sdf = TimeUtils.formatDuration(System.currentTimeMillis())
        try {
            MMKV.defaultMMKV().encode("full_srreen_permission_guide_notice_show",sdf)
        } catch (e: Exception) {
            e.toString()
        }
        Analytics.logEvent("Notification_ABtest_Old_Show", "location", getShowType())
        super.showDialog(fragmentManager)
    }

    /**
     * When onConfirmCallback is set, this marks the dialog handled and invokes it instead of
     * calling dismissAllowingStateLoss. The state-loss variant lets a dismiss happen even after
     * state has been saved.
     */
    fun completeAndDismiss() {
        onConfirmCallback?.let {
            isHandled = true
            it.invoke()
        } ?: run {
            dismissAllowingStateLoss()
        }
    }


    /**
     * Records acceptance first. That flag later affects getShowType in one package.
     */
    fun onPermissionAccepted() {
        // Stops a second accept once the confirm callback has already run.
        if (isHandled) return
        try {
            MMKV.defaultMMKV().encode("KEY_HAS_ACCEPT_PERMISSION", true)
        } catch (e: Exception) {
            e.toString()
        }

        val context = requireContext()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val hasNotificationPermission = notificationManager.areNotificationsEnabled()

        // If notifications are already on, nothing needs requesting and the flow completes right
        // away.
        if (hasNotificationPermission) {
            completeAndDismiss()
        } else {
            // Any failure while requesting is caught, and in that case the dialog stays open.
            try {
                requestNotificationPermission()
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Checks go in this order: skip-pop, then new user, then first day. Only the last branch looks
     * at system state. For example: not skip-pop, not new, not first day, notifications on, the
     * matching package and no saved acceptance gives "Auto_Fullscreen". Every other package counts
     * as accepted, so it gives "FullscreenPage".
     */
    fun getShowType(): String {
        return if (isSkipPop) {
            if (isNewUser) "SkipPop_First" else "SkipPop"
        } else {
            if (isNewUser) {
                "NewUser_First_Fullscreen"
            } else if (isFirstDay) {
                "Firstday_FullscreenPage"
            } else {
                val context = NewsApplication.getContext()
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val hasNotificationPermission = notificationManager.areNotificationsEnabled()

                val hasAcceptPermission = if (NewsApplication.getContext().packageName == "com.telrenia.android.localnews.jp.dailynews") {
                    try {
                        MMKV.defaultMMKV().decodeBool("KEY_HAS_ACCEPT_PERMISSION", false)
                    } catch (e: Exception) {
                        e.toString()
                        false
                    }
                } else {
                    true
                }

                if (hasNotificationPermission && !hasAcceptPermission) {
                    "Auto_Fullscreen"
                } else {
                    "FullscreenPage"
                }
            }
        }
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            var checked = false
            try {
                // If the check throws, checked stays false and the helper path is taken.
                checked = PermissionUtils.check(requireActivity(), Manifest.permission.POST_NOTIFICATIONS)
            } catch (e: Throwable) {
            }
            if (checked) {
                PermissionRequest(activity)
                    .addPermission(Manifest.permission.POST_NOTIFICATIONS)
                    .request(object : PermissionCallback {
                        // A denied result closes the dialog. If allGranted is reported as true
                        // here, the decision goes to the helper instead.
                        override fun onDenied(
                            permissions: ArrayList<String>,
                            allGranted: Boolean
                        ) {
                            if (allGranted) {
                                notificationTestHelper?.checkNotificationPermission()
                            } else {
                                completeAndDismiss() // 确保在拒绝时也关闭对话框
                            }
                        }

                        // With every permission granted, this refreshes the token, notifications,
                        // the task item and the status event, logs the opened event, then closes.
                        // The token refresh and the user-property update below run whatever
                        // allGranted is. When analysis is disabled, only the pending flag is set.
                        override fun onGranted(
                            permissions: ArrayList<String>,
                            allGranted: Boolean
                        ) {
                            if (allGranted) {
                                val context = NewsApplication.getContext()
                                Analytics.updateUserProperties()
                                FCMService.refreshToken()
                                NotificationManagerHelper.updateNotifications(context)
                                updateTaskItem(AnalyticsEvent.NOTICE_PERMISSION, 0L)
                                PermissionStatusEvent.checkNoticePermissonStatus()
                                Analytics.logEvent(
                                    "Notification_ABtest_Old_Opened",
                                    "location",
                                    getShowType()
                                )
                                completeAndDismiss()
                            }
                            FCMService.refreshToken()
                            if (AnalysisConfig.enabled) {
                                Analytics.updateUserProperties()
                            } else {
                                NewsApplication.pendingUserPropertiesUpdate = true
                            }
                        }
                    })
            } else {
                notificationTestHelper?.checkNotificationPermission()
            }
        } else {
            // 对于低于 Android 13 的版本，交给辅助类处理
            notificationTestHelper?.checkNotificationPermission()
        }
    }

    /**
     * Applies the DialogThemeStatus style before the dialog is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogThemeStatus)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only the back key is intercepted; other keys keep their default handling.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The down event is consumed without acting, so one press closes the dialog once,
                // on key up.
                if (event.action != KeyEvent.ACTION_UP) return@setOnKeyListener true
                try {
                    completeAndDismiss()

                    countDownJob?.let {
                        it.cancel()
                    }
                    true // 表示事件已处理
                } catch (e: Exception) {
                    // If closing throws, returning false lets the system handle the back press.
                    false // 允许默认行为
                }
            } else {
                false // 其他按键保持默认行为
            }
        }
        return dialog
    }

    /**
     * Removes any pending fade so it cannot run after the view is gone. It also stops the
     * close-button animation and the countdown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 清除定时任务
        handler.removeCallbacks(fadeInRunnable)
        binding?.apply {
            actionClose.animate()?.cancel()
        }

        countDownJob?.let {
            it.cancel()
        }
    }
}
