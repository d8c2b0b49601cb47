/*
 * Full-screen, transparent popup recommending one News item. Callers pass the item to loadNews,
 * which stores it and reports through a callback whether there is anything to show. showAsDropDown
 * may then swap in an item from a pending deep link stored in MMKV. It then logs analytics, binds
 * the views, makes the status bar translucent and shows the window at the bottom through
 * BasePopup.showAtLocation. Views are bound only at show time, so a loadNews call while the popup
 * is visible leaves the screen unchanged. adjustForStatusBar shifts touch events down by the
 * status bar height.
 */
package app.popup

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.tencent.mmkv.MMKV

import java.util.Objects

import app.binding.LayoutRecommendNewsPopBinding
import app.callbacks.PopTouchInterceptor
import androidx.core.content.ContextCompat
import app.dialog.SwitchClickListener
import app.dimen.Analytics
import app.dimen.LifecycleLauncher
import app.dimen.Logger2
import app.dimen.ViewUtils
import app.dispatch4.ViewActionHandler
import app.listeners.ClickHandler
import app.main.listeners.ColorRes
import app.res2.LayoutIds
import app.res2.StyleIds
import app.res2.ViewIds

class RecommendNewsPop(activity: FragmentActivity) :
    BasePopup(activity) {
    /**
     * Public so ClosePopSuspend can check the activity's state; also returned by getActivity,
     * because BasePopup keeps its own copy private.
     */
    val activity5: FragmentActivity = activity
    private val binding: LayoutRecommendNewsPopBinding
    val autoDismissDelay: Long = 1000
    var lastShownTime = 0L
    val deepLinkEnabled = true
    /**
     * Sent as the From parameter of HotNews_Dialog_Show; overwritten by each accepted loadNews
     * call.
     */
    var fromSource = "NewsDetail"
    /**
     * Current item; loadNews ignores a new item with the same id, and bindNews and showAsDropDown
     * do nothing with it while it is null.
     */
    var news: News? = null

    init {
        // Every view looked up below is required, and a missing one throws NullPointerException
        // naming its resource; the title view is only checked and is not kept in the binding.
        val view = LayoutInflater.from(activity)
            .inflate(LayoutIds.layout_recommend_news_pop, null, false)
        val id = ViewIds.action_close
        val actionClose = view.findViewById<MaterialCardView>(id)
            ?: throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(id)))
        val id2 = ViewIds.action_close_big
        val actionCloseBig = view.findViewById<FrameLayout>(id2)
            ?: throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(id2)))
        val id3 = ViewIds.card
        val card = view.findViewById<MaterialCardView>(id3)
            ?: throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(id3)))
        val id4 = ViewIds.img_video_flg
        val imgVideoFlg = view.findViewById<AppCompatImageView>(id4)
            ?: throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(id4)))
        val id5 = ViewIds.news_content
        val newsContent = view.findViewById<ConstraintLayout>(id5)
            ?: throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(id5)))
        val id6 = ViewIds.news_image
        val newsImage = view.findViewById<ShapeableImageView>(id6)
            ?: throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(id6)))
        val id7 = ViewIds.news_image_top
        val newsImageTop = view.findViewById<ShapeableImageView>(id7)
            ?: throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(id7)))
        val id8 = ViewIds.news_title
        val newsTitle = view.findViewById<TextView>(id8)
            ?: throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(id8)))
        val root = view as ConstraintLayout
        val id9 = ViewIds.title
        view.findViewById<TextView>(id9)
            ?: throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(id9)))
        val id10 = ViewIds.tv_media_name
        val mediaName = view.findViewById<TextView>(id10)
            ?: throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(id10)))
        val id11 = ViewIds.tv_time
        val time = view.findViewById<TextView>(id11)
            ?: throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(id11)))
        binding = LayoutRecommendNewsPopBinding(
                root,
                actionClose,
                actionCloseBig,
                card,
                imgVideoFlg,
                newsContent,
                newsImage,
                newsImageTop,
                newsTitle,
                mediaName,
                time
            )
        actionClose.setOnClickListener(SwitchClickListener(this, 5))
        actionCloseBig.setOnClickListener(ClickHandler(binding, 6))
        setContentView(root)
        // A ColorDrawable of colour 0 is fully transparent, and -1 for width and height is
        // MATCH_PARENT, so the window covers the screen and only the layout's own card is drawn.
        setBackgroundDrawable(ColorDrawable(0))
        setAnimationStyle(StyleIds.popwin_anim_style)
        width = -1
        height = -1
        isFocusable = true
        isOutsideTouchable = false
        isInitialized = true
        // Same guarded dismiss as ClosePopSuspend: it is skipped when the activity is finishing or
        // destroyed or the popup is not showing, and any Throwable is logged.
        LifecycleLauncher.launch(activity.lifecycleScope, activity.lifecycle) {
            try {
                if (!activity5.isFinishing && !activity5.isDestroyed && isShowing) {
                    dismiss()
                }
            } catch (th: Throwable) {
                Logger2.logError("dismiss:", th)
            }
        }
    }

    override fun getActivity(): FragmentActivity {
        return activity5
    }

    /**
     * Fills the title, publish time, media name and images from news, and makes the content area
     * open the item via ViewActionHandler; it does nothing when news is null.
     */
    private fun bindNews() {
        val viewBinding = binding
        val news = this.news
        if (news != null) {
            viewBinding.newsTitle.text = news.title
            viewBinding.tvTime.text = news.getPublish(activity5)
            viewBinding.tvMediaName.text = news.mediaName
            val imgVideoFlg = viewBinding.imgVideoFlg
            ViewUtils.loadNewsImage(
                viewBinding.newsImage,
                viewBinding.newsImageTop,
                imgVideoFlg,
                news,
                null
            )
            val newsContent = viewBinding.newsContent
            ViewUtils.setOnClick(
                newsContent,
                ViewActionHandler(
                    9,
                    this,
                    news
                )
            )
        }
    }

    /**
     * k0 gets true when there is nothing to store (null news or id 0) or when a non-empty cover
     * was queued for preloading, and false when the cover is empty. An item whose id matches the
     * current one returns without calling k0. Example: loading id 42 stores it; loading id 42
     * again changes nothing and skips k0; loading id 0 calls k0(true) and keeps item 42.
     */
    fun loadNews(news: News?, from: String, k0: ((Boolean) -> Unit)?) {
        if (news == null || news.id == 0L) {
            k0?.invoke(true)
            return
        }
        if (this.news != null && news.id == this.news!!.id) {
            return
        }
        this.news = news
        fromSource = from
        if (TextUtils.isEmpty(news.cover)) {
            k0?.invoke(false)
        } else {
            ViewUtils.preloadImage(news.cover)
            k0?.invoke(true)
        }
        news.toString()
    }

    /**
     * Replaces the BasePopup version: parent is not used as a drop-down anchor but as the parent
     * for a bottom-gravity showAtLocation. It returns at once if the popup is already showing or
     * parent is null, and any Throwable after that is printed rather than thrown.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun showAsDropDown(parent: View?) {
        val activity = activity5
        if (isShowing || parent == null) {
            return
        }
        try {
            setTouchInterceptor(PopTouchInterceptor(1, this, parent))
            if (deepLinkEnabled) {
                // The pending deep link is read as JSON under deeplink_event_key, and any read or
                // parse failure leaves loadDeepLink null. The key is then removed even when
                // parsing failed.
                var loadDeepLink: LoadDeepLink? = null
                try {
                    var json: String
                    try {
                        json = MMKV.defaultMMKV().decodeString("deeplink_event_key") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        json = ""
                    }
                    loadDeepLink = com.android.billingclient.api.f0_2.getGson().fromJson(json, LoadDeepLink::class.java) as LoadDeepLink?
                } catch (e2: Exception) {
                    e2.toString()
                }
                Objects.toString(loadDeepLink?.news)
                try {
                    MMKV.defaultMMKV().removeValueForKey("deeplink_event_key")
                } catch (e3: Exception) {
                    e3.toString()
                }
                // A deep-link item goes through loadNews, so it replaces the current item unless
                // its id is 0 or equals the current id, and fromSource becomes DeepLink.
                if (loadDeepLink?.news != null) {
                    loadNews(loadDeepLink.news, "DeepLink", null)
                }
            }
            // This flag is written whenever this point is reached, whether or not the checks below
            // end up showing the popup.
            try {
                MMKV.defaultMMKV().encode("list_show_hot_word_dialog", true)
            } catch (e: Exception) {
                e.toString()
            }
            val news = this.news
            // Showing needs a loaded item and a live activity; otherwise the method ends without
            // logging analytics and without showing.
            if (news != null && !activity.isFinishing && !activity.isDestroyed && !isShowing) {
                Analytics.logEvent(
                    "HotNews_Dialog_Show",
                    "From",
                    fromSource
                )
                this.news?.let {
                    RecommendModuleActionEvent.onEvent(
                        "foryou",
                        "HotNews_Dialog",
                        "show",
                        it
                    )
                }
                lastShownTime = System.currentTimeMillis()
                bindNews()
                // Must come before showAtLocation so applyStatusBarColor sees translucent20 and
                // saves c1 for the restore on dismiss.
                ViewUtils.setStatusBarColor(
                    activity,
                    ContextCompat.getColor(activity, ColorRes.translucent20)
                )
                FirebaseCrashlytics.getInstance().log("I: RecommendNewsPop showAtLocation")
                // showAtLocation is BasePopup's final override, which checks the activity state
                // again and logs its own failures.
                showAtLocation(parent, Gravity.BOTTOM, 0, 0)
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    companion object {
        /**
         * Returns a new MotionEvent built from the listed fields of event, with y moved down by
         * the status bar height; the caller owns it and should recycle it. Example: y 300 with a
         * 72-pixel status bar gives 372, and x stays unchanged.
         */
        fun adjustForStatusBar(event: MotionEvent): MotionEvent {
            val newY = addStatusBarHeight(
                event.y
            )
            return MotionEvent.obtain(
                event.downTime,
                event.eventTime,
                event.action,
                event.x,
                newY,
                event.pressure,
                event.size,
                event.metaState,
                event.xPrecision,
                event.yPrecision,
                event.deviceId,
                event.edgeFlags
            )
        }

        /**
         * Looks up the platform dimen status_bar_height by name; when no resource is found (id 0),
         * the coordinate comes back unchanged.
         */
        private fun addStatusBarHeight(yCoord: Float): Float {
            var statusBarHeight = 0f
            val context = NewsApplication.getContext()
            val res = context.resources
            val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = res.getDimensionPixelSize(resourceId).toFloat()
            }
            return yCoord + statusBarHeight
        }
    }
}
