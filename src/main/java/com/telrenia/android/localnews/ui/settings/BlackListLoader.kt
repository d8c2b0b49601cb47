package com.telrenia.android.localnews.ui.settings

import app.user.NewsApiHolder

/**
 * Loads the blocked users and media into the black list: both lists are asked for, users first,
 * and the rows replace what the list showed. A failed request leaves that kind out.
 */
suspend fun loadBlockedListData(activity: BlackListActivity) {
    val users = NewsApiHolder.collectAll { fetchBlockedUsers() }.response?.data?.list.orEmpty()
    val media = NewsApiHolder.collectAll { fetchBlockedMedia() }.response?.data?.list.orEmpty()
    val items = users.map { BlackListActivity.BlackListItem.UserItem(it, it.joinTime ?: 0L) } +
        media.map { BlackListActivity.BlackListItem.MediaItem(it, 0L) }
    activity.adapter.items.clear()
    activity.adapter.items.addAll(items)
    activity.adapter.notifyDataSetChanged()
    activity.binding.swipeRefresh.isRefreshing = false
    activity.refreshEmptyState()
}
