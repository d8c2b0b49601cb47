package cl

/** Which kind of store products a request is about ("subs": subscriptions). */
class ProductQueryParams(builder: Builder) {
    val productType: String = builder.productType

    class Builder {
        var productType: String = ""
    }
}
