/*
 * Shows a dialog-style screen that previews each home-screen widget and lets the user pin any of
 * them. initView fills the preview layouts: some get fixed texts and images, the two safety map
 * previews get a night-mode drawable and the current city, and the four weather and news previews
 * are set up in coroutines launched on the activity's lifecycle scope. initData wires eight
 * buttons to DeskWidgetHelper.gotoDeskAddWidget, each with its own WidgetType. The callback of
 * those calls sets fromWidget, which onResume reads to record a task event once DeskWidgetHelper
 * reports a widget as added.
 */
package com.telrenia.android.localnews.ui.deskwidget

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseDialogActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import app.binding.DeskWidgetQuickAddBinding
import ui.factory.RankingOrWidgetFactory
import kotlinx.coroutines.launch
import app.location.CityLocator.CityLocatorHelper as CityLocator
import app.res2.DrawableIds
import app.res2.StringRes
import app.task.AnalyticsEvent
import app.task.updateTaskItem
import app.dimen.Analytics
import app.dimen.TimeUtils
import app.dimen.click
import app.dimen.ViewUtils
import app.dimen.dp

class DeskWidgetQuickAddActivity : BaseDialogActivity<DeskWidgetQuickAddBinding>() {
    companion object {
        /**
         * Zero, passed to updateTaskItem as a Long in onResume.
         */
        const val NO_SOURCE = 0
    }

    private val deferredHelper by lazy(RankingOrWidgetFactory(1))
    /**
     * Starts false and becomes true only in the gotoDeskAddWidget callbacks in initData. Once true
     * it stays true for the life of this instance, so every later onResume repeats the
     * added-widget check.
     */
    var fromWidget = false

    override fun onResume() {
        super.onResume()
        // Both checks must pass before the event is recorded. fromWidget skips resumes that did
        // not follow an add request, and isWidgetAdded confirms that a widget is actually pinned.
        if (fromWidget) {
            if (DeskWidgetHelper.isWidgetAdded()) {
                updateTaskItem(AnalyticsEvent.DESK_WIDGET, NO_SOURCE.toLong())
            }
        }
    }

    override fun createBinding(container: ViewGroup?): DeskWidgetQuickAddBinding =
        DeskWidgetQuickAddBinding.inflate(layoutInflater, container, false)

    override fun initView() {
        val title = getString(StringRes.App_Widget_Fastadd)
        setToolbarTitle(title)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        // The extra holds the name of a WidgetType constant. When the extra is missing, fromKey is
        // null and no analytics event is logged.
        val from = intent.getStringExtra("EX_KEY_FROM")
        // valueOf needs an exact constant name, so a string that is present but does not match
        // throws instead of giving null.
        val fromKey = if (from != null) DeskWidgetHelper.WidgetType.valueOf(from) else null

        fromKey?.let {
            Analytics.logEvent("Widget_Show", "From", it.label)
        }

        binding.run {
            layoutTrendsWidgetTip.run {
                // Formats the current time, so the preview shows the moment the screen was built.
                tvUpdateTime.text = TimeUtils.formatTime(
                    this@DeskWidgetQuickAddActivity,
                    System.currentTimeMillis(),
                    null
                )
                tvTitle.setText(StringRes.App_Widget_Tip5)
                tvCount.text = "500K"
                tvDesc.setText(StringRes.App_Widget_Tip6)
                // Glide.with(ivCover) ties the load to the view. CenterCrop runs before
                // RoundedCorners, so the corners are rounded on the cropped frame. The radius is 4
                // dp converted to whole pixels.
                Glide.with(ivCover).load(DrawableIds.dialog_notice_permission_2)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(4.dp.toInt())
                        )
                    )
                    .into(ivCover)
            }

            layoutSafetyMapWidgetTip.run {
                // Load the drawable in its night-mode variant
                val config = Configuration(resources.configuration)
                // Clears the night bits and then sets night-yes. Kotlin's infix and/or run left to
                // right, so the and is applied first. For a normal day uiMode of 0x11, masking
                // with the inverse of 0x30 leaves 0x01, and or-ing 0x20 gives 0x21.
                config.uiMode = config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or Configuration.UI_MODE_NIGHT_YES
                // A context built from the changed configuration resolves the night-qualified
                // drawable, while the activity keeps its own configuration.
                val bgRes = createConfigurationContext(config).resources.getDrawable(
                    DrawableIds.set_your_primary_location,
                    null
                )
                ivIcon.setImageDrawable(bgRes)
                val city = CityLocator.getCurrentCity()
                // Falls back to the state name when the city name is empty.
                val place = city.cityName.ifEmpty { city.stateName }
                tvTotal.text = "${getString(StringRes.App_Map_Report_Sum)}: ${187}"
                val star = getString(StringRes.App_Map_Report_increase)
                val detail1 =
                    getString(
                        StringRes.App_Map_Report_Detail1,
                        getString(StringRes.App_Map_Day2),
                        place,
                        " 187 "
                    )
                val detail2 =
                    getString(
                        StringRes.App_Map_Report_Detail2,
                        getString(StringRes.App_Map_Day2),
                        " 2225 ",
                        star,
                        "91%"
                    )
                // The strings passed to buildBoldText must match the getString arguments exactly,
                // spaces included, or the bold span has no text to match.
                tvDetail1.text = SafetyReportActivity.SafetyReportSpanHelper.buildBoldText(
                    detail1,
                    " 187 "
                )
                tvDetail2.text = SafetyReportActivity.SafetyReportSpanHelper.buildBoldText(
                    detail2,
                    " 2225 ",
                    "91%"
                )
            }

            layoutMinSafetyMapWidgetTip.run {
                // Load the drawable in its night-mode variant
                val config = Configuration(resources.configuration)
                config.uiMode = config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or Configuration.UI_MODE_NIGHT_YES
                // Repeats the night-mode lookup above, this time for the background of the small
                // safety map preview.
                val bgRes = createConfigurationContext(config).resources.getDrawable(
                    DrawableIds.set_your_primary_location,
                    null
                )
                ivBg.setImageDrawable(bgRes)
                tvTotal.setText(StringRes.App_Map_Report_Sum)
                tvTotalCount.text = "187"
            }

            layoutMinTrendsWidgetTip.run {
                tvGoogleTrend.setText(StringRes.App_Widget_Tip5)
                tvApproxTraffic.text = "500K"
                Glide.with(ivBg).load(DrawableIds.dialog_notice_permission_2)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(4.dp.toInt())
                        )
                    )
                    .into(ivBg)
            }

            // Each preview gets its own coroutine, so a slow setup in one does not hold back the
            // others. lifecycleScope cancels all four when the activity is destroyed.
            lifecycleScope.launch {
                LongWeatherTipUpdate(
                    context = this@DeskWidgetQuickAddActivity,
                    binding = binding.layoutLongWeatherWidgetTip
                ).setup()
            }

            lifecycleScope.launch {
                LongNewsTipUpdate(
                    context = this@DeskWidgetQuickAddActivity,
                    binding = binding.layoutLongNewsWidgetTip
                ).setup()
            }

            lifecycleScope.launch {
                MinWeatherTipUpdate(
                    context = this@DeskWidgetQuickAddActivity,
                    binding = binding.layoutMinWeatherWidgetTip
                ).setup()
            }

            lifecycleScope.launch {
                MinNewsTipUpdate(
                    context = this@DeskWidgetQuickAddActivity,
                    binding = binding.layoutMinNewsWidgetTip
                ).setup()
            }
        }
    }

    /**
     * Each button passes a different WidgetType. The trailing lambda only records that an add was
     * requested; the check that a widget was really added happens in onResume.
     */
    override fun initData() {
        binding.run {
            tvBigTrends.click {
                DeskWidgetHelper.gotoDeskAddWidget(
                    this@DeskWidgetQuickAddActivity,
                    DeskWidgetHelper.WidgetType.TRENDS
                ) {
                    fromWidget = true
                }
            }

            tvBigSafetyMap.click {
                DeskWidgetHelper.gotoDeskAddWidget(
                    this@DeskWidgetQuickAddActivity,
                    DeskWidgetHelper.WidgetType.SAFETY_MAP
                ) {
                    fromWidget = true
                }
            }

            tvMinTrends.click {
                DeskWidgetHelper.gotoDeskAddWidget(
                    this@DeskWidgetQuickAddActivity,
                    DeskWidgetHelper.WidgetType.MIN_TRENDS
                ) {
                    fromWidget = true
                }
            }

            tvMinSafetyMap.click {
                DeskWidgetHelper.gotoDeskAddWidget(
                    this@DeskWidgetQuickAddActivity,
                    DeskWidgetHelper.WidgetType.MIN_SAFETY_MAP
                ) {
                    fromWidget = true
                }
            }

            tvMinNews.click {
                DeskWidgetHelper.gotoDeskAddWidget(
                    this@DeskWidgetQuickAddActivity,
                    DeskWidgetHelper.WidgetType.MIN_NEWS
                ) {
                    fromWidget = true
                }
            }

            tvMinWeather.click {
                DeskWidgetHelper.gotoDeskAddWidget(
                    this@DeskWidgetQuickAddActivity,
                    DeskWidgetHelper.WidgetType.MIN_WEATHER
                ) {
                    fromWidget = true
                }
            }

            tvLongNews.click {
                DeskWidgetHelper.gotoDeskAddWidget(
                    this@DeskWidgetQuickAddActivity,
                    DeskWidgetHelper.WidgetType.LONG_NEWS
                ) {
                    fromWidget = true
                }
            }

            tvLongWeather.click {
                DeskWidgetHelper.gotoDeskAddWidget(
                    this@DeskWidgetQuickAddActivity,
                    DeskWidgetHelper.WidgetType.LONG_WEATHER
                ) {
                    fromWidget = true
                }
            }
        }
    }
}
