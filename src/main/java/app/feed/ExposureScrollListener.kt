/*
 * When scrolling comes to rest in one of the listed tabs, each visible list position is checked,
 * and the news items its holder shows are collected with a tag string. One e_2 task is then posted
 * to a shared main-looper handler for each item. The tag starts as "feed" and is overridden per
 * holder type. NewsExposureViewHolder handles its own exposure instead of contributing items.
 */
package app.feed

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ViewUtils
import feed.holder.DualClickHolder
import feed.holder.NewsCardHolder2
import feed.holder.NewsExposureViewHolder
import feed.holder.NewsItemHolder
import feed.holder.NewsItemViewHolder
import feed.holder.PostItemHolder
import app.feed.holder.NewsTextViewHolder
import app.feed.holder.NewsViewHolder2
import com.amazon.aps.ads.util.adview.e_2
import com.telrenia.android.localnews.model.News
import kotlin.jvm.internal.Ref

class ExposureScrollListener(fromTag: String, onLoadMore: () -> Any?) : BackTopScrollListener(fromTag, onLoadMore, null) {

    /**
     * fromTag must equal one of these strings exactly, or scroll events never trigger exposure.
     */
    val tabsSet = arrayListOf("foryouNews", "localNews", "preferenceNews", "topicNews", "headLinesNews", "HotNews")

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only the idle state counts, so positions passed over during a fling are not exposed. The
        // parent's handling runs first.
        if (tabsSet.contains(fromTag) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            val manager = recyclerView.layoutManager
            if (manager is LinearLayoutManager) {
                // The first and last visible positions are the range to check.
                exposeVisibleItems(recyclerView, manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition(), manager)
            }
        }
    }

    fun exposeVisibleItems(
        recyclerView: RecyclerView,
        firstVisibleItemIndex: Int,
        lastVisibleItemIndex: Int,
        layoutManager: LinearLayoutManager
    ) {
        // An inverted range returns at once, while a range such as 3..3 still checks one position.
        if (firstVisibleItemIndex > lastVisibleItemIndex) {
            return
        }
        for (i in firstVisibleItemIndex..lastVisibleItemIndex) {
            val itemView = layoutManager.findViewByPosition(i)
            // A position with no laid-out view or no bound holder is skipped.
            itemView ?: continue
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            viewHolder ?: continue
            // ViewUtils decides visibility, so a view that is attached but hidden by its check
            // contributes nothing.
            if (ViewUtils.isViewVisible(itemView)) {
                // The tag lives in a Ref.ObjectRef so that each branch can replace it and the
                // posted e_2 task receives the same holder.
                val tag = Ref.ObjectRef<String>()
                tag.element = "feed"
                val list = when (viewHolder) {
                    is NewsCardHolder2 -> {
                        // For example, a card showing the editor is tagged "feed_edited" and
                        // otherwise keeps "feed".
                        tag.element = if (viewHolder.showEditor) {
                            "feed_edited"
                        } else {
                            "feed"
                        }
                        listOf(viewHolder.news)
                    }

                    is NewsItemViewHolder -> {
                        listOf(viewHolder.news)
                    }

                    is NewsItemHolder -> {
                        listOf(viewHolder.news)
                    }

                    is PostItemHolder -> {
                        listOf(viewHolder.currentNews)
                    }

                    is DualClickHolder -> {
                        tag.element = "LocalTop"
                        // All items of this holder are exposed, one post per item, under the tag
                        // "LocalTop".
                        viewHolder.items
                    }

                    is NewsViewHolder2 -> {
                        tag.element = "top"
                        listOf(viewHolder.news)
                    }

                    is NewsTextViewHolder -> {
                        tag.element = "top"
                        listOf(viewHolder.news)
                    }

                    is NewsExposureViewHolder -> {
                        // This holder runs its own exposure pass, and the empty list keeps the
                        // loop below from posting for it.
                        viewHolder.exposeVisibleItems()
                        emptyList<News>()
                    }

                    else -> {
                        emptyList<News>()
                    }
                }
                list.forEach { news ->
                    news ?: return@forEach
                    // The work is queued on the main looper rather than run inline.
                    mainHandler.post(e_2(this, tag, news, 5))
                }
            } else {
                if (viewHolder is NewsExposureViewHolder) {
                }
            }
        }
    }

    companion object {
        /**
         * A single handler is shared by every listener instance.
         */
        val mainHandler: Handler = object : Handler(Looper.getMainLooper()) {}
    }
}
