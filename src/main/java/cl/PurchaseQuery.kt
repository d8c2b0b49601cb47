package cl

/** A look-up of the account's purchases of [productType] among [skusList]. */
class PurchaseQuery private constructor(val productType: String, val skusList: List<String>) {
    class Builder {
        var productType: String = ""
        var skusList: List<String> = emptyList()

        fun build() = PurchaseQuery(productType, skusList)
    }
}
