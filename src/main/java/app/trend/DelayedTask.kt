/*
 * Runnable with two jobs: restoring a LocalFragment's list scroll, or forwarding a media load
 * event through EventDispatcher.d. Each public constructor fixes the type and stores its four
 * arguments in p0 to p3, and run casts them back.
 */
package app.trend

import app.dimen.ViewUtils
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.IntRef

class DelayedTask private constructor(
    private val type: Int,
    private val p0: Any?,
    private val p1: Any?,
    private val p2: Any?,
    private val p3: Any?
) : Runnable {
    constructor(
        dispatcher: MediaSourceEventListener.EventDispatcher,
        listener: MediaSourceEventListener,
        periodId: MediaSource.MediaPeriodId,
        loadData: MediaLoadData
    ) : this(1, dispatcher, listener, periodId, loadData)

    /**
     * Stores scrollToPosition before fragment, so p1 is the second flag and p2 is the fragment,
     * unlike the parameter order.
     */
    constructor(
        scrollToTop: BooleanRef,
        fragment: LocalFragment,
        scrollToPosition: BooleanRef,
        position: IntRef
    ) : this(0, scrollToTop, scrollToPosition, fragment, position)

    override fun run() { val p0 = p0; val p1 = p1; val p2 = p2; val p3 = p3
when (type) {
    0 -> {
        // The Ref holders are read here rather than at construction, so flags set in between take
        // effect.
        val isVerticalScrollUp = (p0 as BooleanRef).element
        val isHorizontalScrollUp = (p1 as BooleanRef).element
        val fragment = p2 as LocalFragment
        if (isVerticalScrollUp) {
            fragment.binding?.recyclerView?.scrollToPosition(0)
            fragment.scrollListener?.scrollDistance = 0
        }
        if (isHorizontalScrollUp) {
            fragment.binding?.recyclerView?.let { ViewUtils.scrollToPosition(it, (p3 as IntRef).element) }
        }
        // Schedules UiTask type 0, which calls onScrollSettled on the fragment, 500 ms later
        // whether or not a scroll happened.
        fragment.binding?.recyclerView?.postDelayed(UiTask(fragment, 0), 500)
Unit
    }
    else -> MediaSourceEventListener.EventDispatcher.d(
                p0 as MediaSourceEventListener.EventDispatcher,
                p1 as MediaSourceEventListener,
                p2 as MediaSource.MediaPeriodId,
                p3 as MediaLoadData
            )
}}}
