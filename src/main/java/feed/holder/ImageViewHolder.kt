/*
 * Loads one full-size image into a viewer page with Glide and reports load and touch results
 * through the ImageClickListener callback. loadImage needs imageBean set first. It picks a
 * placeholder, caches it for later calls, and attaches an ImageLoadListener that signals
 * IMAGE_LOADED or routes the failure. setFunctionMenu turns the end of each touch into a
 * download-menu event based on the zoom scale. releaseLoadingView detaches the Lottie loading
 * view.
 */
package feed.holder

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import app.binding.ItemBigImageViewBinding
import app.ui.base.ClickEvent
import app.image.ImageClickListener
import app.image.ImageLoadListener as LoadImageListener
import app.res2.ColorIds
import app.res2.DrawableIds
import app.dimen.ViewUtils
import app.dimen.dp

class ImageViewHolder(
    val binding: ItemBigImageViewBinding,
    val loadImageListener: LoadImageListener,
    val onClick: ImageClickListener,
    activity: ImageViewerActivity
) : RecyclerView.ViewHolder(binding.root) {
    var imageBean: ImageModel.ImageBean? = null
    var placeholderDrawable: LayerDrawable? = null
    /**
     * This index is sent with every ImageClickListener event, so the receiver can tell which page
     * the event came from.
     */
    var imageIndex = 0
    var loadingView: LottieAnimationView? = null

    fun loadImage() {
        val item = imageBean ?: return
        val app = NewsApplication.getContext()
        val request = Glide.with(app).load(item.url)
        val context = binding.root.context
        var placeHolder: Drawable? = null
        if (context != null) {
            // The layered placeholder is built only on the first call and stored in
            // placeholderDrawable, so later loads on this holder reuse it. If the icon drawable
            // cannot be found, nothing is cached and the next call tries again.
            placeHolder = if (placeholderDrawable == null) {
                val icon = ContextCompat.getDrawable(context, DrawableIds.icon_picture_loading)
                val imageWidth = ViewUtils.getScreenSize(context).x - 16.dp * 2
                // The placeholder box is the screen width minus 16dp on each side, with a height
                // of that width divided by 1.7826f. For example, a width of 1000 gives a height of
                // about 561.
                val imageHeight = imageWidth / 1.7826f
                if (icon != null) {
                    val bg = GradientDrawable().apply {
                        setColor(ContextCompat.getColor(context, ColorIds.image_place_holder))
                    }
                    val layerDrawable = LayerDrawable(arrayOf(bg, icon))
                    // These insets center the icon as an 80dp square. With a width of 1000, a
                    // height of 561 and 80.dp equal to 200, left is (1000 - 200) / 2 = 400 and top
                    // is (561 - 200) / 2, about 180. Each value is used on both opposite sides of
                    // layer 1.
                    val top = (imageHeight - 80.dp) / 2
                    val left = (imageWidth - 80.dp) / 2
                    layerDrawable.setLayerInset(
                        1,
                        left.toInt(),
                        top.toInt(),
                        left.toInt(),
                        top.toInt()
                    )
                    placeholderDrawable = layerDrawable
                    layerDrawable
                } else {
                    null
                }
            } else {
                placeholderDrawable
            }
        }
        // With no context or no icon, the request falls back to the image_loading resource.
        if (placeHolder == null) {
            request.placeholder(DrawableIds.image_loading)
        } else {
            request.placeholder(placeHolder)
        }

        // Every call builds a new listener bound to the current item, so its callbacks report the
        // bean that was actually requested.
        request.diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(ImageLoadListener(item, this))
            .into(binding.bigImage)
    }

    class ImageLoadListener(
        private val bean: ImageModel.ImageBean,
        private val holder: ImageViewHolder
    ) :
        RequestListener<Drawable> {
        /**
         * Returning false lets Glide still put the drawable into bigImage; the listener only adds
         * the IMAGE_LOADED event and hides the loading image.
         */
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            holder.onClick(holder.binding.bigImage, holder.imageIndex, ClickEvent.IMAGE_LOADED)
            holder.binding.imgLoading.isVisible = false
            return false
        }

        /**
         * Returning true marks the failure as handled, so Glide skips the target's own failure
         * handling. Cover images go to loadImageListener with their URL, and all other images
         * report IMAGE_LOAD_FAIL with their index.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            if (bean.isCover) {
                holder.loadImageListener(holder.binding.bigImage, bean.url)
            } else {
                holder.onClick(holder.binding.bigImage, holder.imageIndex, ClickEvent.IMAGE_LOAD_FAIL)
            }
            return true
        }
    }

    /**
     * After each touch on the big image: the function menu (the download button) shows while the image is
     * at its normal size and hides while it is zoomed in.
     */
    fun setFunctionMenu(event: android.view.MotionEvent) {
        // Only the end of a gesture counts, so the menu is updated once per touch and not on every
        // move.
        if (event.actionMasked != android.view.MotionEvent.ACTION_UP && event.actionMasked != android.view.MotionEvent.ACTION_CANCEL) return
        // A scale of exactly 1 counts as normal size.
        val zoomed = binding.bigImage.getScale() > 1f
        onClick(binding.bigImage, imageIndex, if (zoomed) ClickEvent.IMAGE_CLICK_DOWNLOAD_LEAVE else ClickEvent.IMAGE_CLICK_DOWNLOAD_START)
    }

    fun releaseLoadingView() {
        loadingView?.let {
            // Listeners are removed before cancelling, so the cancel does not call back into them.
            it.removeAllAnimatorListeners()
            it.cancelAnimation()
            // indexOfChild returns -1 for a view that is not a child, so removal is skipped when
            // the view was never added or was already removed.
            if (binding.photoRoot.indexOfChild(it) != -1) {
                binding.photoRoot.removeView(it)
            }
        }
    }
}
