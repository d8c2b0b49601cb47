package com.telrenia.android.localnews.network.rsp

/** Something points can be exchanged for (VIP days: dayType). */
data class TaskPointsGoodsListRsp(
    val itemId: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val points: Long? = null,
    val priceUnit: String? = null,
    val priceValue: Double? = null,
    val dayType: Int? = null
)
