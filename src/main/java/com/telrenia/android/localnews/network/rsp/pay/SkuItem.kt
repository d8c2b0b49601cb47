package com.telrenia.android.localnews.network.rsp.pay

/** A store product; isBuy once the user bought it. */
data class SkuItem(
    val sku: String = ""
) {
    var isBuy: Boolean = false
}
