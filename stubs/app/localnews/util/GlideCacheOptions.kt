// Glide's request options under an app name (the served Glide library): Glide's default options.
package app.localnews.util

import com.bumptech.glide.request.RequestOptions

object GlideCacheOptions {
    @JvmField
    val DEFAULT = RequestOptions()
}
