/*
 * Loads the current and the last reading activity and shows them as cards in the activity's
 * reading-master pager. Both requests go through NewsApiHolder.collectAll with the same paging
 * parameters, and a response is kept only when its data carries an activityBean. If both requests
 * report errors, the card is hidden and null is returned. Otherwise the UI is updated on the main
 * thread: an empty result hides the card, and a non-empty one gets a fresh adapter, a page
 * callback, a one-time auto-scroll nudge and the dots indicator.
 */
package app.task

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.dimen.ViewUtils
import app.feed.ReadingMasterPagerAdapter
import request.PagingParams
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.reading.ReadActivityInfo
import com.telrenia.android.localnews.ui.task.TaskActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns the activities found, which may be empty, or null only when both requests failed.
 */
suspend fun TaskActivity.readActivities(): ArrayList<ReadActivityInfo>? {
    val result = ArrayList<ReadActivityInfo>()
    val current =
        NewsApiHolder.collectAll(
            PagingParams(
                pageSize = 3,
                remainLimit = 14
            ),
            block = { fetchCurlActivity(hashMapOf<String, Any>("user_rank" to 1)) }
        )
    // Inside apply, this is the response data object, so that object itself is added.
    current.response?.data?.apply {
        if (activityBean != null) {
            result.add(this)
        }
    }
    val last =
        NewsApiHolder.collectAll(
            PagingParams(
                pageSize = 3,
                remainLimit = 14
            ),
            block = { fetchLastActivity() }
        )
    last.response?.data?.apply {
        if (activityBean != null) {
            result.add(this)
        }
    }
    // One failed request alone does not count as failure: the other request's result still reaches
    // the UI branch and can show a single card.
    if (current.error != null && last.error != null) {
        withContext(Dispatchers.Main) {
            binding.cardReadingMaster.visibility = View.GONE
        }
        return null
    } else {
        withContext(Dispatchers.Main) {
            binding.apply {
                if (result.isEmpty()) {
                    cardReadingMaster.visibility = View.GONE
                } else {
                    cardReadingMaster.visibility = View.VISIBLE
                    // A new adapter is built on every call and replaces any adapter the pager
                    // already had.
                    val adapter = ReadingMasterPagerAdapter()
                    adapter.items.clear()
                    adapter.items.addAll(result)
                    adapter.notifyDataSetChanged()
                    // This must be checked before the adapter is assigned below, so the callback
                    // is registered only on the first bind and repeated loads do not stack
                    // callbacks.
                    val firstBind = viewpagerReadingMaster.adapter == null
                    viewpagerReadingMaster.adapter = adapter
                    viewpagerReadingMaster.offscreenPageLimit = 1
                    if (firstBind) viewpagerReadingMaster.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        // The page the user was on when the current drag started.
                        private var lastPosition = 0

                        override fun onPageScrollStateChanged(state: Int) {
                            viewpagerReadingMaster.apply {
                                when (state) {
                                    ViewPager2.SCROLL_STATE_IDLE -> {
                                        // Dragging past the last page wraps around to the first one
                                        if (userDragging) {
                                            val pos = currentItem
                                            val count = this.adapter?.itemCount ?: 0
                                            // Wrap only when the drag started and settled on the
                                            // last page. For example, with 3 items, a drag from
                                            // page 2 that ends on page 2 jumps to page 0.
                                            if (lastPosition == pos && pos == count - 1) {
                                                currentItem = 0
                                                (this.adapter as? ReadingMasterPagerAdapter)?.apply {
                                                    if ((items.isNotEmpty())) {
                                                        // The payload lets the adapter refresh page 0 in
                                                        // part instead of rebinding it fully.
                                                        notifyItemChanged(
                                                            0,
                                                            "refreshTime"
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                                        userDragging = true
                                        lastPosition = currentItem
                                        // A manual drag stops the automatic sliding.
                                        autoSlideJob?.cancel()
                                    }
                                }
                            }
                        }
                    })
                    // Moves to page 1 and, 200 ms later, back to page 0, but only when there are
                    // at least two items. The flag is cleared even with one item, so this never
                    // repeats.
                    if (shouldAutoScroll) {
                        if (result.size > 1) {
                            viewpagerReadingMaster.currentItem = 1
                            viewpagerReadingMaster.postDelayed({
                                viewpagerReadingMaster.currentItem = 0
                            }, 200L)
                        }
                        shouldAutoScroll = false
                    }
                    dotsIndicator.attachTo(viewpagerReadingMaster)
                }
                // Set in every non-failure case, including when the card is hidden.
                ViewUtils.setOnClick(headerActivityCenter, TaskRewardClickHandler(this@readActivities, 1))
            }
        }
    }
    return result
}
