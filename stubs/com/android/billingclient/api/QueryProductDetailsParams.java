// Stand-in for Play Billing's QueryProductDetailsParams (billing not served): the product ids and types to look up.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {
    private final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    boolean wants(ProductDetails details) {
        for (Product product : products) {
            if (product.productId.equals(details.getProductId()) && product.productType.equals(details.getProductType())) return true;
        }
        return false;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<Product> products = new ArrayList<>();

        public Builder setProductList(List<Product> list) {
            products.clear();
            products.addAll(list);
            return this;
        }

        /**
         * Builds without checks. Play Billing throws on an empty list or on products of mixed
         * types.
         */
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(new ArrayList<>(products));
        }
    }

    public static final class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String productId = "";
            private String productType = "";

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * An unset id or type stays empty here. Play Billing throws when either is missing.
             */
            public Product build() {
                return new Product(productId, productType);
            }
        }
    }
}
