/*
 * Shows a full-screen dialog with a city-specific report, Open and Close actions, and analytics
 * events around its life cycle. createBinding inflates the layout, checks each required child in a
 * fixed order and throws with the name of the first one missing. initViews fills the texts and
 * initData wires the buttons through that binding. skipPop feeds locationLabel, which tags every
 * logged event, and dismissOnResume lets the dialog close itself at its next resume. The cancel
 * and OK buttons forward to the close and open actions, so each pair shares one handler.
 */
package com.telrenia.android.localnews.ui.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import app.user.UserCenter
import app.binding.FsiPermissionBinding
import app.callbacks.DismissKeyListener
import app.location.CityLocator2
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import app.res2.StyleIds
import app.dimen.Analytics
import app.dimen.click

import com.airbnb.lottie.LottieAnimationView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment

/**
 * Every use of binding here is a safe call, so views are only touched while a binding exists.
 */
class FsiPermissionDialog : BaseBindingDialogFragment<FsiPermissionBinding>() {

    /**
     * Only read by locationLabel, where true switches all three analytics labels from
     * "FullscreenPage" to "SkipPop"; nothing in this class sets it.
     */
    var skipPop = false

    /**
     * One-shot request: the next onResume clears it and dismisses, so it has to be set before that
     * resume to take effect.
     */
    var dismissOnResume = false

    /**
     * Maps a two-letter country code to the city name shown in tvLocation and inserted into the
     * first detail text. mapOf keeps the last value for a repeated key, so "IN" resolves to its
     * second entry. Codes with no entry fall back to "Washington" in initViews.
     */
    private val countryMap = mapOf(
        "AE" to "أبوظبي",   // 阿拉伯联合酋长国
        "BH" to "المنامة",   // 巴林
        "DJ" to "جيبوتي",    // 吉布提
        "DZ" to "الجزائر",   // 阿尔及利亚
        "EG" to "القاهرة",   // 埃及
        "IQ" to "بغداد",     // 伊拉克
        "JO" to "عمان",      // 约旦
        "KM" to "موروني",    // 科摩罗
        "KW" to "مدينة الكويت", // 科威特
        "LB" to "بيروت",     // 黎巴嫩
        "LY" to "طرابلس",   // 利比亚
        "MA" to "الرباط",    // 摩洛哥
        "OM" to "مسقط",      // 阿曼
        "QA" to "الدوحة",    // 卡塔尔
        "SD" to "الخرطوم",   // 苏丹
        "SY" to "دمشق",      // 叙利亚
        "TN" to "تونس",      // 突尼斯
        "YE" to "صنعاء",     // 也门
        "SA" to "الرياض",    // 沙特阿拉伯
        "MR" to "نواكشوط",   // 毛里塔尼亚
        "PS" to "رام الله",  // 巴勒斯坦
        "RU" to "Москва",    // 俄罗斯
        "KR" to "서울특별시",   // 韩国
        "FR" to "Paris",     // 法国
        "SG" to "Singapore", // 新加坡
        "AU" to "Canberra", // 澳大利亚
        "BR" to "Brasilia",  // 巴西
        "JP" to "東京都",     // 日本
        "CA" to "Ottawa",    // 加拿大
        "US" to "Washington",// 美国
        "ID" to "Jakarta",   // 印度尼西亚
        "GB" to "London",    // 英国
        "MX" to "Mexico City", // 墨西哥
        "ES" to "Madrid",    // 西班牙
        "AR" to "Buenos Aires", // 阿根廷
        "VE" to "Caracas",   // 委内瑞拉
        "CO" to "Bogotá",    // 哥伦比亚
        "PE" to "Lima",      // 秘鲁
        "CL" to "Santiago",  // 智利
        "IN" to "New Delhi",  // 印度
        "IN" to "नई दिल्ली",   // 印度
        "UY" to "Montevideo", // 乌拉圭
        "GY" to "Georgetown", // 圭亚那
        "NZ" to "Wellington", // 新西兰
        "VN" to "Hà Nội",     // 越南
        "TR" to "Ankara",     // 土耳其
        "TH" to "กรุงเทพมหานคร",  // 泰国
        "UZ" to "Toshkent",  // 乌兹别克斯坦
        "BD" to "Dhaka"      // 孟加拉国
    )

    override fun createBinding(): FsiPermissionBinding {
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_fsi_permission, null, false)
        // id tracks the view being required at each step; when any result is null, control leaves
        // the nesting with id still naming that view, and the throw reports it, e.g. a layout
        // lacking tv_tip ends with id = ViewIds.tv_tip.
        var id = ViewIds.action_close
        val actionClose = g_2.e(id, view) as AppCompatTextView?
        if (actionClose != null) {
            id = ViewIds.action_open
            val actionOpen = g_2.e(id, view) as AppCompatTextView?
            if (actionOpen != null) {
                id = ViewIds.btn_cancel
                val btnCancel = g_2.e(id, view) as TextView?
                if (btnCancel != null) {
                    id = ViewIds.btn_ok
                    val btnOk = g_2.e(id, view) as TextView?
                    if (btnOk != null) {
                        id = ViewIds.cl_second_check
                        val clSecondCheck = g_2.e(id, view) as ConstraintLayout?
                        if (clSecondCheck != null) {
                            id = ViewIds.iv_top_bg
                            // iv_top_bg, ll_bottom, ll_content_info, lottie and
                            // tv_notification_title must exist but are not handed to
                            // FsiPermissionBinding, which receives the root plus twelve views.
                            if ((g_2.e(id, view) as AppCompatImageView?) != null) {
                                id = ViewIds.ll_bottom
                                if ((g_2.e(id, view) as LinearLayout?) != null) {
                                    id = ViewIds.ll_content_info
                                    if ((g_2.e(id, view) as LinearLayout?) != null) {
                                        id = ViewIds.lottie
                                        if ((g_2.e(id, view) as LottieAnimationView?) != null) {
                                            id = ViewIds.tv_detail1
                                            val tvDetail1 = g_2.e(id, view) as AppCompatTextView?
                                            if (tvDetail1 != null) {
                                                id = ViewIds.tv_detail2
                                                val tvDetail2 = g_2.e(id, view) as AppCompatTextView?
                                                if (tvDetail2 != null) {
                                                    id = ViewIds.tv_location
                                                    val tvLocation = g_2.e(id, view) as AppCompatTextView?
                                                    if (tvLocation != null) {
                                                        id = ViewIds.tv_new_notification_close
                                                        val tvNewNotificationClose = g_2.e(id, view) as AppCompatTextView?
                                                        if (tvNewNotificationClose != null) {
                                                            id = ViewIds.tv_new_notification_tips2
                                                            val tvNewNotificationTips2 = g_2.e(id, view) as AppCompatTextView?
                                                            if (tvNewNotificationTips2 != null) {
                                                                id = ViewIds.tv_notification_title
                                                                if ((g_2.e(id, view) as AppCompatTextView?) != null) {
                                                                    id = ViewIds.tv_tip
                                                                    val tvTip = g_2.e(id, view) as AppCompatTextView?
                                                                    if (tvTip != null) {
                                                                        id = ViewIds.tv_total
                                                                        val tvTotal = g_2.e(id, view) as AppCompatTextView?
                                                                        if (tvTotal != null) {
                                                                            // The root is cast to ConstraintLayout, so the
                                                                            // layout's top-level view has to be one for this
                                                                            // cast to succeed.
                                                                            return FsiPermissionBinding(
                                                                                view as ConstraintLayout,
                                                                                actionClose, actionOpen, btnCancel, btnOk, clSecondCheck,
                                                                                tvDetail1, tvDetail2, tvLocation, tvNewNotificationClose,
                                                                                tvNewNotificationTips2, tvTip, tvTotal
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view was absent, with id naming that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        binding?.run {
            tvTip.text = getString(
                StringRes.App_FSI_Fullscreen_CloseTips,
                getString(StringRes.App_Menu_Offline_Setting)
            )

            // 更新发现的位置城市
            val lastCountry = UserCenter.getUser()?.lastCountry ?: CityLocator2.detectCountryCode()
            // The user's stored country is preferred and detection is used only when there is no
            // user or no stored country; any code without an entry in countryMap shows
            // "Washington".
            val cityName = countryMap[lastCountry] ?: "Washington"
            // The same cityName later fills the first detail string, so the location line and the
            // report text name one city.
            tvLocation.text = "${cityName} ${getString(StringRes.App_Date_Today)}"

            // 更新图表标题
            tvTotal.text = getString(StringRes.App_Map_Report_Sum) + ":  6 "

            // 更新曲线详情
            val decreaseRate = "64.7%"

            // The count is passed as the literal " 6 " with spaces, and highlightSpans searches
            // for that same literal, so the argument and the highlighted key must stay identical.
            var text = getString(StringRes.App_Map_Report_Detail3, cityName, " 6 ")
            // The decrease word and decreaseRate fill the second detail string; decreaseRate is
            // then highlighted along with " 17 ".
            val text2 = getString(StringRes.App_Map_Report_Detail4, " 17 ", getString(StringRes.App_Map_Report_decrease), decreaseRate)
            tvDetail1.text = highlightSpans(text, " 6 ")

            text = text2
            // Both " 17 " and "64.7%" get bold 18dp spans, each only at its first occurrence in
            // the formatted text.
            tvDetail2.text = highlightSpans(text, " 17 ", decreaseRate)

            // Makes the close action visible right away, without the fade that showCloseRunnable
            // applies.
            binding?.actionClose?.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        binding?.run {
            actionOpen.click {
                Analytics.logEvent(
                    "FullScreen_Permission_Open_Click",
                    "location",
                    locationLabel()
                )
            }

            actionClose.click {
                dismiss()
            }

            btnCancel.click {
                // Cancel reuses actionClose's handler through performClick, so both controls
                // dismiss the same way.
                actionClose.performClick()
            }
            btnOk.click {
                // OK reuses actionOpen's handler through performClick, so it logs the same
                // Open_Click event and any change to that handler applies to both.
                actionOpen.performClick()
            }
        }
    }

    // 每个关键字加粗并放大到 18dp
    private fun highlightSpans(input: String, vararg spans: String): SpannableStringBuilder {
        // For each keyword, bold and size spans cover its first occurrence only, and keywords not
        // found are skipped. Example: input "Reports 6 today" with key " 6 " gives index 7 and
        // endIndex 10, so characters 7 to 9 are styled.
        return SpannableStringBuilder(input).apply {
            spans.forEach {
                val index = indexOf(it)
                if (index != -1) {
                    val endIndex = index + it.length
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the keyword
                    // from taking on the style.
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        index,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // With dip set to true, 18 is read as density-independent pixels, so the size
                    // scales with screen density instead of being 18 raw pixels.
                    setSpan(
                        AbsoluteSizeSpan(18, true),
                        index,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    var isPermissionGranted = false

    private val mHandler = Handler(Looper.getMainLooper())

    // 关闭按钮淡入显示
    val showCloseRunnable = Runnable {
        // Alpha is reset to 0 before the view is made visible so the 500 ms animation starts fully
        // transparent; nothing happens when binding is null.
        binding?.actionClose?.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate().alpha(1f).setDuration(500L).start()
        }
    }

    /**
     * Logs FullScreen_Permission_Show before delegating, tagged with the same label as the
     * open-click and resume events.
     */
    override fun showDialog(fragmentManager: FragmentManager) {

        Analytics.logEvent(
            "FullScreen_Permission_Show",
            "location",
            locationLabel()
        )
        super.showDialog(fragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment.setStyle has to run before the dialog is created in onCreateDialog, which
        // is why it is called from onCreate.
        setStyle(STYLE_NORMAL, StyleIds.DialogThemeStatus)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog from the base class is kept and only gains a key listener built around this
        // fragment.
        val dialog = super.onCreateDialog(savedInstanceState)

        // 按下返回按钮触发的逻辑
        dialog.setOnKeyListener(DismissKeyListener(this))
        return dialog
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, including returns from other screens and the resume that
        // dismisses right below.
        Analytics.logEvent(
            "FullScreen_Permission_Opened",
            "location",
            locationLabel()
        )
        // The flag is cleared before dismissing so the request is consumed once;
        // dismissAllowingStateLoss dismisses without the saved-state check that dismiss performs.
        if (dismissOnResume) {
            dismissOnResume = false
            dismissAllowingStateLoss()
        }
    }

    /**
     * Read at each logging call, so changing skipPop while the dialog is open changes the label of
     * later events only.
     */
    fun locationLabel(): String {
        return if (skipPop) {
            "SkipPop"
        } else {
            "FullscreenPage"
        }
    }

}
