/*
 * Shows an election-schedule alert card as a lock-screen style activity through the hooks of
 * BaseLockActivity. parseIntent reads a JSON schedule from default MMKV storage into scheduleInfo.
 * initView logs whether the keyguard is locked, wires the root, close, open and notice click
 * listeners, fills the card from scheduleInfo and then calls onReady. initShowOnScreen stores an
 * intent flag in showOnScreen, and onPause reads that flag. openNewsSplash leaves for the splash
 * screen with extras that mark where the launch came from.
 */
package com.telrenia.android.localnews.ui.push

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.ui.splash.SplashActivity as NotifySplashActivity
import com.telrenia.android.localnews.widget.CustomCardView
import com.tencent.mmkv.MMKV
import compat.KeyguardHelper
import lockscreen.BaseLockActivity
import lockscreen.CloseClickListener
import lockscreen.NoticeClickListener
import lockscreen.OpenClickListener
import lockscreen.RootClickListener
import push.NotificationManagerHelper as NotificationHelper
import app.dimen.TimeUtils
import app.dimen.ViewUtils
import app.dimen.Analytics
import utils.IconUtils

class ElectionSubscriptionLockActivity : BaseLockActivity() {
    private var scheduleInfo: ElectionSchedule? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Stays true until initShowOnScreen overwrites it from the key_show_on_screen extra; when it
     * is false, the activity finishes as soon as it is paused.
     */
    private var showOnScreen = true
    override fun onPause() {
        super.onPause()
        if (!showOnScreen) {
            finish()
        }
    }

    /**
     * The intent only gates the read: with a null intent, scheduleInfo keeps its previous value,
     * and the schedule itself comes from MMKV, not from extras.
     */
    override fun parseIntent(intent: Intent?) {
        intent?.apply {
            try {
                // A failing MMKV read falls back to an empty string, for which Gson returns null,
                // so a missing or unreadable entry leaves scheduleInfo null, as does any parse
                // exception caught below.
                val str = try {
                    MMKV.defaultMMKV().decodeString("election_subscription_info") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                scheduleInfo = f0_2.getGson().fromJson(str, ElectionSchedule::class.java)
            } catch (e: Exception) {
                e.toString()
                scheduleInfo = null
            }
        }
    }

    override fun initView(onReady: () -> Unit) {
        // Only the State parameter differs, which lets analytics separate shows over the keyguard
        // from shows on the home screen.
        if (KeyguardHelper.isLocked(getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)) {
            Analytics.logEvent("Election_Calerdar_AlertAC_Show", "State", "LockScreen")
        } else {
            Analytics.logEvent("Election_Calerdar_AlertAC_Show", "State", "Home")
        }
        AppConfig.isPushActivityShowing = true
        val rlRoot = findViewById<FrameLayout>(R.id.notification_root)
        // width and height come from BaseLockActivity, and the root is sized to them.
        rlRoot.layoutParams =
            FrameLayout.LayoutParams(width, height)
        rlRoot.setOnClickListener(RootClickListener(this))
        val ivIcon = findViewById<ImageView>(R.id.iv_icon)
        ivIcon.setImageResource(IconUtils.getAppIconRes())
        val tvClose = findViewById<TextView>(R.id.tv_close)
        tvClose.setOnClickListener(CloseClickListener(this))
        val tvOpen = findViewById<TextView>(R.id.tv_open)
        tvOpen.setOnClickListener(OpenClickListener(this))
        // notice_root and lly_body are looked up as nullable; without the card, no text is filled,
        // but onReady is still invoked.
        val lyRoot = findViewById<LinearLayout?>(R.id.notice_root)
        lyRoot?.setOnClickListener(NoticeClickListener(this))
        val body = findViewById<CustomCardView?>(R.id.lly_body)
        cardView = body
        if (body != null) {
            try {
                body.apply {
                    val params = layoutParams
                    // The card is 18dp narrower than the screen; for example, on a 1080px screen
                    // at density 3 it becomes 1080 - 54 = 1026px.
                    params.width = ViewUtils.getScreenWidth() - ViewUtils.dpToPx(18f).toInt()
                    layoutParams = params
                }

                findViewById<TextView?>(R.id.tv_push_title)?.apply {
                    setText(R.string.App_Election_Alert_Title)
                }

                scheduleInfo?.apply {
                    // startTime is in seconds and is scaled by 1000 to milliseconds; the label is
                    // the month string for that time followed by scheduleDay, e.g. the month name
                    // then 14.
                    val dayOfWeek = getString(TimeUtils.getMonthResId(startTime * 1000L))
                    val daily = "$dayOfWeek $scheduleDay"
                    findViewById<TextView?>(R.id.tv_time)?.apply {
                        text = daily
                    }

                    findViewById<TextView?>(R.id.tv_news_title)?.apply {
                        text = title
                    }

                    // An empty description removes the content view from the layout, and the other
                    // branch sets it visible again, so its state never depends on the layout
                    // default.
                    if (desc.isEmpty()) {
                        findViewById<TextView?>(R.id.tv_content)?.apply {
                            visibility = View.GONE
                        }
                    } else {
                        findViewById<TextView?>(R.id.tv_content)?.apply {
                            visibility = View.VISIBLE
                            text = desc
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        onReady.invoke()
    }

    override fun initShowOnScreen(): Boolean {
        showOnScreen = intent.getBooleanExtra("key_show_on_screen", true)
        return showOnScreen
    }

    /**
     * The notification is cancelled and prepareToOpen runs before the splash starts, then finish
     * removes this activity so back does not return to it.
     */
    fun openNewsSplash() {
        Analytics.logEvent("Sum_ElectionSubscription_ActivityClick")
        NotificationHelper.cancelNotification(10009)
        prepareToOpen()
        val intent = Intent(NewsApplication.getContext(), NotifySplashActivity::class.java)
        intent.putExtra("intent_param_from", 26)
        intent.putExtra("is_ac", true)
        startActivity(intent)
        finish()
    }

    /**
     * Back always closes here, whereas HistoryTodayNewsLockActivity makes it depend on its push
     * config.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_election_subscription_ac_notification
    }
}
