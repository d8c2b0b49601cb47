package com.telrenia.android.localnews.network.rsp

/** What a shared link's code stands for (the item's parameters, as the share page sent them). */
data class GetShareInfoByCodeResp(
    val param: Map<String, Any>? = null
)
