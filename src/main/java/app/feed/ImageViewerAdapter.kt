/*
 * Backs an image pager in which ImageBean entries show a zoomable photo and every other entry
 * shows a native ad slot. Full binds set up photo holders: a cached bitmap is shown if one is
 * usable, otherwise the holder loads the image, and the item at guidePosition may get a looping
 * guide animation. Ad holders get content only through a partial bind with the "update_ad"
 * payload. The "load_cover_done" and "hide_guide" payloads only adjust photo holders. Every ad
 * holder's view at creation is collected in adViewList.
 */
package app.feed

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import app.binding.ItemAdStyleImageViewerBinding
import app.binding.ItemBigImageViewBinding
import app.dimen.ViewUtils
import feed.holder.ImageViewHolder
import feed.holder.InfoAdHolder
import app.image.ImageClickListener
import app.image.ImageLoadListener
import app.res2.LayoutIds
import app.res2.RawRes
import app.res2.ViewIds
import app.ui.base.ClickEvent
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.widget.SafePhotoView
import com.tencent.mmkv.MMKV

class ImageViewerAdapter(
    val images: ArrayList<ImageModel>,
    val loadImageListener: ImageLoadListener,
    val onClick: ImageClickListener,
    val guidePosition: Int,
    val activity: ImageViewerActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the adView each ad holder had when it was created.
     */
    val adViewList = arrayListOf<Any?>()

    override fun getItemCount(): Int = images.size

    /**
     * Type 1 is a photo and type 2 an ad; onCreateViewHolder treats any type other than 2 as a
     * photo.
     */
    override fun getItemViewType(position: Int): Int = if (images[position] is ImageModel.ImageBean) 1 else 2

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A full bind leaves ad holders untouched; their ad is loaded by the "update_ad" payload
        // bind below.
        if (holder is InfoAdHolder) {

        } else if (holder is ImageViewHolder) {
            val imageModel = images[position]
            // The guide needs more than one image; with a single image it never shows, even at
            // guidePosition.
            val showGuideView = images.size > 1 && position == guidePosition
            if (imageModel is ImageModel.ImageBean) {
                holder.imageIndex = position
                holder.imageBean = imageModel
                // Clears any guide view left on a recycled holder before deciding again.
                holder.releaseLoadingView()
                with(holder.binding) {
                    if (showGuideView) {
                        var showGuide = false
                        try {
                            // If reading the flag throws, showGuide stays false and the animation
                            // is added as if the flag were unset.
                            showGuide = MMKV.defaultMMKV().decodeBool("guide_view_next_image", false)
                        } catch (ex: Exception) {
                            ex.toString()
                        }
                        if (!showGuide) {
                            // The animation loops forever until releaseLoadingView removes the
                            // view stored in holder.loadingView.
                            LottieAnimationView(root.context).apply {
                                layoutParams = FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                ).also {
                                    it.gravity = Gravity.CENTER_VERTICAL
                                }
                                setAnimation(RawRes.guide_next_image)
                                repeatCount = LottieDrawable.INFINITE
                                playAnimation()
                            }.also {
                                holder.loadingView = it
                                photoRoot.addView(it)
                            }
                        } else {
                            holder.releaseLoadingView()
                        }
                    }
                    // Allows zooming up to five times the base scale.
                    bigImage.setMaximumScale(5.0f)
                    if (imageModel.isCover) {
                        // A bitmap is used only if one is cached under cacheKey and has not been
                        // recycled; otherwise the holder loads the image itself.
                        val bitmap = ImageViewerActivity.getCachedBitmap(imageModel.cacheKey)
                        if (bitmap != null && !bitmap.isRecycled) {
                            bigImage.setImageBitmap(bitmap)
                            // Reports IMAGE_LOADED through the holder's click path, as a finished
                            // load would, then hides the spinner.
                            holder.onClick(bigImage, holder.imageIndex, ClickEvent.IMAGE_LOADED)
                            imgLoading.visibility = View.GONE
                        } else {
                            holder.loadImage()
                        }
                    } else {
                        val bitmap = ImageViewerActivity.getCachedBitmap(imageModel.cacheKey)
                        if (bitmap != null && !bitmap.isRecycled) {
                            bigImage.setImageBitmap(bitmap)
                            holder.onClick(bigImage, holder.imageIndex, ClickEvent.IMAGE_LOADED)
                            imgLoading.visibility = View.GONE
                        } else {
                            holder.loadImage()
                        }
                    }
                    // Touches on the photo are passed to setFunctionMenu.
                    ViewUtils.setTouchListener(bigImage) { _, _, motionEvent ->
                        holder.setFunctionMenu(motionEvent)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != 2) {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_big_image_view, parent, false)
            // id is reassigned before each lookup so the exception below names whichever required
            // view was missing.
            var id = ViewIds.big_image
            val bigImage = g_2.e(id, view) as SafePhotoView?
            if (bigImage != null) {
                id = ViewIds.img_loading
                val imgLoading = g_2.e(id, view) as CircularProgressIndicator?
                if (imgLoading != null) {
                    val layout = view as FrameLayout
                    val binding = ItemBigImageViewBinding(layout, bigImage, imgLoading, layout)
                    return ImageViewHolder(binding, loadImageListener, onClick, activity)
                }
            }
            // Reached when either big_image or img_loading is absent from the inflated layout.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_ad_style_image_viewer, parent, false)
        val layoutAdId = ViewIds.layout_ad
        val layoutAd = g_2.e(layoutAdId, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(layoutAdId))
        val binding = ItemAdStyleImageViewerBinding(view as LinearLayout, layoutAd)
        return InfoAdHolder(binding).also {
            adViewList.add(it.adView)
        }
    }

    /**
     * With no payloads the call falls through to super, which ends in the full two-argument bind
     * above.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            if (holder is InfoAdHolder) {
                // Only the first payload is examined; any later ones are ignored.
                if (payloads[0] is String && payloads[0] == "update_ad") {
                    val itemData = images[position]
                    if (itemData is ImageModel.ImageAd) {
                        // For example, an ad entry with index 3 uses the flow name
                        // "Picture_List_3".
                        val nativeAdFlowName = "Picture_List_${itemData.index}"
                        holder.apply {
                            // The old ad is destroyed before a new one is loaded, so each holder
                            // keeps at most one live ad.
                            adView?.destroy()
                            adView = with(binding.layoutAd) {
                                // In ad-free mode adView becomes null and nothing new is loaded
                                // into layoutAd.
                                if (!AdManager.isAdFree()) {
                                    AdManager.loadNative(this, nativeAdFlowName, LayoutIds.layout_ad_native_image, 1, null)
                                } else null
                            }
                        }
                    }
                }
            } else if (holder is ImageViewHolder) {
                if (payloads[0] is String) {
                    when (payloads[0]) {
                        "load_cover_done" -> {
                            holder.binding.imgLoading.visibility = View.GONE
                        }

                        "hide_guide" -> {
                            holder.releaseLoadingView()
                        }
                    }
                }
            }
        } else super.onBindViewHolder(holder, position, payloads)
    }
}
