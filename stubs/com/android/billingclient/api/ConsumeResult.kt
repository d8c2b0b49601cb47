// Stand-in for billing-ktx's ConsumeResult (billing not served): a consume call's result and token.
package com.android.billingclient.api

data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)
