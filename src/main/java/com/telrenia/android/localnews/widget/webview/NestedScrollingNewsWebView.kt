package com.telrenia.android.localnews.widget.webview

import android.content.Context
import android.util.AttributeSet
import com.telrenia.android.localnews.widget.webview.video.NewsWebView

/**
 * The article web view of the web detail page: a NewsWebView inside the page's scroll container,
 * which tells a callback each time its own page scrolls.
 */
class NestedScrollingNewsWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NewsWebView(context, attrs) {

    /** Told the page's new vertical scroll position. */
    interface Callback {
        fun onScrollChanged(scrollY: Int) {}
    }

    private var scrollCallback: Callback? = null

    fun setOnScrollChangedCallback(callback: Callback?) {
        scrollCallback = callback
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollCallback?.onScrollChanged(t)
    }
}
