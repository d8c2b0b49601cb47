package util

/** A pair of two values whatever their types: androidx's Pair, with its first and second. */
typealias ValuePair = androidx.core.util.Pair<*, *>
