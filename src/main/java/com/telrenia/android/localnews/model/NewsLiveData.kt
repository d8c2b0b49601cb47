/*
 * Bundles a NewsModel list with a load key and two no-network flags that both default to false.
 */
package com.telrenia.android.localnews.model

data class NewsLiveData(
    var news: List<NewsModel>,
    var loadKey: Int,
    var noNetWork: Boolean = false,
    var notifyNoNetwork: Boolean = false
)
