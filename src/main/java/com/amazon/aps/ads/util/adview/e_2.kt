package com.amazon.aps.ads.util.adview

import app.feed.ExposureScrollListener
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import kotlin.jvm.internal.Ref

/**
 * The app's runnable that ExposureScrollListener posts for each feed item on screen once scrolling
 * stops (kind 5): reports the item's exposure under the list's tag and the item's module.
 */
class e_2(private val target: Any, private val tag: Any, private val news: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            @Suppress("UNCHECKED_CAST")
            5 -> RecommendModuleActionEvent.onEvent(
                (target as ExposureScrollListener).fromTag,
                (tag as Ref.ObjectRef<String>).element,
                "show",
                news as News,
            )
        }
    }
}
