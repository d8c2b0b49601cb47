// Stand-in for the maker's coroutine HTTP library's ApiException (not served): a server answer whose code is not 0, with that code (also under its shrunk name n).
package com.common.android.coroutinehttp.lib

class ApiException(val code: Int, message: String?) : Exception(message) {
    @JvmField val n: Int = code
}
