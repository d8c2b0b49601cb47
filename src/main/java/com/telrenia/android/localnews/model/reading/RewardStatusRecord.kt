package com.telrenia.android.localnews.model.reading

/**
 * What the device last knew of a user's reward review for a month (dateType 1: monthly);
 * needCheck while the review is open, lastRequestTime when it was last asked (ms).
 */
data class RewardStatusRecord(
    val userId: Long = 0,
    val country: String = "",
    val dateType: Int = 0,
    val month: Int = 0,
    var needCheck: Boolean = false,
    var auditStatus: Int = -1
) {
    var lastRequestTime: Long = 0

    /** The review state the server gave last. */
    var requestStatus: Int = -1

    /** True when the last request is at least a day (less one hour of tolerance) old. */
    fun checkWithOneDayTolerance(): Boolean =
        System.currentTimeMillis() - lastRequestTime >= DAY - HOUR

    companion object {
        private const val HOUR = 60 * 60 * 1000L
        private const val DAY = 24 * HOUR
    }
}
