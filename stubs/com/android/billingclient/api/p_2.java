// Stand-in for Play Billing's QueryPurchasesParams under its shrunk name (billing not served): the builder a_2 sets the product type in field a and builds with a().
package com.android.billingclient.api;

public final class p_2 extends QueryPurchasesParams {
    p_2(String productType) {
        super(productType);
    }

    public static final class a_2 {
        public String a;

        public p_2 a() {
            return new p_2(a == null ? "" : a);
        }
    }
}
