/*
 * Polls the link activity's web view while isLoading is true, and stops polling once the scroll
 * offset equals pageCount. It then waits 300 ms, reads the offset again and, if it still matches,
 * animates the more-news button and tip layout into view on the main thread. The two Ref holders
 * carry the last sample time and the last scroll offset.
 */
package app.newsdetail

import android.view.View
import android.view.animation.DecelerateInterpolator
import app.dimen.ViewUtils
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Detects when the web page scroll goes idle and shows the "more news" button.
 */
suspend fun detectIdle(
    activity: NewsLinkActivity,
    lastTimeRef: Ref.LongRef,
    scrollYRef: Ref.IntRef,
) {
    while (activity.isLoading) {
        val nowTime = System.currentTimeMillis()
        // Samples at most once per second, and a null web view counts as offset 0.
        if (nowTime - lastTimeRef.element > 1000) {
            scrollYRef.element = activity.webView?.scrollY ?: 0
            lastTimeRef.element = System.currentTimeMillis()
            if (scrollYRef.element == activity.pageCount) {
                // Setting isLoading to false here ends the polling loop.
                activity.isLoading = false
            }
        }
    }
    System.currentTimeMillis()
    delay(300)
    System.currentTimeMillis()
    scrollYRef.element = activity.webView?.scrollY ?: 0
    if (scrollYRef.element == activity.pageCount) {
        // View changes must run on the main thread.
        withContext(Dispatchers.Main) {
            // The GONE check keeps the reveal from starting again once the button is shown.
            if (activity.binding.actionMoreNews.visibility == View.GONE &&
                scrollYRef.element == activity.pageCount
            ) {
                activity.binding.actionMoreNews.visibility = View.VISIBLE
                activity.binding.actionMoreNews.alpha = 0f
                activity.binding.actionMoreNews.scaleX = 0.7f
                activity.binding.actionMoreNews.scaleY = 0.7f
                activity.binding.tipLayout.animate()
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(300L)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
                activity.binding.actionMoreNews.animate()
                    .setDuration(300L)
                    .translationY(ViewUtils.dpToPx(-16))
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .start()
            }
        }
    }
}
