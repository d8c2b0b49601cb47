/*
 * Runs one of ten actions on the single object in u, chosen by n; run() casts u to the type its
 * branch needs, so an n that does not match u fails with a ClassCastException. Some branches pass
 * u to outside methods, and others adjust views directly: they scroll to an anchor, space tab
 * views, rebalance a row between static and collapsed containers, or clear a city search box.
 * Fields never change after construction.
 */
package com.amazon.device.ads

import android.view.View
import android.view.ViewGroup
import app.binding.PostActivityBinding
import databinding.SearchBinding
import com.facebook.GraphRequest
import com.google.android.material.tabs.TabLayout
import com.maticoo.sdk.utils.ThreadSwitcher
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.vungle.ads.internal.session.UnclosedAdDetector
import app.dimen.ViewUtils
import ads.waterfall.ElectionViewModel
import ads.waterfall.WaterfallAdListener
import widget.OverflowRowHelper

// Posted action; [n] selects what runs and [u] is the object it runs on.
class s_2 : Runnable {
    /**
     * Values 0 through 8 have their own branches, and any other value, negatives included, falls
     * to the city search branch.
     */
    @JvmField
    val n: Int
    @JvmField
    val u: Any?

    constructor(listener: GraphRequest.b_2, totalSize: Long, bytesUploaded: Long) {
        // This constructor fixes the branch to 5 and stores only the listener; the two Long
        // arguments are not kept.
        n = 5
        u = listener
    }

    constructor(target: Any?, kind: Int) {
        n = kind
        u = target
    }

    override fun run() {
        when (n) {
            0 -> {
                DTBMetricsProcessor.b(u as DTBMetricsProcessor)
            }
            1 -> {
                ThreadSwitcher.b(u as ThreadSwitcher)
            }
            2 -> {
                UnclosedAdDetector.c(u as UnclosedAdDetector)
            }
            3 -> {
                (u as ElectionViewModel).refresh(true)
            }
            4 -> {
                (u as WaterfallAdListener).holder.refresh(true)
            }
            5 -> {
                (u as GraphRequest.e_2).a()
            }
            6 -> {
                val activity = u as PostActivity
                val binding = activity.binding
                val offsetTop = activity.binding.anchorView.getTop()
                val scrollView = binding.scrollView
                // The scroll resets the horizontal offset to 0 and brings the anchor's top to the
                // top of the view: with an anchor top of 800 and a scrollY of 300, it scrolls down
                // by 500.
                val offsetX: Int = 0 - scrollView.getScrollX()
                val offsetY: Int = offsetTop - scrollView.getScrollY()
                val supportSmoothScroll = false
                scrollView.smoothScrollBy(offsetX, offsetY)
            }
            7 -> {
                val parentTab = u as TabLayout
                val tabCount = parentTab.getTabCount()
                var index: Int = 0
                while (index < tabCount) {
                    val margin0 = 0
                    // Tab views are read from the TabLayout's first child, so that child must be a
                    // ViewGroup holding one view per tab.
                    val child = parentTab.getChildAt(0) as ViewGroup
                    val tabView = child.getChildAt(index)
                    val layoutParams = tabView.getLayoutParams() as ViewGroup.MarginLayoutParams
                    // With three tabs the left/right margins are 16/0, 10/0 and 10/16 dp; a single
                    // tab is both first and last, so it gets 16/16.
                    val rightMargin = if (index == parentTab.getTabCount() - 1) {
                        ViewUtils.dpToPx(16).toInt()
                    } else {
                        0
                    }
                    if (index == 0) {
                        layoutParams.setMargins(ViewUtils.dpToPx(16).toInt(), margin0, rightMargin, margin0)
                    } else {
                        layoutParams.setMargins(ViewUtils.dpToPx(10).toInt(), margin0, rightMargin, margin0)
                    }
                    tabView.requestLayout()
                    index += 1
                }
            }
            8 -> {
                val helper = u as OverflowRowHelper
                val staticRow = helper.staticRow
                if (staticRow != null) {
                    val collapsedRow = helper.collapsedRow
                    if (collapsedRow != null) {
                        val container = helper.container
                        val width = container.getWidth()
                        val availableWidth = width - container.getPaddingLeft() - container.getPaddingRight()
                        // Move every collapsed child except the last one back into the static row.
                        while (collapsedRow.getChildCount() > 1) {
                            // Taking the second-to-last child each time and inserting it at index
                            // 0 keeps the order, so collapsed [a, b, c, X] gives static [a, b, c,
                            // ...] with X left in place.
                            val expanded = collapsedRow.getChildCount() - 2
                            val view = collapsedRow.getChildAt(expanded)
                            // A view must leave its parent before addView puts it in another, or
                            // Android throws.
                            collapsedRow.removeViewAt(expanded)
                            staticRow.addView(view, 0)
                        }
                        val overflowIndicator = helper.overflowIndicator
                        if (overflowIndicator != null) {
                            overflowIndicator.setVisibility(View.GONE)
                        }
                        var totalWidth: Int = OverflowRowHelper.viewWidth(helper.leadingView)
                        // The static row's last child is left out of the sum and is never moved to
                        // the collapsed row.
                        val measuredCount = staticRow.getChildCount() - 1
                        var i = 0
                        while (i < measuredCount) {
                            totalWidth = totalWidth + OverflowRowHelper.viewWidth(staticRow.getChildAt(i))
                            i += 1
                        }
                        // Example: available width 300, leading view 50 and three children of 100
                        // give 350; a 40-wide indicator makes 390; removing the first child leaves
                        // 290, which fits, so only that child overflows.
                        if (totalWidth > availableWidth) {
                            val overflow = ArrayList<View>()
                            if (overflowIndicator != null) {
                                overflowIndicator.setVisibility(View.VISIBLE)
                                totalWidth = totalWidth + OverflowRowHelper.viewWidth(overflowIndicator)
                            }
                            var position = 0
                            // Children are taken from the front until the total fits; if it never
                            // fits, every measured child moves.
                            while (position < measuredCount) {
                                val view = staticRow.getChildAt(position)
                                totalWidth = totalWidth - OverflowRowHelper.viewWidth(view)
                                overflow.add(view)
                                if (totalWidth <= availableWidth) {
                                    break
                                }
                                position += 1
                            }
                            if (overflow.isEmpty() == false) {
                                staticRow.removeViews(0, overflow.size)
                                var moved = 0
                                while (moved < overflow.size) {
                                    val view = overflow.get(moved)
                                    // Each view goes just before the collapsed row's last child,
                                    // so that child stays at the end and the moved views keep
                                    // their order.
                                    val index = collapsedRow.getChildCount() - 1
                                    collapsedRow.addView(view, index)
                                    moved += 1
                                }
                            }
                        } else {
                            val sliderDownView = helper.sliderDownView
                            // When everything fits, the show animation starts only if the slider
                            // is visible and the animation is not already running, and any hide
                            // animation is cancelled first.
                            if (sliderDownView != null && sliderDownView.getVisibility() == View.VISIBLE && helper.showAnimator.isStarted() == false) {
                                helper.hideAnimator.cancel()
                                helper.showAnimator.start()
                            }
                        }
                    }
                }
            }
            else -> {
                val activity = u as CitySearchActivity
                ViewUtils.hideKeyboard(activity)
                activity.binding.inputCityKey.setText("")
            }
        }
    }
}
