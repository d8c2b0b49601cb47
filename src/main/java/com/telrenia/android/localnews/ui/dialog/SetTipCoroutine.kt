/*
 * Works out the reward shown in the accept-notice tip and hands it to setTipSpan on the main
 * thread. The points come from the task with id 1 in the refreshed task list, or are 500 when no
 * such task exists or its points convert to 0. The currency amount divides those points by the
 * cached CurrencyInfo charge rate and uses its symbol. When no positive rate is cached, it uses
 * the country config's pointsRatio and currency instead.
 */
package com.telrenia.android.localnews.ui.dialog

import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.network.rsp.CurrencyInfo
import com.telrenia.android.localnews.network.rsp.TaskItem
import com.tencent.mmkv.MMKV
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

suspend fun LocalAcceptNoticeTipDialog.setTip() {
    val user = UserCenter.getUser()
    val countryCode = user?.lastCountry ?: CountryLocator.detectCountryCode()
    UserCenter.getUser()?.lastCountry
    CountryLocator.detectCountryCode()

    // Countries without an entry fall back to defaultConfig.
    val countryConfig =
        NoticePermissionDialog.countryConfigs[countryCode] ?: NoticePermissionDialog.defaultConfig
    val tasks = refreshTaskState()
    val sortedList = ArrayList<TaskItem>()
    for (task in tasks) {
        // 1 is the id of the notice permission task
        if (task.id == 1) {
            sortedList.add(task)
        }
    }
    sortedList.size
    // Only the first matching task is used, and its points are converted with toInt.
    var pointAmount = if (!sortedList.isEmpty()) {
        sortedList[0].points.toInt().also {
            sortedList[0].toString()
        }
    } else {
        0
    }

    var totalPoints = 0
    var rate = 0
    var symbol = ""
    val info: CurrencyInfo? = try {
        var json = ""
        try {
            // If the read fails or the key is missing, json keeps its initial value; any exception
            // from parsing makes info null.
            val cached = MMKV.defaultMMKV().decodeString("mmkv_key_cache_currency_info")
            if (cached != null) {
                json = cached
            }
        } catch (e: Exception) {
            e.toString()
        }
        f0_2.getGson().fromJson(json, CurrencyInfo::class.java) as CurrencyInfo?
    } catch (e: Exception) {
        e.toString()
        null
    }
    totalPoints =
        if (pointAmount == 0) 500.also {
            countryConfig.toString()
            countryConfig.javaClass
        } else pointAmount

    info?.chargeRate
    info.toString()
    rate = info?.chargeRate ?: 0

    symbol = info?.symbol ?: "$"

    // Example: 500 points with no cached rate and a pointsRatio of 1000 gives 0.50 in the config
    // currency. With a cached rate of 300 it gives 1.67, because the division rounds up with
    // CEILING.
    val (currencySymbol, currencyAmount) = if (rate <= 0) {
        val rateCurrent = countryConfig.pointsRatio
        countryConfig.toString()
        countryConfig.currency to BigDecimal(totalPoints.toString())
            .divide(BigDecimal(rateCurrent.toString()), 2, RoundingMode.CEILING)
            .setScale(2, RoundingMode.HALF_UP)
            .toString()
    } else {
        info.toString()
        symbol to BigDecimal(totalPoints.toString())
            .divide(BigDecimal(rate.toString()), 2, RoundingMode.CEILING).setScale(
                2,
                RoundingMode.HALF_UP
            )
            .toString()
    }
    // The amount is formatted again with the current locale's symbols, so the decimal separator
    // can differ from the plain string computed above.
    val currencyFormat = DecimalFormat(
        "0.00", DecimalFormatSymbols(
            (ViewUtils.currentLocale())
        )
    ).format(currencyAmount.toBigDecimal())
    val pointAmountText = ViewUtils.formatPoints(totalPoints).toString()
    val currencyAmountText = currencySymbol + currencyFormat

    withContext(Dispatchers.Main) {
        setTipSpan(pointAmountText, currencyAmountText)
    }
}
