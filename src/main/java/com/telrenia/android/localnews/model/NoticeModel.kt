/*
 * Each subclass is one kind of notices-list row, and a when over the sealed class covers all four.
 */
package com.telrenia.android.localnews.model

/** A row of the notices list. */
sealed class NoticeModel {
    data class NoticeItem(val notice: Notice) : NoticeModel()
    /**
     * A plain class, so two dividers are never equal, unlike the data-class rows.
     */
    class NoticeDividerItem : NoticeModel()
    data class BannedTipItem(val bannedType: Int, val bannedTime: Long) : NoticeModel()
    data class RecommendNewsNotice(val desc: String) : NoticeModel()
}
