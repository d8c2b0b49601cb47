/*
 * Load-progress callback for the article web view. It shows progress on the detail activity's load
 * bar and hides the bar at 100. It also uses two one-shot flags to resize the page while it loads.
 */
package app.detail.holder

import app.ui.base.ClickEvent
import android.view.View
import android.view.ViewGroup
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import app.binding.DetailActivityBinding
import androidx.core.view.OneShotPreDrawListener
import app.web.ReadyCallback
import kotlin.jvm.internal.Ref

class WebProgressListener(
    val holder: NewsHtmlHolder,
    val webViewRef: Ref.BooleanRef,
    val finishedRef: Ref.BooleanRef
) : ReadyCallback {
    override fun isReady() {}
    override fun onProgress(progress: Int) {
        (holder.context as? NewsDetailActivity)?.let {
            val activityBinding = it.binding
            activityBinding.loadBar.progress = progress
            if (progress == 100) activityBinding.loadBar.visibility = View.GONE
        }
        holder.binding.webView.apply {
            // The first time progress reaches 30 with the flag set, the view goes back to
            // wrap_content and the handler hears that the page loaded. Ads are then checked before
            // the next draw, and resetHeightTask runs 1.5 s later.
            if (progress >= 30 && webViewRef.element) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                holder.fullHeightApplied = false
                holder.onClickLister.invoke(holder.binding.webView, "", ClickEvent.DETAIL_SHOW_WEB_LOADED)
                webViewRef.element = false
                OneShotPreDrawListener.add(holder.binding.webView, object : Runnable {
                    override fun run() {
                        holder.checkVisibleAds()
                    }
                })
                holder.mainHandler.postDelayed(holder.resetHeightTask, 1500)
            }

            // finishedRef makes the final wrap_content reset happen only once; fullHeightApplied
            // is left untouched here.
            if (progress >= 100 && finishedRef.element) {
                finishedRef.element = false
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
