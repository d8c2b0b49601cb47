/*
 * Moves the reading pager one page forward with animation, or jumps back to page 0 when the pager
 * is on the last page.
 */
package com.telrenia.android.localnews.ui.task

import app.feed.ReadingMasterPagerAdapter

// 自动滑动阅读活动页
internal suspend fun TaskActivity.autoSlideReadingCoroutine() {
    val viewPager = binding.viewpagerReadingMaster
    val currentIndex = viewPager.currentItem
    // With no adapter, lastIndex is -1 and the wrap branch runs; for example, 5 items give
    // lastIndex 4.
    val lastIndex = (viewPager.adapter?.itemCount ?: 0) - 1

    if (currentIndex < lastIndex) {
        // 正常滑动到下一项
        viewPager.setCurrentItem(currentIndex + 1, true)
    } else {
        // 到最后一项了，跳回第一项
        viewPager.setCurrentItem(0)
        val adapter = viewPager.adapter
        if (adapter is ReadingMasterPagerAdapter && adapter.items.isNotEmpty()) {
            // 补发刷新通知，写入负载，声明要刷新时间
            adapter.notifyItemChanged(0, "refreshTime")
        }
    }
}
