// Stand-in for a shrunk Play Billing helper built on a billing config (billing not served): the app's DAO only creates it and keeps it.
package com.android.billingclient.api;

public final class a_2 {
    final Object config;

    public a_2(Object config) {
        this.config = config;
    }
}
