/*
 * Runs the task centre screen, which shows the user's points with a money estimate, a seven-day
 * sign-in row, two task lists, redeemable goods and a paging reading-activity card. initView sets
 * up the result launchers, toolbar, points ticker, reminder switch and list adapters. initData
 * registers the event observers and starts loadData, which runs the section loaders in sequence on
 * lifecycleScope. Each loader fetches inside withContext(Dispatchers.IO) and updates views only
 * after it is back in the caller's main-thread coroutine. userPoints is shared state:
 * refreshUserPoints sets it, and onRedeemClick checks it before storing pendingRedeem and opening
 * a confirmation dialog. loadRedeemGoods computes the redeem card width and minimum line counts
 * before setData, and RedeemAdapter reads those fields while binding.
 */
package com.telrenia.android.localnews.ui.task

import app.dimen.CoroutineErrorHandler
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.decoration.CityItemDecoration
import androidx.core.view.OneShotPreDrawListener
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dispatch4.UiCallback as ActivityEndHandler
import app.dispatch4.EventHandler as RecordHistoryClick
import app.dispatch4.ActionDispatcher as RefreshUserHandler
import app.dispatch4.DispatchCallback as StepOverHandler
import app.dispatch4.ActionDispatcher2 as TaskCompleteHandler
import app.dispatch4.UiActionFunction
import ads.AdManager
import app.binding.ActivityTaskBinding
import app.binding.ItemTaskRedeemInfoBinding
import share.image.ClickActionHandler as RedeemClickAction
import app.bridge.RewardRequestAction
import app.callbacks.RewardHintPopup
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.event.ViewModelStoreHolder
import app.feed.TaskAdapter
import app.home.action.FragmentValueProvider
import app.location.CityLocator
import app.notice2.ComponentLauncherFactory
import app.notice2.NoticePermissionHelper
import app.task.TaskDispatchRunnable
import app.main.listeners.ColorRes
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import app.cardnews.CallbackDispatcher as CommonDialogResultListener
import app.task.TaskDispatchRunnable as AreaFollowClick
import app.cardnews.CallbackDispatcher
import app.task.CheckInClickHandler
import app.task.CheckInItemClickHandler
import app.task.LocationPermissionResultHandler
import app.task.LocationResultHandler
import app.task.TaskEventHandler as NetworkChangeHandler
import app.task.TaskRewardClickHandler as PointsCardClick
import app.task.TaskBackCallback
import app.task.readActivities
import app.font.NoNetworkView
import app.task.TaskFunction
import app.task.ThirdAuthResultCallback
import app.task.updateTaskLists as collectCompletableTasks
import app.task.getCurrencyInfo as fetchCurrencyInfo
import app.task.PointsGoodsListLoader.load as fetchPointsGoodsList
import app.task.SignInConfigLoader.load as fetchSignInConfig
import app.task.updateTaskFilter as fetchTaskInfo
import app.task.getUserPoint as fetchUserPoints
import app.task.refreshTaskState
import app.task.refreshTaskState as syncTaskState
import app.ui.base.BaseDialogActivity
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.TaskCompleteEvent
import com.telrenia.android.localnews.core.eventbus.TaskOneTimeCompleteStepOverEvent
import com.telrenia.android.localnews.model.NewsSession
import com.telrenia.android.localnews.network.event.ActivityEndEvent
import com.telrenia.android.localnews.network.rsp.TaskItem
import com.telrenia.android.localnews.network.rsp.TaskPointsGoodsListRsp
import com.telrenia.android.localnews.network.rsp.UserPoints
import com.telrenia.android.localnews.ui.dialog.CommonDialog
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.robinhood.ticker.TickerView
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class TaskActivity : BaseDialogActivity<ActivityTaskBinding>() {
    /**
     * Adapter for the taskOneTime list. initView creates it only while it is still null, so a
     * repeated initView keeps the same instance.
     */
    var taskAdapter: TaskAdapter? = null
    /**
     * Adapter for the taskDaily list, created under the same create-once rule in initView.
     */
    var pointsAdapter: TaskAdapter? = null
    /**
     * Last points snapshot, either passed to refreshUserPoints or fetched by it. onRedeemClick
     * compares an item's cost against its points and treats a null snapshot as 0 points.
     */
    var userPoints: UserPoints? = null
    /**
     * Created on first use. showLoading and hideLoading both check isDialogShowing, so repeated
     * calls neither stack dialogs nor dismiss one that is not shown.
     */
    val loadingDialog by lazy {
        LoadingDialogFragment()
    }
    /**
     * Lazy, so the RecyclerView set up in initView and loadRedeemGoods share one instance. Its
     * binding reads redeemItemWidth, maxNameLines and maxDescLines from this activity.
     */
    val redeemAdapter by lazy {
        RedeemAdapter()
    }
    /**
     * Assigned in initView. Because the launchers and permissionHelper are lateinit, reading any
     * of them before initView throws UninitializedPropertyAccessException.
     */
    lateinit var notificationPermissionLauncher: ActivityResultLauncher<String>
    lateinit var startActivityLauncher: ActivityResultLauncher<Intent>
    /**
     * Built in initView from this activity, a UiActionFunction, the "Task" tag and a
     * ComponentLauncherFactory.
     */
    lateinit var permissionHelper: NoticePermissionHelper
    lateinit var settingsLauncher: ActivityResultLauncher<Intent>
    lateinit var locationSettingsLauncher: ActivityResultLauncher<Intent>
    /**
     * Cancelled in both onDestroy and beforeExit. The null-safe calls let both run when no
     * animation was set.
     */
    var animator: ObjectAnimator? = null
    /**
     * Built on first access by invoking a FragmentValueProvider and casting the result, so a
     * result of another type throws ClassCastException at that first access.
     */
    val noNetworkView by lazy { FragmentValueProvider(this, 3)() as NoNetworkView }
    /**
     * The single pending auto-slide coroutine. autoSlideReadingActivity cancels it before
     * replacing it, and onPause and beforeExit cancel it.
     */
    var autoSlideJob: Job? = null

    /** The running loadData, which cancelAndReloadCoroutine stops before it loads the reading card again. */
    var reloadJob: Job? = null

    /** The reading card's pager was dragged by the user: from then on its last page wraps to the first. */
    var userDragging = false

    /** The reading card hints once that it holds more pages (a short move to page 1 and back). */
    var shouldAutoScroll = true
    /**
     * Once true, autoSlideReadingActivity returns immediately, so later resumes do not restart the
     * auto-slide.
     */
    var autoSlideStopped = false
    /**
     * Read from the show_last_activity extra in initView; the Launcher methods are where that
     * extra is set.
     */
    var showLastActivity = false
    /**
     * Goods item awaiting confirmation. onRedeemClick stores it just before the confirmation
     * dialog opens, and only when the user has enough points.
     */
    var pendingRedeem: TaskPointsGoodsListRsp? = null
    /**
     * False until the first shown points value. That first value is placed on the ticker through a
     * pre-draw listener; later values call setText with animation directly.
     */
    var tickerStarted = false

    /** Set when the user went to the network settings from the no-network view: the page reloads once the network is back. */
    var needReload = false

    // Redeem list adaptive layout
    var redeemItemWidth = 0
    /**
     * Largest line count any goods name needs at the card's text width. It is applied as minLines
     * to every name so the cards line up.
     */
    var maxNameLines = 0
    /**
     * Largest line count any goods description needs, applied as minLines to every description in
     * the same way.
     */
    var maxDescLines = 0

    /**
     * Schedules one page advance of the reading pager after 5000 ms, then calls itself to schedule
     * the next, so the pager keeps cycling until the job is cancelled. The delay runs on
     * Dispatchers.IO, and the page change switches to Main. The modulo wraps the end back to the
     * start: with 3 pages and current item 2, (2 + 1) % 3 = 0. With no adapter or zero items a
     * tick changes nothing but still reschedules.
     */
    fun autoSlideReadingActivity() {
        if (autoSlideStopped) return
        // Cancelling first keeps a single timer, so calling this again from onResume does not
        // start a second loop. The self-call at the end cancels the finishing job, whose work is
        // already done, before storing the new one.
        autoSlideJob?.cancel()
        autoSlideJob = lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            delay(5000L)
            withContext(Dispatchers.Main) {
                val pager = binding.viewpagerReadingMaster
                val count = pager.adapter?.itemCount ?: 0
                if (count > 0) {
                    pager.currentItem = (pager.currentItem + 1) % count
                }
            }
            autoSlideReadingActivity()
        }
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even after the activity has saved its state,
     * where a plain dismiss would throw IllegalStateException.
     */
    fun hideLoading() {
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.dismissAllowingStateLoss()
        }
    }

    fun showLoading() {
        if (!loadingDialog.isDialogShowing()) {
            loadingDialog.showDialog(supportFragmentManager)
        }
    }

    /**
     * Fetches the goods list on IO and chooses one of three layouts. Null or empty shows nothing,
     * exactly one item uses the single card, and two or more use the list. It returns false only
     * when the fetch gave null; an empty list still returns true.
     */
    suspend fun loadRedeemGoods(): Boolean {
        val list = withContext(Dispatchers.IO) { fetchPointsGoodsList() }
        val binding = binding
        if (list == null) {
            binding.cardSingleRedeem.visibility = View.GONE
            binding.rvRedeem.visibility = View.GONE
            return false
        }
        if (list.isEmpty()) {
            binding.cardSingleRedeem.visibility = View.GONE
            binding.rvRedeem.visibility = View.GONE
        } else if (list.size == 1) {
            binding.cardSingleRedeem.visibility = View.VISIBLE
            binding.rvRedeem.visibility = View.GONE
            val item = list[0]
            val priceView = binding.tvSingleRedeemPrice
            // Adds the strike-through bit with OR on each load. Setting the same bit again leaves
            // the flags unchanged, so repeated loads do not stack it.
            priceView.paintFlags = priceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvSingleRedeemName.text = item.name ?: ""
            binding.tvSingleRedeemDesc.text = item.description ?: ""
            // A null priceValue gives an empty price. Otherwise priceUnit is placed before the
            // text from ViewUtils.getPriceText.
            priceView.text = item.priceValue.let {
                if (it == null) "" else "${item.priceUnit}${ViewUtils.getPriceText(it)}"
            }
            binding.tvSingleRedeemPoints.text = item.points?.let { ViewUtils.formatPoints(it) } ?: ""
            // The click action is built with this load's item, so each reload installs a new
            // action for the item it binds.
            ViewUtils.setOnClick(binding.tvSingleRedeemExchange, RedeemClickAction(1, this, item))
        } else {
            binding.cardSingleRedeem.visibility = View.GONE
            binding.rvRedeem.visibility = View.VISIBLE
            val available: Float
            val columns: Float
            // The column count and side spacing depend on the list size. Two items split the width
            // in halves after 32 dp, three split it in thirds after 40 dp, and four or more also
            // use thirds but after 53 dp.
            when (list.size) {
                2 -> {
                    available = ViewUtils.displayMetrics().widthPixels - ViewUtils.dpToPx(32)
                    columns = 2f
                }
                3 -> {
                    available = ViewUtils.displayMetrics().widthPixels - ViewUtils.dpToPx(40)
                    columns = 3f
                }
                else -> {
                    available = ViewUtils.displayMetrics().widthPixels - ViewUtils.dpToPx(53)
                    columns = 3f
                }
            }
            // Example: on a 1080 px wide screen where dpToPx(32) is 96, two items get (1080 - 96)
            // / 2 = 492 px each. toInt truncates any fraction toward zero.
            redeemItemWidth = (available / columns).toInt()
            // Text is measured against the card width minus 12 dp. The sp font sizes below are
            // converted with the system display metrics.
            val textWidth = redeemItemWidth - ViewUtils.dpToPx(12)
            for (item in list) {
                // Names are measured at 18 sp bold and descriptions at 11 sp regular. Only larger
                // counts replace the stored maximum, so the maximum is the largest count seen.
                val nameLines = measureTextLines(
                    textWidth.toInt(),
                    item.name ?: "",
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 18f, Resources.getSystem().displayMetrics
                    ),
                    Typeface.DEFAULT_BOLD
                )
                if (nameLines > maxNameLines) {
                    maxNameLines = nameLines
                }
                val descLines = measureTextLines(
                    textWidth.toInt(),
                    item.description ?: "",
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 11f, Resources.getSystem().displayMetrics
                    ),
                    Typeface.DEFAULT
                )
                if (descLines > maxDescLines) {
                    maxDescLines = descLines
                }
            }
            // setData runs after the measuring loop, so the rows bind with the final width and
            // line counts.
            redeemAdapter.setData(list)
        }
        return true
    }

    /**
     * Shows the seven-day sign-in card from the fetched config and user status. When the response
     * is an error it hides the card and returns false. A missing status reads as day 0 and not
     * signed today, and missing day points show as +0.
     */
    suspend fun loadSignInConfig(): Boolean {
        val resp = withContext(Dispatchers.IO) { fetchSignInConfig() }
        if (resp.isError()) {
            binding.cardSignIn.visibility = View.GONE
            return false
        }
        val signInConfig = resp.signInConfig
        val userStatus = resp.userStatus
        val signInDay = userStatus?.signInDay ?: 0
        // isTodayDone is an Int flag: only 1 counts as signed today, and any other value or null
        // counts as not signed.
        val todayDone = (userStatus?.isTodayDone ?: 0) == 1
        val binding = binding
        binding.cardSignIn.visibility = View.VISIBLE
        binding.tvSignInTitle.text = getString(StringRes.App_Tasks10, signInDay.toString())
        // Each 1-based day i is drawn done when signInDay > i, or when signInDay == i and today is
        // already signed; it is today's cell when signInDay == i. Example: with signInDay 3 and
        // not yet signed today, days 1 and 2 are done, day 3 is today and days 4 to 7 use the
        // other state. Once signed, day 3 also shows done, because updateDay checks confirmDone
        // first. signInDay 0 leaves all seven in the other state.
        updateDay(
            0, binding.llDay1, binding.tvDay1, binding.ivDay1Confirm, binding.ivDay1Coins,
            binding.tvDay1Points, binding.ivLight1, signInConfig?.day1Points ?: 0,
            signInDay > 1 || todayDone && signInDay == 1, signInDay == 1
        )
        updateDay(
            1, binding.llDay2, binding.tvDay2, binding.ivDay2Confirm, binding.ivDay2Coins,
            binding.tvDay2Points, binding.ivLight2, signInConfig?.day2Points ?: 0,
            signInDay > 2 || todayDone && signInDay == 2, signInDay == 2
        )
        updateDay(
            2, binding.llDay3, binding.tvDay3, binding.ivDay3Confirm, binding.ivDay3Coins,
            binding.tvDay3Points, binding.ivLight3, signInConfig?.day3Points ?: 0,
            signInDay > 3 || todayDone && signInDay == 3, signInDay == 3
        )
        updateDay(
            3, binding.llDay4, binding.tvDay4, binding.ivDay4Confirm, binding.ivDay4Coins,
            binding.tvDay4Points, binding.ivLight4, signInConfig?.day4Points ?: 0,
            signInDay > 4 || todayDone && signInDay == 4, signInDay == 4
        )
        updateDay(
            4, binding.llDay5, binding.tvDay5, binding.ivDay5Confirm, binding.ivDay5Coins,
            binding.tvDay5Points, binding.ivLight5, signInConfig?.day5Points ?: 0,
            signInDay > 5 || todayDone && signInDay == 5, signInDay == 5
        )
        updateDay(
            5, binding.llDay6, binding.tvDay6, binding.ivDay6Confirm, binding.ivDay6Coins,
            binding.tvDay6Points, binding.ivLight6, signInConfig?.day6Points ?: 0,
            signInDay > 6 || todayDone && signInDay == 6, signInDay == 6
        )
        updateDay(
            6, binding.llDay7, binding.tvDay7, binding.ivDay7Confirm, binding.ivDay7Coins,
            binding.tvDay7Points, binding.ivLight7, signInConfig?.day7Points ?: 0,
            signInDay > 7 || todayDone && signInDay == 7, signInDay == 7
        )
        return true
    }

    /**
     * Fills the newbie, daily and points lists on IO, then hands all three to
     * collectCompletableTasks on Main together with this activity. It returns true only when both
     * the newbie and points lists are non-empty; the daily list does not affect the result.
     */
    suspend fun updateTasks(): Boolean {
        val newbieTasks = ArrayList<TaskItem>()
        val dailyTasks = ArrayList<TaskItem>()
        val pointsTasks = ArrayList<TaskItem>()
        withContext(Dispatchers.IO) {
            fetchTaskInfo(newbieTasks, dailyTasks, pointsTasks)
        }
        withContext(Dispatchers.Main) {
            collectCompletableTasks(this@TaskActivity, newbieTasks, dailyTasks, pointsTasks)
        }
        return !(newbieTasks.isEmpty() || pointsTasks.isEmpty())
    }

    /**
     * Draws one cell of the sign-in row in one of three states and installs its click handler. day
     * is the 0-based index and is shown as day + 1. confirmDone takes precedence over isToday when
     * both are true.
     */
    fun updateDay(
        day: Int,
        container: ConstraintLayout,
        dayText: AppCompatTextView,
        confirmIcon: AppCompatImageView,
        todayIcon: View,
        points: AppCompatTextView,
        light: ShapeableImageView,
        pointsValue: Int,
        confirmDone: Boolean,
        isToday: Boolean
    ) {
        val dayNum = day + 1
        dayText.text = getString(StringRes.App_Tasks18, dayNum.toString())
        points.text =
            "+${ViewUtils.formatPoints(pointsValue.toLong())}"

        when {
            confirmDone -> {
                container.alpha = 0.5f
                container.setBackgroundColor(Color.parseColor("#33FF9400"))
                dayText.setTextColor(ContextCompat.getColor(this, ColorRes.t1))
                todayIcon.visibility = View.GONE
                confirmIcon.visibility = View.VISIBLE
                points.setTextColor(Color.parseColor("#F67600"))
                light.visibility = View.GONE
                // Already-signed cells are half transparent, show the confirm icon, hide the
                // light, and get a CheckInClickHandler that receives only the index.
                ViewUtils.setOnClick(container, CheckInClickHandler(day))
            }

            isToday -> {
                container.alpha = 1.0f
                todayIcon.visibility = View.VISIBLE
                confirmIcon.visibility = View.GONE
                container.setBackgroundResource(DrawableIds.bg_gradient_remove_ad_no_radius)
                dayText.setTextColor(Color.parseColor("#FEE0B3"))
                points.setTextColor(Color.parseColor("#FEE0B3"))
                container.setClickable(true)
                // Today's handler receives every view of the cell plus pointsValue, unlike the
                // other two states, which pass only the index.
                ViewUtils.setOnClick(
                    container, CheckInItemClickHandler(
                        day,
                        this,
                        container,
                        dayText,
                        confirmIcon,
                        todayIcon,
                        points,
                        light,
                        pointsValue
                    )
                )
                // The light is made visible before the listener is added. OneShotPreDrawListener
                // runs once just before the next draw, when the light and container have their
                // laid-out sizes, and then removes itself.
                light.visibility = View.VISIBLE

                OneShotPreDrawListener.add(
                    light,
                    AreaFollowClick(light, light, this, container)
                )
            }

            else -> {
                container.alpha = 1.0f
                todayIcon.visibility = View.VISIBLE
                confirmIcon.visibility = View.GONE
                container.setBackgroundColor(Color.parseColor("#33FF9400"))
                dayText.setTextColor(ContextCompat.getColor(this, ColorRes.t1))
                points.setTextColor(Color.parseColor("#F67600"))
                light.visibility = View.GONE
                // Cells that are neither signed nor today keep full opacity and get TaskFunction
                // with the index and 0.
                ViewUtils.setOnClick(container, TaskFunction(day, 0))
            }
        }
    }

    /**
     * Inflates activity_task without attaching it and resolves every child by id through
     * requireChild, which throws with the missing id's name. Some lookups discard the result and
     * only make sure the view exists. The ActivityTaskBinding arguments are positional, so their
     * order must match its constructor. The root must be a FrameLayout, or the cast throws.
     */
    override fun createBinding(parent: ViewGroup?): ActivityTaskBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_task, parent, false)
        val cardPoints: CardView = requireChild(view, ViewIds.card_points)
        val cardReadingMaster: CardView = requireChild(view, ViewIds.card_reading_master)
        val cardSignIn: CardView = requireChild(view, ViewIds.card_sign_in)
        val cardSingleRedeem: CardView = requireChild(view, ViewIds.card_single_redeem)
        requireChild<CardView>(view, ViewIds.card_single_redeem_exchange)
        val divider: View = requireChild(view, ViewIds.divider)
        val dotsIndicator: DotsIndicator = requireChild(view, ViewIds.dots_indicator)
        val headerActivityCenter: ConstraintLayout = requireChild(view, ViewIds.header_activity_center)
        val ivDay1Coins: AppCompatImageView = requireChild(view, ViewIds.iv_day_1_coins)
        val ivDay1Confirm: AppCompatImageView = requireChild(view, ViewIds.iv_day_1_confirm)
        val ivDay2Coins: AppCompatImageView = requireChild(view, ViewIds.iv_day_2_coins)
        val ivDay2Confirm: AppCompatImageView = requireChild(view, ViewIds.iv_day_2_confirm)
        val ivDay3Coins: AppCompatImageView = requireChild(view, ViewIds.iv_day_3_coins)
        val ivDay3Confirm: AppCompatImageView = requireChild(view, ViewIds.iv_day_3_confirm)
        val ivDay4Coins: AppCompatImageView = requireChild(view, ViewIds.iv_day_4_coins)
        val ivDay4Confirm: AppCompatImageView = requireChild(view, ViewIds.iv_day_4_confirm)
        val ivDay5Coins: AppCompatImageView = requireChild(view, ViewIds.iv_day_5_coins)
        val ivDay5Confirm: AppCompatImageView = requireChild(view, ViewIds.iv_day_5_confirm)
        val ivDay6Coins: AppCompatImageView = requireChild(view, ViewIds.iv_day_6_coins)
        val ivDay6Confirm: AppCompatImageView = requireChild(view, ViewIds.iv_day_6_confirm)
        val ivDay7Coins: ConstraintLayout = requireChild(view, ViewIds.iv_day_7_coins)
        val ivDay7Confirm: AppCompatImageView = requireChild(view, ViewIds.iv_day_7_confirm)
        val ivLight1: ShapeableImageView = requireChild(view, ViewIds.iv_light_1)
        val ivLight2: ShapeableImageView = requireChild(view, ViewIds.iv_light_2)
        val ivLight3: ShapeableImageView = requireChild(view, ViewIds.iv_light_3)
        val ivLight4: ShapeableImageView = requireChild(view, ViewIds.iv_light_4)
        val ivLight5: ShapeableImageView = requireChild(view, ViewIds.iv_light_5)
        val ivLight6: ShapeableImageView = requireChild(view, ViewIds.iv_light_6)
        val ivLight7: ShapeableImageView = requireChild(view, ViewIds.iv_light_7)
        requireChild<AppCompatImageView>(view, ViewIds.iv_points_coins)
        requireChild<ConstraintLayout>(view, ViewIds.layout_exchange_record)
        val llDailyTask: LinearLayout = requireChild(view, ViewIds.ll_daily_task)
        val llDay1: ConstraintLayout = requireChild(view, ViewIds.ll_day_1)
        val llDay2: ConstraintLayout = requireChild(view, ViewIds.ll_day_2)
        val llDay3: ConstraintLayout = requireChild(view, ViewIds.ll_day_3)
        val llDay4: ConstraintLayout = requireChild(view, ViewIds.ll_day_4)
        val llDay5: ConstraintLayout = requireChild(view, ViewIds.ll_day_5)
        val llDay6: ConstraintLayout = requireChild(view, ViewIds.ll_day_6)
        val llDay7: ConstraintLayout = requireChild(view, ViewIds.ll_day_7)
        val llNewbieTask: LinearLayout = requireChild(view, ViewIds.ll_newbie_task)
        requireChild<LinearLayout>(view, ViewIds.ll_single_redeem_points)
        requireChild<RelativeLayout>(view, ViewIds.rl_day_1_status)
        requireChild<RelativeLayout>(view, ViewIds.rl_day_2_status)
        requireChild<RelativeLayout>(view, ViewIds.rl_day_3_status)
        requireChild<RelativeLayout>(view, ViewIds.rl_day_4_status)
        requireChild<RelativeLayout>(view, ViewIds.rl_day_5_status)
        requireChild<RelativeLayout>(view, ViewIds.rl_day_6_status)
        requireChild<RelativeLayout>(view, ViewIds.rl_day_7_status)
        val rvRedeem: RecyclerView = requireChild(view, ViewIds.rv_redeem)
        val scrollView: NestedScrollView = requireChild(view, ViewIds.scrollView)
        val swSignInRemind: SwitchCompat = requireChild(view, ViewIds.sw_sign_in_remind)
        val taskDaily: RecyclerView = requireChild(view, ViewIds.task_daily)
        val taskOneTime: RecyclerView = requireChild(view, ViewIds.task_one_time)
        requireChild<AppCompatTextView>(view, ViewIds.tv_activity_center)
        requireChild<TextView>(view, ViewIds.tv_daily_task)
        val tvDay1: AppCompatTextView = requireChild(view, ViewIds.tv_day_1)
        val tvDay1Points: AppCompatTextView = requireChild(view, ViewIds.tv_day_1_points)
        val tvDay2: AppCompatTextView = requireChild(view, ViewIds.tv_day_2)
        val tvDay2Points: AppCompatTextView = requireChild(view, ViewIds.tv_day_2_points)
        val tvDay3: AppCompatTextView = requireChild(view, ViewIds.tv_day_3)
        val tvDay3Points: AppCompatTextView = requireChild(view, ViewIds.tv_day_3_points)
        val tvDay4: AppCompatTextView = requireChild(view, ViewIds.tv_day_4)
        val tvDay4Points: AppCompatTextView = requireChild(view, ViewIds.tv_day_4_points)
        val tvDay5: AppCompatTextView = requireChild(view, ViewIds.tv_day_5)
        val tvDay5Points: AppCompatTextView = requireChild(view, ViewIds.tv_day_5_points)
        val tvDay6: AppCompatTextView = requireChild(view, ViewIds.tv_day_6)
        val tvDay6Points: AppCompatTextView = requireChild(view, ViewIds.tv_day_6_points)
        val tvDay7: AppCompatTextView = requireChild(view, ViewIds.tv_day_7)
        val tvDay7Points: AppCompatTextView = requireChild(view, ViewIds.tv_day_7_points)
        requireChild<AppCompatTextView>(view, ViewIds.tv_exchange_record)
        requireChild<TextView>(view, ViewIds.tv_newbie_task)
        val tvPointsMoney: AppCompatTextView = requireChild(view, ViewIds.tv_points_money)
        val tvPointsMoneyTip: AppCompatTextView = requireChild(view, ViewIds.tv_points_money_tip)
        val tvPointsNum: TickerView = requireChild(view, ViewIds.tv_points_num)
        val tvRecordHistory: AppCompatTextView = requireChild(view, ViewIds.tv_record_history)
        val tvSignInTitle: AppCompatTextView = requireChild(view, ViewIds.tv_sign_in_title)
        val tvSingleRedeemDesc: AppCompatTextView = requireChild(view, ViewIds.tv_single_redeem_desc)
        val tvSingleRedeemExchange: AppCompatTextView = requireChild(view, ViewIds.tv_single_redeem_exchange)
        val tvSingleRedeemName: AppCompatTextView = requireChild(view, ViewIds.tv_single_redeem_name)
        val tvSingleRedeemPoints: AppCompatTextView = requireChild(view, ViewIds.tv_single_redeem_points)
        val tvSingleRedeemPrice: AppCompatTextView = requireChild(view, ViewIds.tv_single_redeem_price)
        val viewpagerReadingMaster: ViewPager2 = requireChild(view, ViewIds.viewpager_reading_master)
        return ActivityTaskBinding(
            view as FrameLayout, cardPoints, cardReadingMaster, cardSignIn, cardSingleRedeem,
            divider, dotsIndicator, headerActivityCenter, ivDay1Coins, ivDay1Confirm,
            ivDay2Coins, ivDay2Confirm, ivDay3Coins, ivDay3Confirm, ivDay4Coins, ivDay4Confirm,
            ivDay5Coins, ivDay5Confirm, ivDay6Coins, ivDay6Confirm, ivDay7Coins, ivDay7Confirm,
            ivLight1, ivLight2, ivLight3, ivLight4, ivLight5, ivLight6, ivLight7,
            llDailyTask, llDay1, llDay2, llDay3, llDay4, llDay5, llDay6, llDay7, llNewbieTask,
            rvRedeem, scrollView, swSignInRemind, taskDaily, taskOneTime,
            tvDay1, tvDay1Points, tvDay2, tvDay2Points, tvDay3, tvDay3Points, tvDay4, tvDay4Points,
            tvDay5, tvDay5Points, tvDay6, tvDay6Points, tvDay7, tvDay7Points,
            tvPointsMoney, tvPointsMoneyTip, tvPointsNum, tvRecordHistory, tvSignInTitle,
            tvSingleRedeemDesc, tvSingleRedeemExchange, tvSingleRedeemName, tvSingleRedeemPoints,
            tvSingleRedeemPrice, viewpagerReadingMaster
        )
    }

    override fun initView() {
        // Logs the screen with the from extra set by Launcher; if the extra is absent, a null
        // value is passed.
        Analytics.logEvent("TaskCenter_Show", "From", intent.getStringExtra("from"))
        showLastActivity = intent.getBooleanExtra("show_last_activity", false)

        // Handle back press
        onBackPressedDispatcher.addCallback(
            this,
            TaskBackCallback(this)
        )

        // Init launchers
        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ThirdAuthResultCallback()
        )
        // All four launchers are registered here because registerForActivityResult throws
        // IllegalStateException once the activity has reached STARTED.
        locationSettingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            LocationResultHandler(this, 0)
        )
        // With the RequestPermission contract, the handler receives a single Boolean grant result.
        notificationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            LocationPermissionResultHandler(this, 0)
        )
        permissionHelper = NoticePermissionHelper(
            this,
            UiActionFunction(this, 6),
            "Task",
            ComponentLauncherFactory(this)
        )
        startActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CallbackDispatcher(this, 0)
        )

        // Toolbar
        setToolbarTitle(getString(StringRes.App_Welfare_Title))
        // The right-hand main-menu action is hidden on this screen.
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        resetToolbarElevation()

        // Points number ticker
        val pointsTicker = binding.tvPointsNum
        // Only digits are listed, so only digit changes roll. Any other character switches without
        // scrolling, including the masked placeholder set by refreshUserPoints.
        pointsTicker.setCharacterLists("0123456789")
        pointsTicker.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP)
        pointsTicker.setAnimationInterpolator(DecelerateInterpolator())
        // Changes roll upward over 2000 ms and slow toward the end.
        pointsTicker.setAnimationDuration(2000L)

        // Redeem list
        binding.rvRedeem.apply {
            // The decoration is built with 8 dp and the transparent colour and is added once here,
            // before the adapter is attached.
            addItemDecoration(CityItemDecoration(
                applicationContext,
                ViewUtils.dpToPx(8f).toInt(),
                ContextCompat.getColor(applicationContext, ColorRes.transparent)
            ))
            adapter = redeemAdapter
        }

        // Sign-in reminder switch state
        var isRemind = true
        // A failed MMKV read leaves the switch on, the same as the default used when the key was
        // never stored.
        try {
            isRemind = MMKV.defaultMMKV().decodeBool("key_is_remind_sign_in", true)
        } catch (e: Exception) {
            e.toString()
        }
        binding.swSignInRemind.isChecked = isRemind

        // Task RVs
        binding.apply {
            // Create-once, so a repeated initView rebinds the same adapters instead of dropping
            // their contents.
            if (taskAdapter == null) taskAdapter = TaskAdapter()
            taskOneTime.adapter = taskAdapter
            if (pointsAdapter == null) pointsAdapter = TaskAdapter()
            taskDaily.adapter = pointsAdapter
        }

        AdManager.preloadAd()
    }

    /**
     * Registers the dialog result listener and the event observers, wires the points card and
     * history link, and starts the first loadData. The network and user-refresh observers are
     * registered before loadData with state CREATED. The task-complete, step-over and activity-end
     * observers come after it and use the overload without a state.
     */
    override fun initData() {
        // FragmentManager delivers results set under the CommonDialog key to this listener while
        // this activity is at least STARTED.
        supportFragmentManager.setFragmentResultListener("CommonDialog", this, CommonDialogResultListener(this, 9))

        // Register event listeners
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, NetworkChangeEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, NetworkChangeHandler(this, 0)
        )
        // eventViewModel is nullable. When it is null, none of these observers is registered and
        // the page updates only through its own loads and resumes.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, RefreshUserEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, RefreshUserHandler(this, 4)
        )

        ViewUtils.setOnClick(binding.cardPoints, PointsCardClick(this, 0))
        ViewUtils.setOnClick(binding.tvRecordHistory, RecordHistoryClick(this, 5))
        // The only full load started here. onResume does not call loadData; on later resumes it
        // only refreshes the points.
        loadData()

        // Task completion handlers
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, TaskCompleteEvent::class.java.name,
            Dispatchers.Main.immediate, false, TaskCompleteHandler(this, 6)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, TaskOneTimeCompleteStepOverEvent::class.java.name,
            Dispatchers.Main.immediate, false, StepOverHandler(this, 7)::invoke
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, ActivityEndEvent::class.java.name,
            Dispatchers.Main.immediate, false, ActivityEndHandler(this, 4)
        )
    }

    /**
     * The first resume syncs task state in its own IO scope, which is not tied to this activity's
     * lifecycle. Later resumes only refresh the points in lifecycleScope. Either way the reading
     * auto-slide restarts, pairing with the cancel in onPause.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
                syncTaskState()
            }
            // Cleared right after launching, so the sync runs once per activity instance.
            firstResume = false
        } else {
            lifecycleScope.launch {
                refreshUserPoints(null)
            }
        }
        autoSlideReadingActivity()
    }

    override fun onPause() {
        super.onPause()
        autoSlideJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
    }

    /**
     * True until the first onResume has run; a new activity instance starts with it true again.
     */
    var firstResume = true

    /** Leaving by back (TaskBackCallback): the reading card's auto-slide and the running animation stop first. */
    fun beforeExit() {
        autoSlideJob?.cancel()
        animator?.cancel()
    }

    /**
     * super dispatches to the onBackPressedDispatcher callbacks, including TaskBackCallback,
     * before the analytics event is logged.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Analytics.logEvent("TaskCenter_Back_Click")
    }

    /**
     * Runs the five loads (the reading-activity card last) one after another under a single loading dialog. Each step's result is
     * ignored, so a section that fails does not stop the rest.
     */
    fun loadData() {
        // Each step suspends until it finishes, so sections fill in the listed order, and the
        // dialog closes only after readActivities returns.
        reloadJob = lifecycleScope.launch {
            showLoading()
            loadRedeemGoods()
            loadSignInConfig()
            updateTasks()
            // Passing null makes refreshUserPoints fetch the points itself instead of using a
            // supplied snapshot.
            refreshUserPoints(null)
            readActivities()
            hideLoading()
        }
    }

    /**
     * Uses explicitPoints when given and fetches them otherwise; the currency info is fetched on
     * every call. Points are shown only when a snapshot exists and its updateTime is not -1.
     * Otherwise the ticker shows a fixed masked text and both money texts are cleared. Returns
     * whether the points were shown.
     */
    suspend fun refreshUserPoints(explicitPoints: UserPoints?): Boolean {
        userPoints = explicitPoints
            ?: withContext(Dispatchers.IO + CoroutineErrorHandler) { fetchUserPoints() }
        val currencyInfo = withContext(Dispatchers.IO + CoroutineErrorHandler) { fetchCurrencyInfo() }
        val current = userPoints
        val userPointValue = current?.points ?: 0L
        val forceUpdate = current != null && current.updateTime != -1L
        val value = ViewUtils.formatPoints(userPointValue)
        val binding = binding
        val primary = binding.tvPointsMoney
        val secondary = binding.tvPointsMoneyTip
        val ticker = binding.tvPointsNum
        if (forceUpdate) {
            // The first shown value waits for the ticker's pre-draw pass through
            // TaskDispatchRunnable. Each later value animates in place.
            if (tickerStarted) {
                ticker.setText(value, true)
            } else {
                tickerStarted = true
                OneShotPreDrawListener.add(ticker, TaskDispatchRunnable(ticker, value, binding, 1))
            }
            val rate = currencyInfo.chargeRate
            if (rate <= 0) {
                primary.text = ""
                secondary.text = ""
            } else {
                // The money value is points / chargeRate at two decimals, rounded up: 1234 points
                // at rate 1000 gives 1.234, shown as 1.24. A rate of 0 or less clears the texts
                // instead, so no division by zero is attempted.
                val amount = BigDecimal(userPointValue).divide(BigDecimal(rate), 2, RoundingMode.CEILING)
                // Formatting with the current locale's symbols gives that locale's decimal
                // separator, for example 1,24 where a comma is used.
                val formatter = DecimalFormat("0.00", DecimalFormatSymbols(ViewUtils.currentLocale()))
                val amountText = formatter.format(amount)
                primary.text = "${currencyInfo.symbol}${amountText}"
                // The tip view gets a single fixed character, but only while an amount is shown.
                secondary.text = "\u2248"
            }
        } else {
            ticker.setText("*******", false)
            primary.text = ""
            secondary.text = ""
        }
        return forceUpdate
    }

    /**
     * In a coroutine it reloads the whole page when the first task with id 2 returned by
     * refreshTaskState reports checkRealDone. Without waiting for that, it logs the event and
     * starts location through CityLocator.
     */
    fun locationOpened() {
        lifecycleScope.launch {
            val found = refreshTaskState().filter { it.id == 2 }
            // Only the first task with that id is checked, and an empty result skips the reload.
            if (found.isNotEmpty() && found[0].checkRealDone()) {
                withContext(Dispatchers.Main) {
                    loadData()
                }
            }
        }
        Analytics.logEvent("Location_Permission_Opened", "location", "Task")
        CityLocator.helper.initLocation(this@TaskActivity)
    }

    /**
     * Checks the user's points against the item's cost before asking for confirmation. Missing
     * user points count as 0 and a missing cost counts as 0, so an item with no cost always
     * passes. On a shortfall it shows a toast and logs a failure event. Otherwise it stores
     * pendingRedeem and opens a CommonDialog whose message is formatted with the cost and the
     * name.
     */
    fun onRedeemClick(item: TaskPointsGoodsListRsp) {
        val a = Analytics
        a.logEvent("TaskCenter_RedeemVIP_Click", "day_type", item.dayType?.toString() ?: "0")
        val currentPoints = userPoints?.points ?: 0L
        // Only strictly fewer points fail: 300 points against a 500-point item fails, while 500
        // against 500 passes.
        if (currentPoints < (item.points ?: 0L)) {
            ViewUtils.showToast(getString(StringRes.App_Tasks42))
            a.logEvent("Redeem_Failed", "day_type", item.dayType?.toString() ?: "0", "Code", "-6101")
            return
        }
        pendingRedeem = item
        val pointsText = (item.points ?: 0L).toString()
        val itemName = item.name ?: ""
        val args = CommonDialog.ArgsFactory.newInstance(
            getString(StringRes.App_Tasks43, pointsText, itemName),
            null
        )
        args.showDialog(supportFragmentManager)
        a.logEvent("TaskCenter_ConfirmRedeemPop_Show")
    }

    /**
     * Static entry points for starting this screen. Both first reset the session's task foreground
     * time, then set the from and show_last_activity extras that initView reads.
     */
    class Launcher {
        companion object {
            @JvmStatic
            fun launch(context: Context, from: String) {
                NewsSession.resetTaskForegroundTime()
                val showActivity = RewardHintPopup.hasUnclaimedReward()
                val intent = Intent(context, TaskActivity::class.java).apply {
                    putExtra("from", from)
                    putExtra("show_last_activity", showActivity)
                }
                context.startActivity(intent)
            }

            @JvmStatic
            fun launch(context: Context, from: String, showActivity: Boolean) {
                NewsSession.resetTaskForegroundTime()
                val intent = Intent(context, TaskActivity::class.java).apply {
                    putExtra("from", from)
                    putExtra("show_last_activity", showActivity)
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * Holds one redeem card, and item is replaced on each bind. The exchange action is built once
     * per holder from the holder and the activity, not from an item, so it is not tied to the item
     * of any one bind.
     */
    inner class RedeemViewHolder(
        val binding: ItemTaskRedeemInfoBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        var item: TaskPointsGoodsListRsp? = null

        init {
            binding.tvPrice.apply {
                // Strike-through is set once when the holder is created, since the holder is
                // reused across binds.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            ViewUtils.setOnClick(binding.tvExchange, RewardRequestAction(2, this, this@TaskActivity))
        }
    }

    /**
     * Serves the list layout used for two or more goods and keeps its own copy of the items.
     */
    inner class RedeemAdapter : RecyclerView.Adapter<RedeemViewHolder>() {
        val data = ArrayList<TaskPointsGoodsListRsp>()

        /**
         * Copies the given list into data, so later changes to the caller's list reach the adapter
         * only on the next setData. All rows are then redrawn.
         */
        fun setData(list: List<TaskPointsGoodsListRsp>) {
            data.clear()
            data.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = data.size

        /**
         * Resolves the card's children with the companion's requireChild; the item root must be a
         * CardView or the cast throws.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedeemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_task_redeem_info, parent, false)
            val tvDesc: AppCompatTextView = requireChild(view, ViewIds.tv_desc)
            val tvExchange: AppCompatTextView = requireChild(view, ViewIds.tv_exchange)
            val tvName: AppCompatTextView = requireChild(view, ViewIds.tv_name)
            val tvPoints: AppCompatTextView = requireChild(view, ViewIds.tv_points)
            val tvPrice: AppCompatTextView = requireChild(view, ViewIds.tv_price)
            return RedeemViewHolder(ItemTaskRedeemInfoBinding(
                view as CardView, tvDesc, tvExchange, tvName, tvPoints, tvPrice
            ))
        }

        /**
         * Sizes each card to redeemItemWidth and adds a 12 dp outer margin only on the first
         * card's left side and the last card's right side. When a row is both first and last, the
         * first-card rule wins, but loadRedeemGoods shows this list only for two or more items.
         */
        override fun onBindViewHolder(holder: RedeemViewHolder, position: Int) {
            val isFirst = position == 0
            val isLast = position == data.size - 1
            val item = data[position]
            holder.item = item

            val params = holder.binding.root.layoutParams as RecyclerView.LayoutParams
            params.width = redeemItemWidth
            when {
                isFirst -> params.setMargins(ViewUtils.dpToPx(12).toInt(), 0, 0, 0)
                isLast -> params.setMargins(0, 0, ViewUtils.dpToPx(12).toInt(), 0)
                else -> params.setMargins(0, 0, 0, 0)
            }

            // minLines from the largest measured counts keeps names and descriptions the same
            // height across cards.
            holder.binding.tvName.minLines = maxNameLines
            holder.binding.tvDesc.minLines = maxDescLines
            holder.binding.tvName.text = item.name ?: ""
            holder.binding.tvPrice.text = item.priceValue.let {
                if (it == null) "" else "${item.priceUnit}${ViewUtils.getPriceText(it)}"
            }
            holder.binding.tvDesc.text = item.description ?: ""
            holder.binding.tvPoints.text = ViewUtils.formatPoints(item.points ?: 0L)
        }
    }

    companion object {
        /** Read by callers before they start the task centre (a class-load read; nothing depends on its value). */
        const val DEFAULT_FLAGS = 0

        // Number of lines the text takes when laid out centered in the given width
        fun measureTextLines(width: Int, text: String, textSize: Float, typeface: Typeface): Int {
            // A new TextPaint is built for each call with the given size and typeface.
            val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                this.textSize = textSize
                this.typeface = typeface
            }
            // Centered alignment, no extra line spacing and no include-pad, so lineCount reflects
            // wrapping at the given width only.
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0f, 1f)
                .setIncludePad(false)
                .build()
            return layout.lineCount
        }

        /**
         * Finds a child through g_2.e and casts it unchecked. A missing view throws
         * NullPointerException with the id's resource name, while a view of the wrong type fails
         * with ClassCastException where the caller stores it in a typed value.
         */
        private fun <T : View> requireChild(root: View, id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return g_2.e(id, root) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )
        }
    }
}
