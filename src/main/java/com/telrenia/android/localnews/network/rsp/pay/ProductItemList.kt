package com.telrenia.android.localnews.network.rsp.pay

/** The subscription plans on offer. */
data class ProductItemList(
    val list: List<SubscriptionProduct> = emptyList()
)
