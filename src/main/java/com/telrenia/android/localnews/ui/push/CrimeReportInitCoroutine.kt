/*
 * Fills the full-screen crime report popup from the report that CrimeReportPushActivity.loadReport
 * returns, or closes the notification when there is none. run() reads the activity's binding,
 * screen size and pushConfig. It writes the title, total and two highlighted detail lines, fills a
 * three-column grid from the report list and attaches click handlers, and it logs the show event
 * in both branches.
 */
package com.telrenia.android.localnews.ui.push

import app.dimen.dp
import android.view.View
import android.widget.FrameLayout
import app.decoration.GridSpacingItemDecoration
import app.callbacks.ClickActionHandler
import app.callbacks.UiActionHandler
import app.newsdetail.CrimeReportHandler
import app.res2.StringRes
import text.TextJoiner
import app.dimen.Analytics
import app.dimen.ViewUtils
import com.telrenia.android.localnews.ui.dialog.DeeplinkCrimeMapDialog.Companion.highlightText as highlight
import app.dimen.click

class CrimeReportInitCoroutine(
    private val activity: CrimeReportPushActivity
) {
    fun run() {
        val binding = activity.binding
        val report = CrimeReportPushActivity.loadReport()
        if (report != null) {
            // Sizes the root to the activity's screen dimensions so the popup covers the whole
            // screen.
            binding.root.layoutParams = FrameLayout.LayoutParams(activity.screenWidth, activity.screenHeight)

            activity.pushConfig?.let {
                it.toString()
                // Runs only when a push config was parsed; otherwise dismissMode and the root
                // click handler are left as they were.
                activity.dismissMode = it.closePopWindowByUnlock
                val closePopWindow = it.closePopWindow
                binding.llRoot.click(CrimeReportHandler(closePopWindow, activity))
            }

            val title = activity.getString(StringRes.App_Map_Report_Title)
            binding.tvTitle.text = title

            val reportSum = activity.getString(StringRes.App_Map_Report_Sum)
            binding.tvTotal.text = TextJoiner.join(report.count1, reportSum, ": ")

            // Percentage change of the current count against the previous one
            val percent: Int
            val increaseDesc: String
            // The change is measured against count2 with truncating integer division: count1 15
            // and count2 10 give 50 and increase, count1 6 and count2 10 give 40 and decrease, and
            // count1 4 and count2 3 give 33.
            if (report.count2 > 0) {
                if (report.count1 >= report.count2) {
                    val diff = report.count1 - report.count2
                    percent = diff * 100 / report.count2
                    increaseDesc = activity.getString(StringRes.App_Map_Report_increase)
                } else {
                    val diff = report.count2 - report.count1
                    percent = diff * 100 / report.count2
                    increaseDesc = activity.getString(StringRes.App_Map_Report_decrease)
                }
            } else {
                // With no previous count the change reads as 100 unless both counts are zero,
                // which gives 0, and either case is labelled an increase.
                percent = if (report.count1 == 0) 0 else 100
                increaseDesc = activity.getString(StringRes.App_Map_Report_increase)
            }

            // Falls back to adminName when cityName is null or empty.
            val city = if (!report.cityName.isNullOrEmpty()) {
                report.cityName
            } else {
                report.adminName
            }
            // The count is padded with spaces, and the same padded text is passed to highlight so
            // it matches the formatted string.
            val tvCount1 = activity.getString(StringRes.App_Map_Report_Detail3, city, " ${report.count1} ")
            val tvCount2 = activity.getString(StringRes.App_Map_Report_Detail4, " ${report.count2} ", increaseDesc, "$percent%")
            binding.tvDetail1.text = highlight(tvCount1, " ${report.count1} ")
            binding.tvDetail2.text = highlight(tvCount2, " ${report.count2} ", "$percent%")
            // Hidden when the list is null as well as when it is empty.
            binding.tvTypeTitle.visibility = if (report.list?.isEmpty() == false) View.VISIBLE else View.GONE

            val adapter = com.telrenia.android.localnews.ui.push.CrimeReportAdapter()
            val list = report.list
            // A null list leaves the adapter empty.
            adapter.items.clear()
            if (list != null) {
                adapter.items.addAll(list)
            }
            adapter.notifyDataSetChanged()

            binding.rvList.adapter = adapter
            val spanCount = 3
            binding.rvList.addItemDecoration(GridSpacingItemDecoration(spanCount, 8.dp.toInt()))

            binding.ivClose.click(UiActionHandler(activity, 14))
            binding.llContent.click(ClickActionHandler(activity, 12))
        } else {
            activity.closeNotification()
        }

        Analytics.logEvent("Sum_CrimeMap_ActivityShow")
    }
}
