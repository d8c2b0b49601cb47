/*
 * Hosts a full-screen native ad dialog that is closed by a scroll gesture. initViews loads the ad
 * into the binding root unless the app is ad-free. initData attaches a scroll-dismiss listener to
 * that same root, and onDestroy releases the ad handle.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import ads.AdManager
import app.ads4.NativeAdHandle
import app.binding.AdItemBinding
import app.helper.AppHelper
import app.res2.LayoutIds
import com.telrenia.android.localnews.ui.base.GestureDialogFragment
import com.telrenia.android.localnews.widget.AdContainerFrameLayout

class VideoFullNativeDialogFragment : GestureDialogFragment() {
    var nativeAd: NativeAdHandle? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    override fun createBinding(): ViewBinding = AdItemBinding.inflate(LayoutInflater.from(context), null)

    override fun initViews() {
        // Destroys any earlier ad first, so calling initViews again does not leave the previous
        // handle alive.
        nativeAd?.destroy()
        (binding as AdItemBinding?)?.let {
            val holder = AppHelper()
            // In ad-free mode nativeAd stays null, so onDestroy has nothing to release.
            nativeAd = if (AdManager.isAdFree()) null else AdManager.loadNative(
                    it.root,
                    "VideoDetails",
                    LayoutIds.layout_ad_native_video,
                    0,
                    holder)
        }
    }

    override fun initData() {
        (binding as AdItemBinding?)?.let { binding ->
            binding.root?.let { container ->
                container.mAdScrollDismissListener = object :
                    AdContainerFrameLayout.AdScrollDismissListener {
                    override fun onScrollDismiss() {
                        // activity?.isFinishing != false is true when activity is null, so a
                        // missing, finishing or destroyed host or an unadded fragment skips the
                        // dismiss; dismissAllowingStateLoss avoids the exception a plain dismiss
                        // throws after state is saved.
                        if (activity?.isFinishing != false || activity?.isDestroyed != false || !isAdded)
                            return
                        dismissAllowingStateLoss()
                    }

                }
            }
        }
    }
}
