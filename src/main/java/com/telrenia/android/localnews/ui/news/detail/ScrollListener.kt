/*
 * Feeds list scroll events back into NewsContentHtmlFragment. On every state change it records the
 * first and last visible positions, keeps the floating voice bar in step with the inline voice
 * view and reports a page show at the top of the list. When scrolling goes idle, it also requests
 * ads, marks the article read and checks item visibility. onScrolled adds each dy to the offset
 * shared with the fragment and turns it into a read percentage.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentLayoutBinding
import kotlin.jvm.internal.Ref

class ScrollListener(
    private val offset: Ref.IntRef,
    private val fragment: NewsContentHtmlFragment,
    private val binding: ContentLayoutBinding
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val manager = recyclerView.layoutManager
        if (manager is LinearLayoutManager) {
            // Positions are stored before postAdsForItems and isViewFullyVisible run, because both
            // use them.
            fragment.visibleCount = manager.findFirstVisibleItemPosition()
            fragment.visibleTotal = manager.findLastVisibleItemPosition()
            if (newState == RecyclerView.SCROLL_STATE_IDLE)
                fragment.postAdsForItems(
                    recyclerView, fragment.visibleCount, fragment.visibleTotal, manager
                )
        }

        // A screenHeight of 0 means it is not known yet; without this check, any offset would pass
        // the comparison.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.screenHeight != 0) {
            val content = fragment.binding as ContentLayoutBinding?
            if (content != null && content.listContent.computeVerticalScrollOffset() >= fragment.screenHeight) {
                fragment.markReadNewsCompleted()
            }
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.checkItemsVisibility(recyclerView, offset.element)
        }

        // When the inline voice view counts as visible, the floating bar is hidden. Otherwise a
        // hidden bar is shown, with the loading animation while playing or the voice icon while
        // paused.
        val voiceBinding = fragment.voiceBinding
        if (voiceBinding != null) {
            if (fragment.isViewFullyVisible(voiceBinding.root)) {
                voiceBinding.let {
                    fragment.hideVoiceLoading()
                }
            } else {
                val content = fragment.binding as ContentLayoutBinding?
                val currentVoiceBinding = fragment.voiceBinding
                if (content != null && currentVoiceBinding != null
                    && !fragment.isViewFullyVisible(currentVoiceBinding.root)
                    && content.layoutVoicePlay.visibility == View.GONE
                ) {
                    content.layoutVoicePlay.visibility = View.VISIBLE
                    fragment.player?.apply {
                        if (isPlaying) {
                            (fragment.binding as ContentLayoutBinding?)?.lavLoading?.visibility = View.VISIBLE
                            (fragment.binding as ContentLayoutBinding?)?.lavLoading?.playAnimation()
                            (fragment.binding as ContentLayoutBinding?)?.ivVoice?.visibility = View.GONE
                        } else {
                            (fragment.binding as ContentLayoutBinding?)?.lavLoading?.visibility = View.GONE
                            (fragment.binding as ContentLayoutBinding?)?.lavLoading?.cancelAnimation()
                            (fragment.binding as ContentLayoutBinding?)?.ivVoice?.visibility = View.VISIBLE
                        }
                    }
                }
            }

            fragment.isViewFullyVisible(voiceBinding.root)
        }

        // canScrollVertically(-1) is false only at the very top of the list.
        if (!binding.listContent.canScrollVertically(-1)) {
            fragment.reportPageShow()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A running sum of dy since attachment, so the value is the total distance scrolled.
        offset.element += dy
        fragment.checkItemsVisibility(recyclerView, offset.element)
        fragment.handleScrollReadTimer(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is LinearLayoutManager) {
            val minimum = manager.findFirstVisibleItemPosition()
            val maximum = manager.findLastVisibleItemPosition()
            // Heights are captured only while rows 0 and 1 are laid out; off screen they keep
            // their last values.
            for (i in minimum..maximum) {
                val view = manager.findViewByPosition(i)
                when (i) {
                    0 -> fragment.firstItemHeight = view?.height ?: 0
                    1 -> fragment.secondItemHeight = view?.height ?: 0
                    else -> {}
                }
            }

            // Read progress: scrolled distance plus viewport against the first two items
            if (fragment.firstItemHeight != 0 && fragment.secondItemHeight != 0) {
                // Example: a list height of 1000, offset of 500 and item heights of 1200 and 800
                // give rint(1500 * 100 / 2000) = 75. Results above 100 are clamped, and
                // maxScrollPercent keeps the highest.
                var scrollPercent = Math.rint(
                    (recyclerView.height + offset.element) * 100.0 / (fragment.firstItemHeight + fragment.secondItemHeight)
                ).toInt()
                if (scrollPercent > 100) {
                    scrollPercent = 100
                }
                if (fragment.maxScrollPercent < scrollPercent) {
                    fragment.maxScrollPercent = scrollPercent
                }
            }
        }
    }
}
