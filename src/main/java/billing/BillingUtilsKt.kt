/*
 * Extension helpers for Play Billing objects: pick an offer token or the first paid pricing phase
 * from product details, and read the fields of billing results and purchases.
 */
package billing

import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * 获取第一个订阅优惠的 offerToken，没有则返回空字符串。
 */
fun ProductDetails.firstOfferToken(): String {
    val offerDetailsList = subscriptionOfferDetails
    var offerToken = ""
    // A null or empty offer list gives an empty string, and so does a first offer whose token is
    // empty; later offers are never checked.
    if (!offerDetailsList.isNullOrEmpty()) {
        val token = offerDetailsList[0].offerToken
        if (!TextUtils.isEmpty(token)) {
            offerToken = token
        }
    }
    return offerToken
}

/**
 * 获取订阅的付费配置信息。如果没有可用的付费配置，则返回 null。
 *
 * @return 付费配置信息，如果没有可用的付费配置则返回 null
 */
fun ProductDetails.findPaidPricingPhase(): ProductDetails.PricingPhase? {
    // Offers are scanned in order, and within each offer its phases in order. For example, a free
    // trial at 0 micros followed by a paid monthly phase returns the monthly phase.
    val subscriptionOfferDetailsList = subscriptionOfferDetails ?: return null

    // 遍历所有订阅优惠
    for (offerDetails in subscriptionOfferDetailsList) {
        // 遍历所有定价阶段
        for (pricingPhase in offerDetails.pricingPhases.pricingPhaseList) {
            // 如果价格不为0，这是一个有效的付费配置
            if (pricingPhase.priceAmountMicros != 0L) {
                return pricingPhase
            }
        }
    }
    // Null means there were no offers or every phase was free.
    return null
}

/**
 * 读取计费结果的信息与响应码，未知响应码转为文本
 */
fun BillingResult.logBillingResult() {
    val message = debugMessage
    val code = responseCode
    // Only codes outside the listed BillingResponseCode constants are turned into text; the listed
    // codes take the empty branch.
    when (code) {
        BillingClient.BillingResponseCode.NETWORK_ERROR,
        BillingClient.BillingResponseCode.SERVICE_TIMEOUT,
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
        BillingClient.BillingResponseCode.OK,
        BillingClient.BillingResponseCode.USER_CANCELED,
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
        BillingClient.BillingResponseCode.DEVELOPER_ERROR,
        BillingClient.BillingResponseCode.ERROR,
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
        }

        else -> code.toString()
    }
}

/**
 * 读取购买信息的各字段，未知购买状态转为文本
 */
fun Purchase.logPurchase() {
    val id = orderId
    val time = purchaseTime
    val pkg = packageName
    val token = purchaseToken
    val productList = products
    val count = quantity
    val acknowledged = isAcknowledged
    val state = purchaseState
    // Only states other than UNSPECIFIED_STATE, PURCHASED and PENDING are turned into text.
    when (purchaseState) {
        Purchase.PurchaseState.UNSPECIFIED_STATE,
        Purchase.PurchaseState.PURCHASED,
        Purchase.PurchaseState.PENDING -> {
        }

        else -> purchaseState.toString()
    }
    productList.toString()
}
