package com.telrenia.android.localnews.model.reading

/** The user's part in a reading activity; auditStatus is the review state of their reward. */
data class ReadingUserActivityBean(
    val auditStatus: Int = 0
) {
    /** The review is finished (passed or refused). */
    fun statusOver(): Boolean = auditStatus == AUDIT_PASSED || auditStatus == AUDIT_REFUSED

    companion object {
        const val AUDIT_PASSED = 1
        const val AUDIT_REFUSED = 2
    }
}
