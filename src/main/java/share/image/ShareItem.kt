/*
 * Abstract description of a shareable item. Subclasses supply its identity, per-channel titles,
 * URLs and image loading. This class only adds a derived tag and a helper that wraps a drawable
 * callback in an AfterRunShareItem.
 */
package share.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.widget.AvatarView
import app.share.ShareItemType

abstract class ShareItem {

    abstract fun getTypeId(): Int

    abstract fun getTitleFor(type: ShareItemType): String

    abstract fun getLabel(): String

    abstract fun isEnabled(): Boolean

    abstract fun getUrl(): String

    abstract fun getKey(): String

    /**
     * The tag uses the runtime subclass name, so a subclass Foo with key 42 yields Foo_42.
     */
    fun getShareTag() = "${javaClass.simpleName}_${getKey()}"

    abstract fun getTimestamp(): Long

    abstract fun bindAvatar(avatar: AvatarView)

    abstract fun loadImage(context: Context, onLoaded: (Drawable) -> Unit)

    abstract fun loadImageAsync(context: Context, handler: Handler, onLoaded: (Drawable) -> Unit)

    abstract fun applyToImageView(imageView: ShapeableImageView)

    abstract suspend fun fetchShareUrl(targetType: String): String?

    abstract fun reset()
    
    companion object {
        fun wrapAfterRun(afterRun: (Drawable) -> Unit): AfterRunShareItem {
            return AfterRunShareItem(afterRun)
        }
    }
    
}
