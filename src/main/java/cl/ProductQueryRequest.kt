package cl

import com.android.billingclient.api.PurchasesUpdatedListener

/** A store request of the VIP page: its products ([queryParams]) and who hears purchase updates. */
class ProductQueryRequest(builder: Builder) {
    val queryParams: ProductQueryParams? = builder.queryParams
    val purchaseListener: PurchasesUpdatedListener? = builder.purchaseListener

    class Builder {
        var queryParams: ProductQueryParams? = null
        var purchaseListener: PurchasesUpdatedListener? = null
    }
}
