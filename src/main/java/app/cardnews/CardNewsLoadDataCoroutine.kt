/*
 * Loads card news while marking the scroll listener as loading, so scrolling does not trigger a
 * second load. On success it calls onDataLoaded(-1). On failure it shows an error only when the
 * list is empty, picking no-network or load-failed. Either way, the refresh spinner and both
 * loading flags are cleared at the end.
 */
package app.cardnews

import app.binding.FragmentCardNewsBinding
import app.dimen.NetworkUtils
import com.telrenia.android.localnews.ui.home.ko.CardNewsFragment

suspend fun CardNewsFragment.loadCardNewsData(refresh: Boolean) {
    this.scrollListener?.loadingFlag = true
    val loaded = CardNewsRepository.loadCardNews(refresh)
    if (loaded) {
        this.onDataLoaded(-1)
    } else {
        val cards = this.adapter?.currentList ?: emptyList()
        if (cards.isEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                this.showNoNetwork(-1, emptyList())
            } else {
                this.showLoadFailed(-1, emptyList())
            }
            CardNewsFragment.onEmptyList()
        }
    }
    this.binding?.refreshLayout?.apply {
        if (isRefreshing) isRefreshing = false
    }
    this.isLoading = false
    this.scrollListener?.loadingFlag = false
}
