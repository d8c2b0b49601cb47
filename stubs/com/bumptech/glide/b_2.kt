// Glide's entry object under its shrunk name (the served Glide library): c(context) is Glide.get, h(activity) and the static d(context)/e(view) are Glide.with; each hands on to Glide.
package com.bumptech.glide

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity

class b_2 private constructor(private val glide: Glide) {
    fun h(activity: FragmentActivity): RequestManagerCalls = RequestManagerCalls(Glide.with(activity))

    companion object {
        @JvmStatic
        fun c(context: Context): b_2 = b_2(Glide.get(context))

        @JvmStatic
        fun d(context: Context): RequestManagerCalls = RequestManagerCalls(Glide.with(context))

        @JvmStatic
        fun e(view: View): RequestManagerCalls = RequestManagerCalls(Glide.with(view))
    }
}
