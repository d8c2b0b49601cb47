package com.telrenia.android.localnews.ui.dialog

import app.user.UserCenter
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.location.CityLocator2 as CountryLocator
import app.task.refreshTaskState
import app.dimen.ViewUtils

/**
 * Loads the reward of the notice permission task for the user's country and hands
 * the points text and the currency text to [callback] on the main thread.
 */
suspend fun NoticePermissionDialog.Companion.loadConfig(callback: (String, String) -> Unit) {
    val countryCode = UserCenter.getUser()?.lastCountry ?: CountryLocator.detectCountryCode()
    val config = NoticePermissionDialog.countryConfigs[countryCode]
        ?: NoticePermissionDialog.defaultConfig

    // Without a task with id 1, points are 0 and the currency text reads 0.00. Unlike setTip, zero
    // is not replaced by 500.
    val points = refreshTaskState().find { task ->
        task.id == 1
    }?.points?.toInt() ?: 0
    val pointsText = ViewUtils.formatPoints(points).toString()
    // Cached charge rates are not consulted here; only the country config is used. For example, 1
    // point at ratio 3 rounds up to 0.34.
    val currencyText = config.currency + DecimalFormat(
        "0.00", DecimalFormatSymbols(ViewUtils.currentLocale())
    ).format(
        BigDecimal(points).divide(BigDecimal(config.pointsRatio), 2, RoundingMode.CEILING)
    )

    withContext(Dispatchers.Main) {
        callback(pointsText, currencyText)
    }
}
