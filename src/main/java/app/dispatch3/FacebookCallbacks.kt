/*
 * Serves three callback interfaces at once. b() returns a new empty ArrayDeque on each call, a
 * FacebookException goes to w6.e_2.c, and cancel and success are ignored. The companion keeps a
 * shared count and two @Volatile fields whose writes are visible to other threads.
 */
package app.dispatch3

import com.facebook.FacebookException
import com.google.gson.internal.k_2
import java.util.ArrayDeque

class FacebookCallbacks : bd.b_2, k_2<Any>,
    s8.h_2<com.facebook.share.a_2> {
    override fun b(): Any {
        return ArrayDeque<Any?>()
    }

    override fun onCancel() {
    }

    override fun a(error: FacebookException) {
        w6.e_2.c(error)
    }

    override fun onSuccess(result: com.facebook.share.a_2) {
    }

    companion object {
        @JvmField
        var count: Int = 0

        @JvmField
        @Volatile
        var primary: g6.e_2? = null

        @JvmField
        @Volatile
        var secondary: g6.d_2? = null

        // Lowers the counter by one, never below zero.
        @JvmStatic
        fun decrement() {
            var value = count
            if (value > 0) {
                value--
                count = value
            }
        }
    }
}
