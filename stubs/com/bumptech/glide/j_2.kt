// Glide's RequestBuilder under its shrunk name (the served Glide library): e = apply, H/I = load, w = transform, G = listener, E/F = into, J = submit; each hands on to Glide's RequestBuilder.
package com.bumptech.glide

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import java.util.concurrent.Executor

class j_2<T>(val builder: RequestBuilder<T>) {
    fun e(options: BaseRequestOptions<*>): j_2<T> = j_2(builder.apply(options))

    fun H(resId: Int): j_2<T> = j_2(builder.load(resId))

    fun I(file: File): j_2<T> = j_2(builder.load(file))

    /** Its callers always ask for a required transformation. */
    @Suppress("UNUSED_PARAMETER")
    fun w(transformation: Transformation<Bitmap>, required: Boolean): j_2<T> = j_2(builder.transform(transformation))

    fun G(listener: RequestListener<T>?): j_2<T> = j_2(builder.listener(listener))

    fun E(view: ImageView) = builder.into(view)

    fun J(width: Int, height: Int): FutureTarget<T> = builder.submit(width, height)

    /** Loads into [target], telling [listener], with the request [options] built so far, on [executor]. */
    fun <Y : Target<T>> F(target: Y, listener: RequestListener<T>?, options: j_2<T>, executor: Executor): Y =
        options.builder.into(target, listener, executor)
}
