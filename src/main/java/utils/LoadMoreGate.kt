package utils

import android.os.SystemClock

private const val LOAD_MORE_INTERVAL_MS = 1000L
private var lastLoadMore = 0L

/**
 * True when a page was let through less than [LOAD_MORE_INTERVAL_MS] ago, so a scroll listener that
 * reports the list's end many times in a row loads one page.
 */
fun isLoadMoreDisabled(): Boolean {
    val now = SystemClock.elapsedRealtime()
    if (lastLoadMore != 0L && now - lastLoadMore < LOAD_MORE_INTERVAL_MS) return true
    lastLoadMore = now
    return false
}
