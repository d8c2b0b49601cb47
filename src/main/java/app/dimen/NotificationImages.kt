package app.dimen

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.Target
import java.io.File
import java.io.FileOutputStream

/**
 * The pictures of a push notification, loaded synchronously (callers run off the main thread):
 * a picture or avatar with rounded corners, and a picture saved as a file for a message-style push.
 */
object NotificationImages {

    /** [url] as a bitmap [width] x [height] px (0 keeps that side to scale) with [radius] px corners; null on an empty url or failure. */
    @JvmStatic
    fun loadBitmap(width: Int, height: Int, radius: Int, context: Context, url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        return try {
            val request = Glide.with(context).asBitmap().load(url)
            val rounded = if (radius > 0) request.transform(RoundedCorners(radius)) else request
            rounded.submit(if (width > 0) width else Target.SIZE_ORIGINAL, if (height > 0) height else Target.SIZE_ORIGINAL).get()
        } catch (e: Throwable) {
            null
        }
    }

    /** [url] cropped to [width] x [height] px with [radius] px corners (half the side makes a circle). */
    @JvmStatic
    fun loadRoundedBitmap(width: Int, height: Int, radius: Int, context: Context, url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        return try {
            Glide.with(context).asBitmap().load(url).transform(CenterCrop(), RoundedCorners(maxOf(radius, 1)))
                .submit(width, height).get()
        } catch (e: Throwable) {
            null
        }
    }

    /** Saves [bitmap] under the app's cache as push_images/[key].png; null when it can't be written. */
    @JvmStatic
    fun saveToUri(context: Context, bitmap: Bitmap, key: String): Uri? = try {
        val dir = File(context.cacheDir, "push_images").apply { mkdirs() }
        val file = File(dir, "$key.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Uri.fromFile(file)
    } catch (e: Exception) {
        null
    }
}
