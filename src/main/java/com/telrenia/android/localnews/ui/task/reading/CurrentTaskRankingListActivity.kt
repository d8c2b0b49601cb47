/*
 * Shows a full-screen ranking for one activity. loadRanking fetches the ranking from the news API,
 * fills the list adapter, sets remainingMillis and restarts the countdown coroutine, which calls
 * updateCountdown to redraw the day, hour and minute labels before each wait. The header
 * background fades in as the page scrolls. Buttons open the history screen, run the help and share
 * actions, or post events that close the task pages and then refresh the feed.
 */
package com.telrenia.android.localnews.ui.task.reading

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.binding.CurrentTaskRankingListBinding
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.home.action.FragmentValueProvider
import app.ui.base.BaseDialogActivity
import androidx.viewbinding.ViewBinding
import share.image.ScreenFactory
import ui.factory.LoadingDialogFactory
import helper.ViewStateHelper
import app.user.NewsApiHolder
import ui.factory.MeRankingPreDrawListener
import ui.factory.HistoryRankingAdapter as RankingAdapter
import app.dispatch4.UiActionFunction
import app.notice.EventDispatcher
import com.telrenia.android.localnews.ui.task.reading.HistoryTaskRankingListActivity as MyAwardHistoryActivity
import com.telrenia.android.localnews.core.eventbus.FinishAcEvent
import com.telrenia.android.localnews.core.eventbus.MainForyouEvent
import com.telrenia.android.localnews.network.rsp.ActivityInfoResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CurrentTaskRankingListActivity : BaseDialogActivity<ViewBinding>() {

    private val meRankingHelper by lazy { LoadingDialogFactory() }
    private val backNavigator by lazy {
        // Cast to ViewStateHelper in loadRanking to switch between the content and no-network
        // views.
        ScreenFactory(this, 3)()
    }
    private val shareHelper by lazy {
        // Cast to Long in loadRanking and sent as the activityId request parameter.
        FragmentValueProvider(this, 6)()
    }
    var activityInfo: ActivityInfoResp? = null
    /**
     * Time left until the activity ends, in millis; 0 until a ranking loads, and the countdown
     * loop stops once it is no longer positive.
     */
    private var remainingMillis = 0L
    /**
     * Held so a new countdown can cancel the old one, leaving only one loop ticking.
     */
    private var countdownJob: Job? = null
    private val rankingAdapter by lazy { RankingAdapter() }

    override fun hasToolbar() = false
    override fun isNewsCommentPage(): Boolean = true

    override fun createBinding(group: ViewGroup?): ViewBinding {
        return CurrentTaskRankingListBinding.inflate(layoutInflater, group, false)
    }

    override fun initView() {
        setFullScreen(this)
        (binding as CurrentTaskRankingListBinding).apply {
            // After each insets dispatch, the status-bar spacer's top margin is reset to 0 on a
            // later frame, and the insets are returned unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(vStatusBar) { view, insects ->
                view.post {
                    (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        this.topMargin = 0
                    }
                    view.requestLayout()
                }
                insects
            }
            vToolbarBg.alpha = 0f
            tvTitle.apply {
                val textPaint = tvTitle.paint
                val width = textPaint.measureText(tvTitle.text.toString())
                // The gradient spans exactly the measured text width, so the first colour starts
                // at the first glyph and the second ends at the last; CLAMP keeps the end colour
                // beyond that width.
                val textShader = LinearGradient(
                    0f, 0f, width, 0f,
                    intArrayOf(
                        Color.parseColor("#F53A21"),
                        Color.parseColor("#FE9740")
                    ), null, Shader.TileMode.CLAMP
                )
                tvTitle.paint.shader = textShader
            }
            // Runs the MeRankingPreDrawListener once, just before llMe is first drawn and after it
            // has been laid out, then removes itself.
            OneShotPreDrawListener.add(
                llMe,
                MeRankingPreDrawListener(llMe, this, this@CurrentTaskRankingListActivity)
            )
            listView.adapter = rankingAdapter
        }
    }

    override fun initListener() {
        (binding as CurrentTaskRankingListBinding).apply {
            ViewUtils.setOnClick(actionBack) {
                onBackPressed()
            }
            ViewUtils.setOnClick(actionHistory) {
                startActivity(
                    Intent(
                        this@CurrentTaskRankingListActivity,
                        MyAwardHistoryActivity::class.java
                    )
                )
            }
            ViewUtils.setOnClick(actionHow) {
                UiActionFunction(this@CurrentTaskRankingListActivity, 7)(it)
            }
            ViewUtils.setOnClick(actionShare) {
                EventDispatcher(this@CurrentTaskRankingListActivity, 1)(it)
            }
            ViewUtils.setOnClick(tvRead) {
                // Close the task pages, then refresh the "for you" feed
                GlobalScope.launch(Dispatchers.Main) {
                    val finishEvent = FinishAcEvent()
                    val finishBus = ViewModelStoreHolder.eventViewModel
                    finishBus?.postEvent(false, FinishAcEvent::class.java.name, finishEvent)
                    delay(500L)
                    val refreshEvent = MainForyouEvent()
                    val refreshBus = ViewModelStoreHolder.eventViewModel
                    refreshBus?.postStickyEvent(false, MainForyouEvent::class.java.name, refreshEvent)
                }
            }
            nsv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val headerHeight = vToolbarBg.height + vStatusBar.height
                vToolbarBg.alpha =
                    if (headerHeight > 0) minOf(scrollY / headerHeight.toFloat(), 1f) else 1f
            })
        }

        // While remainingMillis is still 0, this loop ends at once; loadRanking starts it again
        // with a real value.
        startCountdown()
    }

    /** Runs the countdown; called at start and again once the ranking gives the end time. */
    private fun startCountdown() {
        lifecycleScope.launch {
            countdownJob?.cancel()
            countdownJob = launch {
                while (remainingMillis > 0) {
                    val wait = updateCountdown()
                    delay(wait)
                    remainingMillis -= wait
                }
            }
        }
    }

    override fun initData() {
        loadRanking()
    }

    /**
     * Loads the activity's ranking (the activity id from the intent): its end time for the
     * countdown and the ranked readers. A failed load shows the no-network view, whose retry
     * loads again.
     */
    fun loadRanking() {
        val stateHelper = backNavigator as ViewStateHelper
        lifecycleScope.launch {
            val activityId = shareHelper as Long
            // collectAll yields the response and the error as a pair; either an error or missing
            // data takes the no-network path below.
            val (response, error) = NewsApiHolder.collectAll {
                fetchActivityRankList(hashMapOf("activityId" to activityId))
            }
            val info = response?.data
            if (error != null || info == null) {
                stateHelper.showNoNetwork()
                return@launch
            }
            stateHelper.showContent()
            activityInfo = info
            // A missing end time counts as 0 and a past one clamps to 0, so the labels show zeros
            // and no loop runs; an end time one hour ahead gives 3,600,000.
            remainingMillis = ((info.activityBean?.endTime ?: 0L) - System.currentTimeMillis()).coerceAtLeast(0L)
            updateCountdown()
            startCountdown()
            rankingAdapter.submit(info.rankList.orEmpty())
        }
    }

    // Shows the remaining days, hours and minutes; returns the millis until the next full minute
    private fun updateCountdown(): Long {
        // For 90,061,000 ms: days = 1, hours = 3,661,000 / 3,600,000 = 1, minutes = 61,000 /
        // 60,000 = 1, and the return is 60,000 − 1,000 = 59,000.
        val millis = remainingMillis
        val days = millis / 86400000L
        val hours = (millis % 86400000L) / 3600000L
        val minutes = (millis % 3600000L) / 60000L
        (binding as CurrentTaskRankingListBinding).apply {
            tvEndDay.text = "$days"
            tvEndHrs.text = "$hours"
            tvEndMin.text = "$minutes"
        }
        // For any non-negative value the wait lies between 1 and 60,000 ms; an exact multiple of a
        // minute returns the full 60,000.
        return 60000L - (remainingMillis % 60000L)
    }

    object Starter {

        /**
         * Starts the screen with the given id stored under the extra key ex_key_activity_id.
         */
        fun start(context: Activity, activityId: Long) {
            Intent(context, CurrentTaskRankingListActivity::class.java).apply {
                putExtra("ex_key_activity_id", activityId)
                context.startActivity(this)
            }
        }
    }

    companion object {

        const val INITIAL_ID = 0
    }
}
