/*
 * Shows a crime report card. createBinding checks that its five required views exist, and initView
 * stores today's formatted date in MMKV and uses smaller text for four user-language values. A
 * click anywhere on the card calls the parent ChargeNewsListFragment's gotoCharge.
 */
package com.telrenia.android.localnews.ui.home.news

import android.util.TypedValue
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.tencent.mmkv.MMKV
import databinding.FragmentChargeCrimeReportBinding
import app.language.LanguageUtil
import app.dimen.TimeUtils
import app.dimen.ViewUtils

class ChargeCrimeFragment : BaseBindingFragment<ViewBinding>() {

    /**
     * Looks up the views in a fixed order and throws, naming the first missing one, if any is
     * absent; otherwise the binding is built with the root cast to CardView.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_charge_crime_report, null, false)
        var id = R.id.iv_maps
        val ivMaps = g_2.e(id, view) as AppCompatImageView?
        if (ivMaps != null) {
            id = R.id.marker_container
            val markerContainer = g_2.e(id, view) as FrameLayout?
            if (markerContainer != null) {
                id = R.id.tv_detail1
                val tvDetail1 = g_2.e(id, view) as AppCompatTextView?
                if (tvDetail1 != null) {
                    id = R.id.tv_detail2
                    val tvDetail2 = g_2.e(id, view) as AppCompatTextView?
                    if (tvDetail2 != null) {
                        id = R.id.tv_total
                        val tvTotal = g_2.e(id, view) as AppCompatTextView?
                        if (tvTotal != null) {
                            return FragmentChargeCrimeReportBinding(
                                view as CardView,
                                ivMaps,
                                markerContainer,
                                tvDetail1,
                                tvDetail2,
                                tvTotal
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        // The date is taken from the current time each time the view is initialised, so a later
        // show overwrites the stored value.
        val showDate = TimeUtils.formatDate(System.currentTimeMillis())
        try {
            // Any MMKV exception is caught and ignored, so the view setup goes on.
            MMKV.defaultMMKV().encode("KEY_CRIME_REPORT_PUSH_SHOW_DATE", showDate)
        } catch (e: Exception) {
            e.toString()
        }
        // The language is read again for each comparison; any other value keeps the text sizes
        // from the layout.
        if (LanguageUtil.getUserLanguage() == "jp" || LanguageUtil.getUserLanguage() == "kr" ||
            LanguageUtil.getUserLanguage() == "hi" || LanguageUtil.getUserLanguage() == "id"
        ) {
            (binding as FragmentChargeCrimeReportBinding?)?.apply {
                tvDetail1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
                tvDetail2.apply {
                    // The second detail line is limited to two lines at the smaller size.
                    setMaxLines(2)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
                }
            }
        }
    }

    override fun initListener() {
        (binding as FragmentChargeCrimeReportBinding?)?.apply {
            ViewUtils.setOnClick(root) {
                (parentFragment as? ChargeNewsListFragment)?.gotoCharge()
            }
        }
    }
}
