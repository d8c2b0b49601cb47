/*
 * Drives the image viewer's pager: it offers an ad once when a drag is released on the last
 * picture, clears the one-time swipe guide, and refreshes the page counter and download button for
 * each selected page. It reads and writes shared state on the activity (currentIndex, loadStates,
 * adClosed) and keeps the previous scroll state in scrollState between callbacks.
 */
package com.telrenia.android.localnews.ui.news.detail.image

import android.util.SparseArray
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.model.ImageModel
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import com.telrenia.android.localnews.R
import ads.AdCallback
import ads.AdManager
import app.binding.ImageViewerBinding

class ImagePageChangeListener(
    private val activity: ImageViewerActivity,
    private val pageNumbers: SparseArray<Int>,
    private val pageIndex: Ref.IntRef,
    private val scrollState: Ref.IntRef
) : ViewPager2.OnPageChangeCallback() {

    /**
     * The ad fires only when the previous state was DRAGGING and the new one is IDLE. A drag that
     * changes page passes through SETTLING first, so this pair is seen when a drag on the last
     * page is released without moving.
     */
    override fun onPageScrollStateChanged(state: Int) {
        val models = ImageViewerActivity.images
        if (models.isNotEmpty()) {
            // Released a drag on the last picture: offer the ad once
            if (activity.adClosed.not() && activity.currentIndex >= models.size - 1 && scrollState.element == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_IDLE) {
                AdManager.showAd(
                    activity,
                    "NewsDetails_LastPicture",
                    ImageAdCallback(activity)
                )
            }
        }
        // Stored after the check, because the check needs the state from the previous callback.
        scrollState.element = state
    }

    override fun onPageSelected(position: Int) {
        // currentIndex still holds the page being left here, since it is only updated further
        // down, so the guide-hiding payload goes to that old page.
        if (position != activity.currentIndex) {
            // A failed read counts as not shown, so the guide is hidden and the flag written
            // again.
            val guideShown = try {
                MMKV.defaultMMKV().decodeBool("guide_view_next_image", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (!guideShown) {
                try {
                    MMKV.defaultMMKV().encode("guide_view_next_image", true)
                } catch (e: Exception) {
                    e.toString()
                }
                activity.adapter?.notifyItemChanged(activity.currentIndex, "hide_guide")
            }
        }

        val models = ImageViewerActivity.images
        // Returns after the guide handling; indexing an empty list would throw.
        if (models.isEmpty()) {
            return
        }
        val model = models[position]
        activity.currentIndex = position

        val adStatusMap = activity.loadStates
        if (model is ImageModel.ImageAd) {
            // Ad pages are marked not loaded and never show the download button.
            adStatusMap.put(position, false)
            activity.binding.actionDownload.visibility = View.GONE
            activity.adapter?.notifyItemChanged(position, "update_ad")
        } else {
            activity.binding.run {
                // pageNumbers maps an adapter position to the number shown and pageIndex holds the
                // total, giving text such as 3/10.
                pageText.text =
                    "${pageNumbers.get(position)}/${pageIndex.element}"
                if (adStatusMap[activity.currentIndex] == true) {
                    actionDownload.visibility = View.VISIBLE
                } else {
                    actionDownload.visibility = View.GONE
                }
            }
            // Resets the download icon and hides the spinner so a download state from another page
            // is not carried over.
            activity.binding.icLoad.setImageResource(R.drawable.icon_download)
            activity.binding.loading.visibility = View.GONE
            activity.binding.icLoad.visibility = View.VISIBLE
        }
    }

    class ImageAdCallback(private val activity: ImageViewerActivity) : AdCallback {
        override fun onAdComplete(status: Boolean) {}

        /**
         * Setting adClosed here stops the last-picture ad from being offered again on this
         * activity.
         */
        override fun onAdShow(ad: OptAdInfo?) {
            activity.adClosed = true
        }

        override fun onAdLoaded() {}

        override fun onAdReward(ad: OptAdInfo?, percentage: Int) {}

        override fun onAdClick(total: Double, current: Int) {}
    }
}
