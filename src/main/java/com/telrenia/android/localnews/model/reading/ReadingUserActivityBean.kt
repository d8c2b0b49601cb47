package com.telrenia.android.localnews.model.reading

import android.content.Context
import com.telrenia.android.localnews.R

/** The user's part in a reading activity; auditStatus is the review state of their reward (0 to claim, 2 paid, 3 refused, 4 closed). */
data class ReadingUserActivityBean(
    val auditStatus: Int = 0
) {
    /** The hint shown for the review state (empty for states without one). */
    fun getStatusHintContent(context: Context): String = when (auditStatus) {
        AUDIT_CLAIM -> context.getString(R.string.App_Reading_Status_Claim)
        AUDIT_SUCCEED -> context.getString(R.string.App_Reading_Status_Succeed)
        AUDIT_FAILED -> context.getString(R.string.App_Reading_Status_Failed)
        else -> ""
    }

    /** The review is finished: paid out, refused, or closed. */
    fun statusOver(): Boolean = auditStatus == AUDIT_SUCCEED || auditStatus == AUDIT_FAILED || auditStatus == AUDIT_CLOSED

    /** A state the user is told about: reward to claim, paid out, or refused. */
    fun isHintStatus(): Boolean = auditStatus == AUDIT_CLAIM || auditStatus == AUDIT_SUCCEED || auditStatus == AUDIT_FAILED

    companion object {
        const val AUDIT_CLAIM = 0
        const val AUDIT_SUCCEED = 2
        const val AUDIT_FAILED = 3
        const val AUDIT_CLOSED = 4
    }
}
