package com.telrenia.android.localnews.network.rsp.pay

/** Why the product list is rebuilt: first show, or a switch of plan. */
enum class UpdateProduction {
    INIT,
    SWITCH
}
