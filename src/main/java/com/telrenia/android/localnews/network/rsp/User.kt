package com.telrenia.android.localnews.network.rsp

import app.res2.DrawableIds
import com.telrenia.android.localnews.R

/**
 * The signed-in (or guest) user as the server keeps it: place, language and the notice switches
 * (1 on, 0 off).
 */
data class User(
    var id: Long = 0,
    var accountThirdId: String = "",
    var isNew: Boolean = false,
    var appLanguage: String = "",
    var country: String = "",
    var lastCountry: String = "",
    var city: String = "",
    var cityShow: String = "",
    var userCityShow: String = "",
    var cityName: String = "",
    var stateName: String = "",
    var cityNameAscii: String = "",
    var stateNameAscii: String = "",
    var adminCode: String = "",
    var postalCode: String = "",
    var serviceCityId: String = "",
    var lat: String = "0",
    var lon: String = "0",
    var favorCount: Int = 0,
    var preferenceCategories: ArrayList<Int>? = null,
    var noticeFreq: Int = 1,
    var dndMode: Int = 0,
    var soundVibration: Int = 1,
    var interactInfoForSelf: Int = 1,
    var hotNewsNotice: Int = 1,
    var programNewsNotice: Int = 1,
    var editNewsNotice: Int = 1,
    var countryNewsNotice: Int = 1,
    var historyNewsNotice: Int = 1,
    var weatherNotice: Int = 1,
    var badWeatherNotice: Int = 1,
    var dailyPaperNotice: Int = 1,
    var morningPaperNotice: Int = 1,
    var eveningPaperNotice: Int = 1,
    var safeMapNotice: Int = 1,
    var simpleNewsNotice: Int = 1,
    var googleTrendNotice: Int = 1,
    var signInNotice: Int = 1,
    var dailyPaperCompact: Int = 0,
    var hotNewsDailyPaperCompact: Int = 0,
    var weatherCompact: Int = 0,
    var replyNotice: Int = 1,
    var referNotice: Int = 1,
    var likeNotice: Int = 1,
    var commentNotice: Int = 1,
    var likeContentNotice: Int = 1,
    var name: String = "",
    var photo: String = "",
    var joinTime: Long = 0,
    var followCount: Int = 0,
    /** Notifications come without sound. */
    var isMute: Boolean = false
) {
    fun isUserMexico(): Boolean = lastCountry == "MX"

    /**
     * Whether one of the switches that only a VIP may turn off (breaking, edited, headline and
     * history news, the safety map, the top-news and weather compact notices) is off: a user who
     * is no longer VIP gets them back on ([resetVipNoticeSwitch]).
     */
    fun isVipNoticeNeedToReset(): Boolean =
        countryNewsNotice != 1 || editNewsNotice != 1 || programNewsNotice != 1 || historyNewsNotice != 1 ||
            safeMapNotice != 1 || hotNewsDailyPaperCompact != 1 || weatherCompact != 1

    /** Turns the VIP-only switches back on. */
    fun resetVipNoticeSwitch() {
        countryNewsNotice = 1
        editNewsNotice = 1
        programNewsNotice = 1
        historyNewsNotice = 1
        safeMapNotice = 1
        hotNewsDailyPaperCompact = 1
        weatherCompact = 1
    }

    /** The flag of the user's country. */
    val countryDrawableRes: Int
        get() = when (lastCountry) {
            "US" -> DrawableIds.united_states
            "CA" -> DrawableIds.canada
            "MX" -> DrawableIds.mexico
            "AR" -> DrawableIds.argentina
            "CL" -> DrawableIds.chile
            "CO" -> DrawableIds.colombia
            "PE" -> DrawableIds.peru
            "UY" -> DrawableIds.uruguay
            "VE" -> DrawableIds.venezuela
            "GY" -> DrawableIds.guyana
            "NZ" -> DrawableIds.new_zealand
            "AU" -> DrawableIds.australia
            "SG" -> DrawableIds.singapore
            else -> DrawableIds.others
        }

    /** The languages the app offers in the user's country, the default first. */
    val countryLanguageRes: IntArray
        get() = when (lastCountry) {
            "US" -> intArrayOf(R.string.App_English_US, R.string.App_Spanish_US)
            "CA" -> intArrayOf(R.string.App_English_Canada, R.string.App_French_Canada)
            "MX", "AR", "CL", "CO", "PE", "UY", "VE" -> intArrayOf(R.string.App_Spanish_US)
            else -> intArrayOf(R.string.App_English_US)
        }
}
