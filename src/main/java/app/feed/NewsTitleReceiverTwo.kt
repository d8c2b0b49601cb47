/*
 * Receives a WebView string result. For a null, empty, playFlag-matching or any other value, it
 * calls onlyIdTitle on the holder's news whenever that news is non-null.
 */
package app.feed

import android.webkit.ValueCallback
import app.feed.VideoPagerAdapter.WebViewVideoViewHolder

class NewsTitleReceiverTwo(width: Int, private val detail: WebViewVideoViewHolder) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        if (value.isNullOrEmpty()) {
            detail.news?.onlyIdTitle()
        } else {
            if (value == detail.playFlag) {
                detail.news?.onlyIdTitle()
            } else {
                detail.news?.onlyIdTitle()
            }
        }
    }
}
