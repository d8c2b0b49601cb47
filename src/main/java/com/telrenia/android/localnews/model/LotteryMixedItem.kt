package com.telrenia.android.localnews.model

/** A row of the lottery results list: a result or an ad. */
sealed class LotteryMixedItem {
    open fun checkDrawDivider(): Boolean = true

    data class Item(val data: LotteryData) : LotteryMixedItem()
    data class AdItem(val positionId: String) : LotteryMixedItem() {
        override fun checkDrawDivider(): Boolean = false
    }
}
