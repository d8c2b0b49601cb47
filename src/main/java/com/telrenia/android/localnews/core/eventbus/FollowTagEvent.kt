/*
 * An event with tags that all changed to one follow state.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.UserNewsTag

/** Tags were followed or unfollowed. */
class FollowTagEvent(val tags: List<UserNewsTag>, val isFollow: Boolean) {
    /**
     * Recomputed from tags on each read.
     */
    val strList: List<String> get() = tags.map { it.tag }
}
