/*
 * Suspends for 500 ms without blocking, then starts the hot news screen from the given activity.
 */
package com.telrenia.android.localnews.ui

import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity

suspend fun deeplinkToPageDelay(this_: MainActivity) {
    kotlinx.coroutines.delay(500)
    HotNewsActivity.start(this_, "GG_DDL")
}
