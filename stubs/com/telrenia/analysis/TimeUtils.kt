// Stand-in for the maker's analytics SDK time helper (not served): the device clock under both names the app calls.
package com.telrenia.analysis

object TimeUtils {
    @JvmStatic
    fun currentTimeMillis(): Long = TimeProvider.currentTimeMillis()

    @JvmStatic
    fun now(): Long = TimeProvider.currentTimeMillis()
}
