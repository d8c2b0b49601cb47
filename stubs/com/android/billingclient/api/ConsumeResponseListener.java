// Stand-in for Play Billing's ConsumeResponseListener (billing not served).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult result, String purchaseToken);
}
