package share.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestListener

// The shrunk Glide builder names that the share items call, handed on to Glide's own members.

/** Tells [listener] when the picture is ready (or failed). */
internal fun <T> RequestBuilder<T>.G(listener: RequestListener<T>): RequestBuilder<T> = addListener(listener)

/** Starts the load at [width] x [height] (Int.MIN_VALUE each: the original size) without a view. */
internal fun <T> RequestBuilder<T>.J(width: Int, height: Int) = submit(width, height)

/** Shows [drawable] while the picture loads. */
internal fun <T> RequestBuilder<T>.m(drawable: Drawable): RequestBuilder<T> = placeholder(drawable)

/** Shows [drawable] when the picture can't be loaded. */
internal fun <T> RequestBuilder<T>.g(drawable: Drawable): RequestBuilder<T> = error(drawable)

/** Shows the drawable resource [resId] when the picture can't be loaded. */
internal fun <T> RequestBuilder<T>.f(resId: Int): RequestBuilder<T> = error(resId)
