package imaging

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide transformation of a share item's icon (the app's round launcher icon on the reading
 * activity's share card): the picture cut to a circle, like the icon itself.
 */
class IconTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is IconTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "imaging.IconTransformation"
    }
}
