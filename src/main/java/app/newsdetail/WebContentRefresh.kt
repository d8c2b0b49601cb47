/*
 * Resubmits the fragment's paragraphsCopy to its adapter; a null adapter makes this a no-op.
 */
package app.newsdetail

import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment

/**
 * NewsContentWebFragment 展示内容时，把段落列表重新提交给 adapter。
 */
internal class WebContentRefresh(private val fragment: NewsContentWebFragment) {

    fun refresh() {
        fragment.adapter?.submitList(fragment.paragraphsCopy)
    }
}
