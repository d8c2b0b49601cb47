/*
 * Posts a ScrollRunnable to the list view, so the scroll runs after pending layout.
 */
package app.notice

import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment

/**
 * Returns post's result. It returns null when there is no binding, and Unit if anything throws.
 */
fun PushNewsFragment.scrollToNewsIdPost(position: Int): Any? = try {
    binding?.list?.run {
        post(ScrollRunnable(this@scrollToNewsIdPost, position))
    }
} catch (e: Throwable) {
    e.printStackTrace()
}
