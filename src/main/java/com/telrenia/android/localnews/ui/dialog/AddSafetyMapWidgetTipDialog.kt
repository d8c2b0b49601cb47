/*
 * Shows a tip that previews the safety-map widget, filled from a city report passed in the
 * fragment arguments. The three lazily read arguments feed initViews. initViews sets the preview
 * icon, a summary and two detail lines from the report's count1 and count2. The change between the
 * two counts is given as a whole percentage with an increase or decrease label. When no report
 * argument is present, the preview stays as inflated, and the close, add and more views each only
 * dismiss the dialog.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.AddSafetyMapWidgetTipBinding
import app.binding.SafetyMapWidgetTipBinding
import app.dimen.Analytics
import app.dimen.ViewUtils.setOnClick
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.network.rsp.QueryCityReportResp
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import text.TextJoiner
import androidx.viewbinding.ViewBinding

class AddSafetyMapWidgetTipDialog : BaseBindingDialogFragment<AddSafetyMapWidgetTipBinding>() {

    /**
     * Null when the "report" argument is missing or is not a QueryCityReportResp; initViews then
     * skips filling the preview.
     */
    private val cityReportLazy = lazy { arguments?.getSerializable("report") as? QueryCityReportResp }
    /**
     * A missing city name becomes an empty string.
     */
    private val cityNameLazy = lazy { arguments?.getString("city_name") ?: "" }
    /**
     * Reads as 0 when absent, and initViews treats 0 in its else branch, the same as type 3.
     */
    private val reportTypeLazy = lazy { arguments?.getInt("report_type") ?: 0 }

    /**
     * Inflates the layout without a parent and requires all nine views to be non-null; otherwise
     * it throws a NullPointerException naming the first missing one in the order they are read.
     * The layout_widget_tip view is bound as a nested SafetyMapWidgetTipBinding, which initViews
     * uses as widgetTip.
     */
    override fun createBinding(): AddSafetyMapWidgetTipBinding {
        val rootView = LayoutInflater.from(context)
            .inflate(LayoutIds.dialog_add_safety_map_widget_tip, null, false)
        val i = ViewIds.action_close
        val actionClose = g_2.e(i, rootView) as ShapeableImageView?
        val i2 = ViewIds.card
        val card = g_2.e(i2, rootView) as MaterialCardView?
        val i3 = ViewIds.card_view
        val cardView = g_2.e(i3, rootView) as CardView?
        val i4 = ViewIds.layout_widget_tip
        val layoutWidgetTip = g_2.e(i4, rootView) as View?
        val i5 = ViewIds.news_content
        val newsContent = g_2.e(i5, rootView) as ConstraintLayout?
        val i6 = ViewIds.tv_add
        val tvAdd = g_2.e(i6, rootView) as AppCompatTextView?
        val i7 = ViewIds.tv_more
        val tvMore = g_2.e(i7, rootView) as AppCompatTextView?
        val i8 = ViewIds.tv_widget_dec
        val tvWidgetDec = g_2.e(i8, rootView) as AppCompatTextView?
        val i9 = ViewIds.tv_widget_title
        val tvWidgetTitle = g_2.e(i9, rootView) as AppCompatTextView?
        return if (actionClose == null || card == null || cardView == null || layoutWidgetTip == null || newsContent == null || tvAdd == null || tvMore == null || tvWidgetDec == null || tvWidgetTitle == null) {
            throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(if (actionClose == null) i else if (card == null) i2 else if (cardView == null) i3 else if (layoutWidgetTip == null) i4 else if (newsContent == null) i5 else if (tvAdd == null) i6 else if (tvMore == null) i7 else if (tvWidgetDec == null) i8 else i9)
            ))
        } else {
            AddSafetyMapWidgetTipBinding(
                rootView as ConstraintLayout,
                actionClose,
                SafetyMapWidgetTipBinding.bind(layoutWidgetTip),
                tvAdd,
                tvMore
            )
        }
    }

    override fun initViews() {
        Analytics.logEvent("WidgetList_Show", "From", "CrimeMap")
        binding?.apply {
            cityReportLazy.value?.let { data ->
                // The widget preview icon is always loaded with the night-mode resources
                val drawable = requireActivity().createConfigurationContext(Configuration(resources.configuration).apply {
                    uiMode =
                        (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
                }).resources.getDrawable(DrawableIds.set_your_primary_location, null)
                widgetTip.icon.setImageDrawable(drawable)
                // The summary is built from count1 and the report-sum string, joined with ": ".
                widgetTip.summary.text = TextJoiner.join(data.count1, getString(StringRes.App_Map_Report_Sum), ": ")
                // percens is the size of the change from count2 to count1 as a percentage of
                // count2, truncated by integer division, and recount labels its direction. For
                // example, count1 15 and count2 10 give 50 with increase, while count1 5 and
                // count2 10 give 50 with decrease.
                val (percens, recount) = when {
                    data.count2 > 0 -> {
                        if (data.count1 >= data.count2) {
                            Pair((data.count1 - data.count2) * 100 / data.count2, getString(StringRes.App_Map_Report_increase))
                        } else {
                            Pair((data.count2 - data.count1) * 100 / data.count2, getString(StringRes.App_Map_Report_decrease))
                        }
                    }
                    // Without a positive count2 there is nothing to divide by. Zero in count1
                    // gives 0 with increase, and any other count1 is shown as a 100 increase.
                    data.count1 == 0 -> {
                        Pair( 0, getString(StringRes.App_Map_Report_increase))
                    }
                    else -> {
                        Pair( 100, getString(StringRes.App_Map_Report_increase))
                    }
                }
                val detail1: String
                val detail2: String
                // Type 1 uses the detail texts that take no day string. Type 2 inserts
                // App_Map_Day1. Type 3 and every other value insert App_Map_Day2.
                when (reportTypeLazy.value) {
                    1 -> {
                        // The counts are padded with spaces, and buildBoldText receives the same
                        // padded strings that appear in the formatted text.
                        detail1 = getString(StringRes.App_Map_Report_Detail3, cityNameLazy.value, " ${data.count1} ")
                        detail2 = getString(StringRes.App_Map_Report_Detail4, " ${data.count2} ", recount, "$percens%")
                        widgetTip.detailOne.text = SafetyReportActivity.SafetyReportSpanHelper.buildBoldText(detail1, " ${data.count1} ")
                        widgetTip.detailTwo.text = SafetyReportActivity.SafetyReportSpanHelper.buildBoldText(detail2, " ${data.count2} ", "$percens%")
                    }

                    2 -> {
                        detail1 = getString(StringRes.App_Map_Report_Detail1, getString(StringRes.App_Map_Day1), cityNameLazy.value, " ${data.count1} ")
                        detail2 = getString(StringRes.App_Map_Report_Detail2, getString(StringRes.App_Map_Day1), " ${data.count2} ", recount, "$percens%")
                        widgetTip.detailOne.text = SafetyReportActivity.SafetyReportSpanHelper.buildBoldText(detail1, " ${data.count1} ")
                        widgetTip.detailTwo.text = SafetyReportActivity.SafetyReportSpanHelper.buildBoldText(detail2, " ${data.count2} ", "$percens%")
                    }

                    3 -> {
                        detail1 = getString(StringRes.App_Map_Report_Detail1, getString(StringRes.App_Map_Day2), cityNameLazy.value, " ${data.count1} ")
                        detail2 = getString(StringRes.App_Map_Report_Detail2, getString(StringRes.App_Map_Day2), " ${data.count2} ", recount, "$percens%")
                        widgetTip.detailOne.text = SafetyReportActivity.SafetyReportSpanHelper.buildBoldText(detail1, " ${data.count1} ")
                        widgetTip.detailTwo.text = SafetyReportActivity.SafetyReportSpanHelper.buildBoldText(detail2, " ${data.count2} ", "$percens%")
                    }

                    else -> {
                        detail1 = getString(StringRes.App_Map_Report_Detail1, getString(StringRes.App_Map_Day2), cityNameLazy.value, " ${data.count1} ")
                        detail2 = getString(StringRes.App_Map_Report_Detail2, getString(StringRes.App_Map_Day2), " ${data.count2} ", recount, "$percens%")
                        widgetTip.detailOne.text = SafetyReportActivity.SafetyReportSpanHelper.buildBoldText(detail1, " ${data.count1} ")
                        widgetTip.detailTwo.text = SafetyReportActivity.SafetyReportSpanHelper.buildBoldText(detail2, " ${data.count2} ", "$percens%")
                    }
                }
            }
        }
    }

    /**
     * Close, add and more each only dismiss, allowing state loss so the call does not throw after
     * the host's state has been saved.
     */
    override fun initData() {
        binding?.apply {
            actionClose.setOnClick {
                dismissAllowingStateLoss()
            }
            tvAdd.setOnClick {
                dismissAllowingStateLoss()
            }
            tvMore.setOnClick {
                dismissAllowingStateLoss()
            }
        }
    }
}
