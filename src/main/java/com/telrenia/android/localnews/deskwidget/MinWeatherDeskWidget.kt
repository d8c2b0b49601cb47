/*
 * Forwards every system update of this provider's widget ids to DeskWidgetHelper.update as
 * MIN_WEATHER, which adds the current city's name and temperature.
 */
package com.telrenia.android.localnews.deskwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

/** Home-screen widget; drawn by DeskWidgetHelper. */
class MinWeatherDeskWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray) =
        DeskWidgetHelper.update(context, manager, ids, DeskWidgetHelper.WidgetType.MIN_WEATHER)
}
