/*
 * Sets the web view's content height to 1.5 times the host height, then appends the closing
 * paragraphs.
 */
package app.newsdetail

import app.binding.NewsWebBinding
import app.dimen.ViewUtils
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

/**
 * Calculates the web content height and calls appendTailParagraphs.
 */
suspend fun initWebContentCoroutine(
    fragment: NewsContentWebFragment,
    binding: NewsWebBinding,
) {
    // A NewsDetailActivity host gives its root view height, and any other host gives the screen
    // height; for example, 1600 px gives screenH 2400.
    val height = if (fragment.activity is NewsDetailActivity) {
        (fragment.activity as NewsDetailActivity).binding.root.height
    } else {
        ViewUtils.getScreenSize(fragment.requireActivity()).y
    }
    val screenH = (height * 1.5f).toInt()
    binding.webView.setJsCallWebViewContentHeight(screenH)
    fragment.appendEndParagraphs()
}
