package app.util

/** A map that keeps its entries in insertion order (or access order with [accessOrder]). */
class SizedMap(initialCapacity: Int, loadFactor: Float, accessOrder: Boolean) :
    LinkedHashMap<Any?, Any?>(initialCapacity, loadFactor, accessOrder)
