// Glide's RequestManager as the app's shrunk calls name its members (the served Glide library): m(url) = load, h() = asBitmap, b(type) = as; each hands on to Glide.
package com.bumptech.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

class RequestManagerCalls(val manager: RequestManager) {
    fun m(url: String?): j_2<Drawable> = j_2(manager.load(url))

    fun h(): j_2<Bitmap> = j_2(manager.asBitmap())

    fun <T> b(type: Class<T>): j_2<T> = j_2(manager.`as`(type))
}
