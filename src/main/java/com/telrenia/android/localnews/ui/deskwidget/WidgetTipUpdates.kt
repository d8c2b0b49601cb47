package com.telrenia.android.localnews.ui.deskwidget

import android.content.Context
import app.binding.DeskWidgetTipBinding
import app.dimen.TimeUtils
import app.location.CityLocator
import app.res2.StringRes

/** Fills the long weather widget's preview on the quick-add screen: the current city and the time. */
class LongWeatherTipUpdate(val context: Context, val binding: DeskWidgetTipBinding) {
    fun setup() = showPlace(context, binding)
}

/** Fills the small weather widget's preview on the quick-add screen. */
class MinWeatherTipUpdate(val context: Context, val binding: DeskWidgetTipBinding) {
    fun setup() = showPlace(context, binding)
}

/** Fills the long news widget's preview on the quick-add screen: its title and the time. */
class LongNewsTipUpdate(val context: Context, val binding: DeskWidgetTipBinding) {
    fun setup() = showNews(context, binding)
}

/** Fills the small news widget's preview on the quick-add screen. */
class MinNewsTipUpdate(val context: Context, val binding: DeskWidgetTipBinding) {
    fun setup() = showNews(context, binding)
}

private fun showPlace(context: Context, binding: DeskWidgetTipBinding) {
    val city = CityLocator.CityLocatorHelper.getCurrentCity()
    binding.tvTitle.text = city.cityName.ifEmpty { city.stateName }
    binding.tvUpdateTime.text = TimeUtils.formatTime(context, System.currentTimeMillis(), null)
}

private fun showNews(context: Context, binding: DeskWidgetTipBinding) {
    binding.tvTitle.setText(StringRes.App_Top_News)
    binding.tvUpdateTime.text = TimeUtils.formatTime(context, System.currentTimeMillis(), null)
}
