// Stand-in for the maker's analytics SDK clock (not served): the device clock.
package com.telrenia.analysis

object TimeProvider {
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
