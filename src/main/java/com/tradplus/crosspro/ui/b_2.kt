package com.tradplus.crosspro.ui

import android.view.View
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment

/**
 * The app's click listener under an ad SDK's shrunk name: kind 6 (the search results' no-network
 * retry button) runs the search again.
 */
class b_2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            6 -> (target as SearchContentFragment).refresh()
        }
    }
}
