/*
 * Hosts an event news list fragment under a custom VIP toolbar. Launcher packs the filter values
 * into intent extras, the lazy fields read them back, and initView passes them to
 * EventNewsListFragment. createContentContainer builds the toolbar and stores vipBinding, which
 * updateVipBanner needs. The banner is rebuilt in onResume, when the ad-free countdown ends, and
 * on each RefreshPowerEvent, which also reloads the fragment's list. Each rebuild and each onPause
 * cancel the current VipCountdownTimer first, so at most one of them runs.
 */
package com.telrenia.android.localnews.ui.maps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import ads.AdManager
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import databinding.ActivityEventNewsBinding
import databinding.ToolbarVipBinding
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import com.telrenia.android.localnews.R
import app.user.UserCenter
import app.dimen.TimeUtils
import app.dimen.click
import app.dimen.ViewUtils.animateBounce as pulse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventNewsListActivity : BaseDialogActivity<ViewBinding>() {

    object Launcher {
        @JvmStatic
        fun start(
            context: Context, title: String, scene: Int, reportType: Int, topCategory: String,
            category: String, country: String, adminName: String,
            cityName: String, cityId: String, forCity: Int
        ) {
            val intent = Intent(context, EventNewsListActivity::class.java)
            // A non-Activity context has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK there. Started from an Activity, the screen joins the
            // caller's task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            with(intent) {
                putExtra("KEY_TITLE", title)
                putExtra("KEY_SCENE", scene)
                putExtra("KEY_REPORT_TYPE", reportType)
                putExtra("KEY_TOP_CATEGORY", topCategory)
                putExtra("KEY_CATEGORY", category)
                // Latitude and longitude are not parameters of start. Both are written as 0.0, and
                // that is the value the latitude and longitude fields then read.
                putExtra("KEY_LAT", 0.toDouble())
                putExtra("KEY_LON", 0.toDouble())
                putExtra("KEY_COUNTRY", country)
                putExtra("KEY_ADMIN_NAME", adminName)
                putExtra("KEY_CITY_NAME", cityName)
                putExtra("KEY_CITY_ID", cityId)
                putExtra("KEY_FOR_CITY", forCity)
            }
            context.startActivity(intent)
        }
    }

    var vipBinding: ToolbarVipBinding? = null
    /**
     * Each lazy field reads its extra once, on first use, under the same key that Launcher writes.
     * A missing int extra becomes 0 and a missing string becomes empty.
     */
    private val scene by lazy {
        intent.getIntExtra("KEY_SCENE", 0)
    }
    private val reportType by lazy {
        intent.getIntExtra("KEY_REPORT_TYPE", 0)
    }
    private val titleText by lazy {
        intent.getStringExtra("KEY_TITLE").orEmpty()
    }
    private val topCategory by lazy {
        intent.getStringExtra("KEY_TOP_CATEGORY").orEmpty()
    }
    private val latitude by lazy {
        intent.getDoubleExtra("KEY_LAT", 0.0)
    }
    private val longitude by lazy {
        intent.getDoubleExtra("KEY_LON", 0.0)
    }
    private val category by lazy {
        intent.getStringExtra("KEY_CATEGORY").orEmpty()
    }
    private val country by lazy {
        intent.getStringExtra("KEY_COUNTRY").orEmpty()
    }
    private val adminName by lazy {
        intent.getStringExtra("KEY_ADMIN_NAME").orEmpty()
    }
    private val cityName by lazy {
        intent.getStringExtra("KEY_CITY_NAME").orEmpty()
    }
    private val cityId by lazy {
        intent.getStringExtra("KEY_CITY_ID").orEmpty()
    }
    private val forCity by lazy {
        intent.getIntExtra("KEY_FOR_CITY", 0)
    }
    /**
     * The fragment is kept so PowerRefreshCoroutine can ask it to reload. It stays null if
     * newInstance throws in initView.
     */
    var fragment: EventNewsListFragment? = null

    override fun onResume() {
        super.onResume()
        updateVipBanner()
    }

    override fun onPause() {
        super.onPause()
        // Stopping the timer halts the per-second text updates while the screen is paused.
        // onResume calls updateVipBanner, which starts a fresh timer from the current remaining
        // time.
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * Holds the single running countdown, or null. updateVipBanner and onPause cancel it before
     * dropping the reference.
     */
    var countdownTimer: VipCountdownTimer? = null

    fun updateVipBanner() {
        // Does nothing until createContentContainer has set vipBinding.
        val toolbar = vipBinding ?: return
        toolbar.apply {
            // Any earlier countdown is cancelled first, so repeated calls from onResume, onFinish
            // and power refreshes never leave two timers writing the same label.
            countdownTimer?.cancel()
            countdownTimer = null
            // There are three states. A VIP sees the VIP icon and no countdown. A non-VIP whose
            // ad-free time is over sees the ads icon, animated with animateBounce. A non-VIP with
            // ad-free time left sees the remaining time, counted down every second.
            if (UserCenter.isVip()) {
                ivVip.setImageResource(R.drawable.vip_not_opened2)
                tvRemainNoAdDuration.isGone = true
            } else {
                if (AdManager.isNoAdTimeOver()) {
                    ivVip.setImageResource(R.drawable.home_ads)
                    pulse(2, ivVip)
                    tvRemainNoAdDuration.isGone = true
                } else {
                    ivVip.setImageResource(R.drawable.home_ads2)
                    tvRemainNoAdDuration.apply {
                        isVisible = true
                        // The label is set at once from the same remaining milliseconds the timer
                        // starts with, so the text and the countdown begin in agreement.
                        val ms = AdManager.getNoAdRemainTime()
                        text = TimeUtils.formatDuration(ms)
                        countdownTimer?.cancel()
                        countdownTimer = VipCountdownTimer(ms, toolbar, this@EventNewsListActivity)
                        countdownTimer?.start()
                    }
                }
            }
        }
    }

    override fun createBinding(rootView: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_event_news, rootView, false)
            ?: throw NullPointerException("rootView")
        val layout = view as FrameLayout
        // The inflated root is a FrameLayout and fills both binding slots.
        return ActivityEventNewsBinding(layout, layout)
    }

    /**
     * The back button and title come from the toolbar_vip layout built in createContentContainer.
     */
    override fun hasToolbar(): Boolean = false

    override fun createContentContainer(): ViewGroup? {
        val view = layoutInflater.inflate(R.layout.toolbar_vip, null, false)
        // id tracks the last resource looked up, so the final exception names the first view that
        // came back null.
        var id = R.id.action_back
        val actionBack = g_2.e(id, view) as AppCompatImageView?
        if (actionBack != null) {
            id = R.id.card_vip
            val cardVip = g_2.e(id, view) as CardView?
            if (cardVip != null) {
                id = R.id.iv_vip
                val ivVip = g_2.e(id, view) as AppCompatImageView?
                if (ivVip != null) {
                    id = R.id.toolbar
                    // The toolbar ConstraintLayout is only checked for presence, and no reference
                    // to it is kept.
                    if ((g_2.e(id, view) as ConstraintLayout?) != null) {
                        id = R.id.tv_remain_no_ad_duration
                        val tvRemainNoAdDuration = g_2.e(id, view) as TextView?
                        if (tvRemainNoAdDuration != null) {
                            id = R.id.tv_title
                            val tvTitle = g_2.e(id, view) as TextView?
                            if (tvTitle != null) {
                                // Setting vipBinding here is what lets updateVipBanner act. The
                                // back button finishes the screen, and the VIP card opens
                                // ProductionActivity with the source EventNewsList.
                                vipBinding = ToolbarVipBinding(
                                    view as LinearLayout,
                                    actionBack,
                                    cardVip,
                                    ivVip,
                                    tvRemainNoAdDuration,
                                    tvTitle
                                )
                                actionBack.click { finish() }
                                // The title is read from the intent directly, with an empty string
                                // when the extra is absent, which matches titleText.
                                tvTitle.text = intent?.getStringExtra("KEY_TITLE") ?: ""
                                cardVip.click {
                                    ProductionActivity.start(this, "EventNewsList")
                                }
                                return vipBinding?.root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    override fun initView() {
        // Failures while building or adding the fragment are printed, not rethrown, so the screen
        // stays open without a list.
        runCatching {
            EventNewsListFragment.newInstance(
                scene,
                reportType,
                titleText,
                topCategory,
                latitude,
                longitude,
                category,
                country,
                adminName,
                cityName,
                cityId,
                forCity
            ).also {
                fragment = it
                // allowStateLoss lets the commit go through even after state has been saved, where
                // a normal commit would throw. The class name serves as the fragment's tag.
                supportFragmentManager.commit(allowStateLoss = true) {
                    add(R.id.main_content, it, EventNewsListFragment::class.java.name)
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun initData() {
        val dispatcher = Dispatchers.Main.immediate
        val eventViewModel = ViewModelStoreHolder.eventViewModel
        // Without an event view model nothing is observed, and the screen never reacts to
        // RefreshPowerEvent.
        if (eventViewModel != null) {
            // Events are observed with this activity as owner on Main.immediate, and each one
            // launches a new PowerRefreshCoroutine in lifecycleScope.
            eventViewModel.observeEvent(
                this,
                RefreshPowerEvent::class.java.name,
                dispatcher,
                false
            ) { _: RefreshPowerEvent ->
                lifecycleScope.launch(block = PowerRefreshCoroutine(this@EventNewsListActivity, null))
            }
        }
    }

    /** The ad-free power changed: the VIP banner is rebuilt and the event list loads again. */
    class PowerRefreshCoroutine(
        private val activity: EventNewsListActivity,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * lifecycleScope runs on the main thread, so the view updates made in updateVipBanner are
         * allowed here.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            with(activity) {
                updateVipBanner()
                fragment?.requestEventList(true)
            }
        }
    }

    companion object {
        /** The request code the event list is started with (DeferredProvider's kind 3 reads it). */
        const val REQUEST_CODE = 0
    }
}
