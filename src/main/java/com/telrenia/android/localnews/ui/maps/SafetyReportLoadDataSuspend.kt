/*
 * Loads a safety report for the activity's current city and fills the report screen with it. The
 * function turns on the refresh spinner, disables clStart and waits for the repository query.
 * Afterwards it restores both controls and then takes one of two paths. A null result shows the
 * no-network view. Otherwise it fills the summary, two bolded detail lines, the crime report view
 * and the tips list. It reads its inputs from the activity and writes to its binding and adapter,
 * so it must resume on the main thread.
 */
package com.telrenia.android.localnews.ui.maps

import androidx.core.view.isVisible
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.SafetyCityReport
import app.maps.CrimeMapLabels
import app.maps.SafetyReportRepository

internal suspend fun loadDataSuspend(instance: SafetyReportActivity) {
        val binding = instance.binding
        // The spinner stays on and clStart stays disabled for as long as the query below is
        // suspended.
        binding.swipeRefresh.isRefreshing = true

        // The content is shown before the query starts, which clears any no-network state left
        // over from an earlier failed load.
        instance.noNetworkView.value.isVisible = false
        binding.svContent.isVisible = true
        binding.layoutTop.clStart.isEnabled = false

        // A null result is treated as a failed load and leads to the no-network branch below.
        val report = SafetyReportRepository.querySafetyReportAndNews(
            instance.currentCity,
            instance.reportType,
            instance.forCityType,
            0,
            "all",
        )

        // Both controls are restored before branching, so the spinner goes off and clStart is
        // enabled on either outcome.
        binding.swipeRefresh.isRefreshing = false
        binding.layoutTop.clStart.isEnabled = true
        if (report == null) {
            instance.noNetworkView.value.isVisible = true
            binding.svContent.isVisible = false
        } else {
            instance.noNetworkView.value.isVisible = false
            binding.svContent.isVisible = true

            binding.summaryText.text = instance.getString(R.string.App_Map_Report_Sum) + ": " + report.count1
            // Percentage change of the current count against the previous one
            val rate: Int
            val to: String
            // For count1=15 and count2=10, the rate is 5*100/10=50 and labelled an increase. For
            // count1=6 and count2=8, it is 2*100/8=25 and labelled a decrease, since integer
            // division drops the fraction. When count2 is 0 there is no division: the rate is 0 if
            // count1 is also 0, otherwise 100.
            if (report.count2 > 0) {
                if (report.count1 >= report.count2) {
                    rate = (report.count1 - report.count2) * 100 / report.count2
                    to = instance.getString(R.string.App_Map_Report_increase)
                } else {
                    rate = (report.count2 - report.count1) * 100 / report.count2
                    to = instance.getString(R.string.App_Map_Report_decrease)
                }
            } else {
                rate = if (report.count1 == 0) 0 else 100
                to = instance.getString(R.string.App_Map_Report_increase)
            }

            // A forCityType of 1 names the city; any other value names the state.
            val dayName = if (instance.forCityType == 1) instance.currentCity.displayCityName else instance.currentCity.stateName
            // Type 2 fills the Detail1 and Detail2 templates with the Day1 label, while type 3 and
            // every unlisted type use the Day2 label. Type 1 uses Detail3 and Detail4, which take
            // no day label. The counts are padded with spaces in both the template and the
            // buildBoldText argument, so that the highlighted text matches the formatted text
            // exactly.
            when (instance.reportType) {
                2 -> {
                    val f1 = instance.getString(R.string.App_Map_Report_Detail1, instance.getString(R.string.App_Map_Day1), dayName, " ${report.count1} ")
                    val f2 = instance.getString(R.string.App_Map_Report_Detail2, instance.getString(R.string.App_Map_Day1), " ${report.count2} ", to, "$rate%")
                    binding.detailText1.text = SafetyReportActivity.SafetyReportSpanHelper.buildBoldText(f1, " ${report.count1} ")
                    binding.detailText2.text = SafetyReportActivity.SafetyReportSpanHelper.buildBoldText(f2, " ${report.count2} ", "$rate%")
                }
                3 -> {
                    val f1 = instance.getString(R.string.App_Map_Report_Detail1, instance.getString(R.string.App_Map_Day2), dayName, " ${report.count1} ")
                    val f2 = instance.getString(R.string.App_Map_Report_Detail2, instance.getString(R.string.App_Map_Day2), " ${report.count2} ", to, "$rate%")
                    binding.detailText1.text = SafetyReportActivity.SafetyReportSpanHelper.buildBoldText(f1, " ${report.count1} ")
                    binding.detailText2.text = SafetyReportActivity.SafetyReportSpanHelper.buildBoldText(f2, " ${report.count2} ", "$rate%")
                }
                1 -> {
                    val tp = "$rate%"
                    val f1 = instance.getString(R.string.App_Map_Report_Detail3, dayName, " ${report.count1} ")
                    val f2 = instance.getString(R.string.App_Map_Report_Detail4, " ${report.count2} ", to, "$rate%")
                    binding.detailText1.text = SafetyReportActivity.SafetyReportSpanHelper.buildBoldText(f1, " ${report.count1} ")
                    binding.detailText2.text = SafetyReportActivity.SafetyReportSpanHelper.buildBoldText(f2, " ${report.count2} ", tp)
                }
                else -> {
                    val f1 = instance.getString(R.string.App_Map_Report_Detail1, instance.getString(R.string.App_Map_Day2), dayName, " ${report.count1} ")
                    val f2 = instance.getString(R.string.App_Map_Report_Detail2, instance.getString(R.string.App_Map_Day2), " ${report.count2} ", to, "$rate%")
                    binding.detailText1.text = SafetyReportActivity.SafetyReportSpanHelper.buildBoldText(f1, " ${report.count1} ")
                    binding.detailText2.text = SafetyReportActivity.SafetyReportSpanHelper.buildBoldText(f2, " ${report.count2} ", "$rate%")
                }
            }

            // With no categories returned, zero-count entries are built so the report view still
            // lists categories. They come from every CrimeMapLabels key except "all", or from the
            // config's list, which adds nothing when it is null.
            if (report.list.isEmpty()) {
                val crimeReport = mutableListOf<SafetyCityReport>()
                val config = instance.currentCrimeConfig
                if (config == null) {
                    CrimeMapLabels.topCategoryLabels.keys
                        .filter { it != "all" }
                        .forEach { crimeReport.add(SafetyCityReport(it, it, 0, 0)) }
                } else {
                    val crimeImagePathMap = config.list
                    crimeImagePathMap?.forEach { crimeReport.add(SafetyCityReport(it.topCategory, it.topCategory, 0, 0)) }
                }
                binding.crimeReportView.setReportData(2, instance.currentCity, instance.reportType, report.forCity, crimeReport)
                instance.adapter.items.run {
                    clear()
                    // The violence tips are the default here, one adapter item per line of the
                    // string.
                    addAll(instance.getString(R.string.App_Crime_ReportTips_Violence).split("\n").toList())
                }
                instance.adapter.notifyDataSetChanged()
            } else {
                binding.crimeReportView.setReportData(2, instance.currentCity, instance.reportType, report.forCity, report.list)
                // The list is non-empty on this branch, so maxBy does not throw; on a tie it keeps
                // the first category with the highest count.
                val max = report.list.maxBy { it.count }
                // A key that matches none of these falls back to the violence tips.
                val tips = when (max.topCategoryKey) {
                    "Violent Crime" -> instance.getString(R.string.App_Crime_ReportTips_Violence)
                    "Property Crime" -> instance.getString(R.string.App_Crime_ReportTips_PropertyCrime)
                    "Public Safety" -> instance.getString(R.string.App_Crime_ReportTips_PublicSafety)
                    "Drugs And Cybercrime" -> instance.getString(R.string.App_Crime_ReportTips_DrugandCyber)
                    "Social Order" -> instance.getString(R.string.App_Crime_ReportTips_AganistPublicOrder)
                    "Other Crime" -> instance.getString(R.string.App_Crime_ReportTips_OtherCrimes)
                    else -> instance.getString(R.string.App_Crime_ReportTips_Violence)
                }

                instance.adapter.items.run {
                    clear()
                    addAll(tips.split("\n").toList())
                }
                // A full notify is needed because the whole list was replaced.
                instance.adapter.notifyDataSetChanged()
            }
        }
    }
