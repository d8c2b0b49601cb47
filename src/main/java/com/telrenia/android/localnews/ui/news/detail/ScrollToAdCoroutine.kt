/*
 * Scrolls listContent toward the recommendation ad for actionAfterClickReadSource, retrying after
 * a jump when no row top was measured.
 */
package com.telrenia.android.localnews.ui.news.detail

import app.binding.ContentLayoutBinding
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

internal suspend fun scrollToAd(
    binding: ContentLayoutBinding,
    offset: Ref.IntRef,
    adIndex: Int,
    ui: NewsContentHtmlFragment
) {
    // A measured top of 640 px becomes a 640 px smooth scroll after 200 ms.
    if (offset.element != 0) {
        delay(200L)
        binding.listContent.smoothScrollBy(0, offset.element)
    } else {
        // Bring the ad into the layout first, then measure again
        binding.listContent.scrollToPosition(adIndex)
        delay(200L)
        ui.actionAfterClickReadSource()
    }
}
