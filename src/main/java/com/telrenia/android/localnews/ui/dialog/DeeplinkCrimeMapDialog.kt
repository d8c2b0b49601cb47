/*
 * Shows a popup with crime report counts for the user's city, opened through a deep link and run
 * under a DialogManager queue. The caller sets cityReport and dialogManager before showing the
 * dialog. initViews either renders the report or closes the dialog and advances the queue. When it
 * renders, it compares count1 with count2 as a percentage change and bolds the numbers through
 * highlightText. initData wires reading, which navigates to the map, and closing, which also
 * advances the queue.
 */
package com.telrenia.android.localnews.ui.dialog

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.network.rsp.QueryCityReportResp
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.binding.DialogDeepLinkCrimeMapBinding
import app.location.CityLocator.CityLocatorHelper
import com.telrenia.android.localnews.R
import app.dimen.Analytics
import app.dimen.DialogManager
import app.dimen.click

class DeeplinkCrimeMapDialog : BaseBindingDialogFragment<DialogDeepLinkCrimeMapBinding>() {

    /**
     * Holds the queue this dialog belongs to; when null, closing only dismisses and nothing is
     * shown next.
     */
    var dialogManager: DialogManager? = null
    /**
     * Read once in initViews; null makes the dialog close itself straight away.
     */
    var cityReport: QueryCityReportResp? = null

    // Inflates the layout and fails with the missing view's resource name if a required child is absent.
    override fun createBinding(): DialogDeepLinkCrimeMapBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_deep_link_crime_map, null, false)
        // id tracks the view being checked, so the message names the first missing one;
        // card_dialog must exist but is not kept in the binding.
        var id = R.id.action_close
        val actionClose = g_2.e<ShapeableImageView>(id, view)
        if (actionClose != null) {
            id = R.id.card_dialog
            if (g_2.e<CardView>(id, view) != null) {
                id = R.id.fl_content
                val flContent = g_2.e<FrameLayout>(id, view)
                if (flContent != null) {
                    id = R.id.ll_content
                    val llContent = g_2.e<LinearLayout>(id, view)
                    if (llContent != null) {
                        id = R.id.ll_content_info
                        val llContentInfo = g_2.e<LinearLayout>(id, view)
                        if (llContentInfo != null) {
                            id = R.id.tv_detail1
                            val tvDetail1 = g_2.e<AppCompatTextView>(id, view)
                            if (tvDetail1 != null) {
                                id = R.id.tv_detail2
                                val tvDetail2 = g_2.e<AppCompatTextView>(id, view)
                                if (tvDetail2 != null) {
                                    id = R.id.tv_location
                                    val tvLocation = g_2.e<AppCompatTextView>(id, view)
                                    if (tvLocation != null) {
                                        id = R.id.tv_total
                                        val tvTotal = g_2.e<AppCompatTextView>(id, view)
                                        if (tvTotal != null) {
                                            return DialogDeepLinkCrimeMapBinding(
                                                view as ConstraintLayout,
                                                actionClose,
                                                flContent,
                                                llContent,
                                                llContentInfo,
                                                tvDetail1,
                                                tvDetail2,
                                                tvLocation,
                                                tvTotal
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // Set first, so it is set even on the path where the dialog closes itself for lack of a
        // report.
        isShownOnce = true
        Analytics.logEvent("Deeplink_CrimeMapPop_Show")
        binding?.apply {
            // The locator's city name is only a default; a present report overwrites it below.
            tvLocation.text = CityLocatorHelper.getCurrentCityDisplayName()
        }
        // Copied to a local so the nullable property can be smart-cast for the rest of the render.
        val data = cityReport
        if (data != null) {
            binding?.apply {
                llContentInfo.visibility = View.VISIBLE
            }
            val shownBinding = binding?.apply {
                var cityName = data.cityName
                // An empty cityName falls back to adminName, and that value feeds both tvLocation
                // and the first detail line.
                if (cityName.isEmpty()) {
                    cityName = data.adminName
                }
                tvLocation.text = cityName
                tvTotal.text = "${getString(R.string.App_Map_Report_Sum)}: ${data.count1}"
                val percent: Int
                val adjust: String
                // count2 is the baseline. With count1 150 and count2 100 the result is 50 and
                // increase; with 60 and 80 it is 20*100/80 = 25 and decrease. Integer division
                // truncates, so 7 against 3 gives 133.
                if (data.count2 > 0) {
                    if (data.count1 >= data.count2) {
                        percent = (data.count1 - data.count2) * 100 / data.count2
                        adjust = getString(R.string.App_Map_Report_increase)
                    } else {
                        percent = (data.count2 - data.count1) * 100 / data.count2
                        adjust = getString(R.string.App_Map_Report_decrease)
                    }
                } else {
                    // With no baseline, any nonzero count1 reads as a 100% increase, and 0 against
                    // 0 reads as a 0% increase.
                    percent = 100.takeIf { data.count1 != 0 } ?: 0
                    adjust = getString(R.string.App_Map_Report_increase)
                }
                // The count is padded with spaces here and passed with the same padding to
                // highlightText, which must find exactly this substring.
                val detail1 =
                    getString(
                        R.string.App_Map_Report_Detail1,
                        getString(R.string.App_Map_Day2),
                        cityName,
                        " ${data.count1} "
                    )
                val detail2 = getString(
                    R.string.App_Map_Report_Detail2,
                    getString(R.string.App_Map_Day2),
                    " ${data.count2} ",
                    adjust, "$percent%"
                )
                tvDetail1.text = highlightText(detail1, " ${data.count1} ")
                // detail2 highlights both the baseline count and the percent text, so each string
                // must match its format argument exactly.
                tvDetail2.text = highlightText(detail2, " ${data.count2} ", "$percent%")
            }
            // Without a binding there is nothing to show, so fall through to dismissal.
            if (shownBinding != null) {
                return
            }
        }
        // Reached only without a report or a binding; the dialog closes and is dropped from the
        // manager's queue before showNext() runs.
        dismissAllowingStateLoss()
        // Only this self-closing path and the close button remove the dialog from the queue and
        // call showNext.
        dialogManager?.apply {
            queue.remove(this@DeeplinkCrimeMapDialog)
            showNext()
        }
    }

    override fun initData() {
        binding?.apply {
            llContent.click {
                Analytics.logEvent("Deeplink_CrimeMapPop_Read_Click")
                // The map opens with showDialog set to false in its arguments; this path dismisses
                // without touching the manager's queue.
                Router.with(context)
                    .postcard(Deeplink.Map, bundleOf("showDialog" to false))
                    .navigate()
                dismiss()
            }
            actionClose.click {
                dismiss()
                // Removal comes before showNext, the same order as in initViews.
                dialogManager?.apply {
                    queue.remove(this@DeeplinkCrimeMapDialog)
                    showNext()
                }
            }
        }
    }

    companion object {

        /**
         * Bolds each string in priority and sets it to 22 dp, where the true flag makes the size
         * density-independent. Only the first occurrence is styled because indexOf returns the
         * earliest match, and strings that are not found are skipped. For example,
         * highlightText("Total 5 cases", " 5 ") styles index 5 up to 8 exclusive.
         */
        fun highlightText(text: String, vararg priority: String): SpannableStringBuilder {
            val spannable = SpannableStringBuilder(text)

            priority.forEach { item ->
                val index = spannable.indexOf(item)
                if (index != -1) {
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        index,
                        index + item.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Both spans cover the same range; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                    // inserted later at either edge out of the styling.
                    spannable.setSpan(
                        AbsoluteSizeSpan(22, true),
                        index,
                        index + item.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            return spannable
        }
    }
}
