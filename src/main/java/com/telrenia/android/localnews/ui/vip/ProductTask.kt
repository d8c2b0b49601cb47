package com.telrenia.android.localnews.ui.vip

import app.user.NewsApiHolder
import billing.BillingClientWrapper
import com.telrenia.android.localnews.network.rsp.pay.ProductItemList

/** The subscription plans the server sells. */
object ProductTask {
    /** Asks the server for its plans and keeps the answer for the screens that show them; null when it can't. */
    suspend fun reqProductItemList(): ProductItemList? {
        val list = NewsApiHolder.collectAll { fetchPayGoods() }.response?.data ?: return null
        BillingClientWrapper.products = list
        return list
    }
}
