package com.telrenia.android.localnews.model

/**
 * How pushes of a type (pushType) are shown (table push_config): how often they are pulled, in which
 * hours, on the lock screen or not, with sound or vibration, and how the pop-up window closes.
 */
data class PushConfig(
    var pushType: String = "",
    var pullFreq: Int = 0,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var preLoadAd: Int = 0,
    var isHang: Int = 0,
    var screenStatus: Int = 0,
    var lightScreen: Int = 0,
    var needSound: Int = 0,
    var needVibrate: Int = 0,
    var maskReturnKey: Int = 0,
    var closePopWindow: Int = 0,
    var useAc: Int = 0,
    var firstDayEffect: Int = 0,
    var showDetail: Int = 0,
    var showExpire: Int = 0,
    var updateTime: Int = 0,
    var langscapeDisplay: Int = 0,
    var receptionDisplay: Int = 0,
    var maxFlag: Int = 0,
    var allowClean: Int = 0,
    var closePopWindowByUnlock: Int = 0,
    var isMute: Int = 0,
    var noticeCount: Int = 0,
    var noticeExpire: Int = 0,
    var sysFlag: Int = 0,
    var memType: Int = 0
) {
    var id: Long = 0

    /** The notification stays (hangs) in the shade until opened. */
    val isResident: Boolean get() = isHang == 1

    /** Shown without sound and vibration. */
    val isSilentPush: Boolean get() = isMute == 1 || (needSound == 0 && needVibrate == 0)
}
