package com.telrenia.android.localnews.model

import kotlin.comparisons.compareValues

import java.util.Comparator

// Orders map entries by their Int value, largest first
class EmojiCountComparator<T> : Comparator<T> {
    /**
     * Right is passed before left to reverse the order; a non-entry or non-Int value makes the
     * cast throw.
     */
    override fun compare(left: T, right: T) =
        compareValues((right as Map.Entry<*, *>).value as Int, (left as Map.Entry<*, *>).value as Int)
}
