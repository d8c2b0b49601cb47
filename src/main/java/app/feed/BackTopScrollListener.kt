/*
 * Drives a feed list's scroll side effects from RecyclerView callbacks. onScrolled adds up the net
 * vertical offset, slides the activity's float layout partly off screen, posts a RefreshResetEvent
 * once per gesture and asks for more items near the end. On the idle state, onScrollStateChanged
 * re-arms those one-shot flags, slides the float layout back and may reveal the back-to-top view.
 * The two callbacks share state: showHintPending gates the slide-out, refreshSent and
 * hasLoadMoreTriggered limit events to once per gesture, and scrollDistance decides when
 * back-to-top appears. reset() lets callers clear the counters.
 */
package app.feed

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityMainBinding
import app.binding.DetailActivityBinding
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.util.ActivityUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.RefreshResetEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BackTopScrollListener(
    val fromTag: String, // 页面来源标识
    val onLoadMore: () -> Any?, // 外部加载更多的回调
    val backTopView: View? // Back To Top 按钮 View
) : RecyclerView.OnScrollListener() {

    // State Variables
    var lastFirstVisible = 0
    /**
     * Starts true, but the first onScrolled with a non-empty adapter clears it, because the total
     * count then exceeds lastFirstVisible of 0.
     */
    var hasLoadMoreTriggered = true
    var refreshSent = false
    /**
     * Net vertical pixels scrolled since creation or reset(); upward scrolls subtract from it.
     */
    var scrollDistance = 0
    /**
     * Nothing in this class assigns it; only null or false lets onLoadMore run.
     */
    var loadingFlag: Boolean? = null
    var scrollJob: Job? = null
    var showHintPending = true

    // Config
    val loadMoreThreshold = 5
    val screenHeight: Int

    init {
        // 读取屏幕尺寸，失败时使用 1080x1920
        val context: Context = NewsApplication.getContext()
        val point = Point()
        try {
            val displayMetrics = context.resources.displayMetrics
            point.x = displayMetrics.widthPixels
            point.y = displayMetrics.heightPixels
        } catch (e: Exception) {
            point.x = 1080
            point.y = 1920
        }
        // Only the height is kept, as the unit for the back-to-top threshold.
        screenHeight = point.y
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Every idle state re-arms the one-shot refresh and load-more flags for the next gesture.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            refreshSent = false
            hasLoadMoreTriggered = false

            val context = recyclerView.context
            if (context != null) {
                val act = ActivityUtils.findActivity(context)
                // Finishing or destroyed activities are skipped, and activities other than
                // MainActivity and NewsDetailActivity get no float-layout restore.
                if (act != null && !act.isFinishing && !act.isDestroyed) {

                    // 1. 获取当前界面的 Lifecycle Owner 和 root
                    // 由于 LifecycleOwner 是接口，我们可以用它来绑定协程
                    val owner: LifecycleOwner?
                    val root: ConstraintLayout?

                    if (act is MainActivity) {
                        owner = act
                        root = act.binding.floatLayout.root
                    } else if (act is NewsDetailActivity) {
                        owner = act
                        root = act.binding.floatLayout.root
                    } else {
                        owner = null
                        root = null
                    }

                    // 2. 启动协程
                    if (root != null) {
                        // Cancels any pending restore coroutine before launching a new one in the
                        // activity's lifecycleScope, so it stops with the activity; the coroutine
                        // re-enables the slide-out and animates the float layout back to offset 0
                        // and full opacity.
                        scrollJob?.cancel()
                        scrollJob = owner?.lifecycleScope?.launch {
                            showHintPending = true
                            root.animate().translationX(0f).alpha(1.0f).start()
                        }
                    }
                }
            }

            // 返回顶部按钮的显示逻辑
            val screenHeight = this.screenHeight
            if (screenHeight > 0 && backTopView != null) {
                val isInvisible = backTopView.visibility == View.GONE || backTopView.visibility == View.INVISIBLE
                // Example: with screenHeight 1920 the view appears once the net offset reaches
                // 3840 px while it is GONE or INVISIBLE; the analytics event is logged only on
                // that hidden-to-visible step.
                if (isInvisible && scrollDistance >= 2 * screenHeight) {
                    Analytics.logEvent("Back_Top_Show", "From", fromTag)
                    backTopView.visibility = View.VISIBLE
                    backTopView.animate().alpha(1.0f).setDuration(200).start()
                }
            }
        }
    }

    final override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollDistance += dy
        if (dy != 0) {
            val context = recyclerView.context
            if (context != null) {
                val act = ActivityUtils.findActivity(context)
                if (act != null && !act.isFinishing && !act.isDestroyed) {

                    // 获取 root
                    val root: View? = if (act is MainActivity) {
                        act.binding.floatLayout.root
                    } else if (act is NewsDetailActivity) {
                        act.binding.floatLayout.root
                    } else {
                        null
                    }

                    // showHintPending is cleared before animating so later scroll callbacks don't
                    // restart the slide-out; the end action or the idle coroutine sets it back,
                    // and cancelling scrollJob drops a restore that has not run yet.
                    if (root != null && showHintPending) {
                        scrollJob?.cancel()
                        showHintPending = false
                        root.animate()
                            .translationX(ViewUtils.dpToPx(36))
                            .alpha(0.5f)
                            .setDuration(300)
                            .setInterpolator(DecelerateInterpolator())
                            .withEndAction {
                                // Set back to true here or when the restore starts, which allows the next slide-out.
                                showHintPending = true
                            }
                            .start()
                    }
                }
            }
        }

        val layoutManager = recyclerView.layoutManager

        // Logic: Refresh Reset
        if (dy > 0 && !refreshSent) {
            val event = RefreshResetEvent()
            val eventViewModel = ViewModelStoreHolder.eventViewModel
            eventViewModel?.postEvent(false, RefreshResetEvent::class.java.name, event)
            refreshSent = true
        }

        // Logic: Loadmore & Item sync
        if (layoutManager is LinearLayoutManager) {
            // itemCount holds the number of attached child views, firstVisibleItem the adapter's
            // total item count, and lastVisiblePosition the first visible adapter position.
            val itemCount = recyclerView.childCount
            val firstVisibleItem = layoutManager.itemCount
            val lastVisiblePosition = layoutManager.findFirstVisibleItemPosition()

            // 隐藏 Back To Top
            if (backTopView != null && lastVisiblePosition == 0 && backTopView.visibility == View.VISIBLE) {
                backTopView.visibility = View.INVISIBLE
            }

            // 清除上次标记
            if (hasLoadMoreTriggered && firstVisibleItem > this.lastFirstVisible) {
                this.hasLoadMoreTriggered = false
                this.lastFirstVisible = firstVisibleItem
            }

            // An empty adapter with no children resets the stored total and skips load-more.
            if (firstVisibleItem == 0 && itemCount == 0) {
                lastFirstVisible = 0
                return
            }

            // 逻辑：上滑到底触发加载
            if (!hasLoadMoreTriggered && firstVisibleItem - lastVisiblePosition < loadMoreThreshold + itemCount) {
                val loadingFlag = this.loadingFlag
                if (loadingFlag == null || loadingFlag == false) {
                    onLoadMore()
                }
                hasLoadMoreTriggered = true
            }
        }
    }

    // 外部可以调用此方法手动重置一些状态
    fun reset() {
        hasLoadMoreTriggered = false
        lastFirstVisible = 0
        scrollDistance = 0
        refreshSent = false
    }
}
