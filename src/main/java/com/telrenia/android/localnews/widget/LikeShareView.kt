/*
 * Shows a news header with the media avatar and name, the publish time and a report icon, and
 * gathers the like, report and cache-update actions used around it. The companion's bindNews fills
 * the header from a News, and its single NewsReportDialogFragment is reused by every report
 * request. LikeShareHelper does the background work: it sends likes, updates the news cache,
 * starts push actions and posts results as events on ViewModelStoreHolder.eventViewModel. The
 * constructor reads like_style, inflates the layout, builds the binding and hooks up the report
 * icon's click. With like_style 0, presses on that icon also get a ripple background.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.dimen.CoroutineErrorHandler
import app.ui.base.BaseDialogActivity
import app.binding.LikeShareViewBinding
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEventFromEnum
import com.telrenia.android.localnews.core.eventbus.UpLoadNewsLikeSuccess
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.ui.dialog.NewsReportDialogFragment
import app.repository.NewsRepository
import app.dimen.Analytics
import app.dimen.AppDispatchers
import app.dimen.click
import app.post.ViewEventLambda
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.push.PushDataSource
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StyleableIds
import app.res2.ViewIds
import app.task.AnalyticsEvent
import app.task.updateTaskItem
import app.main.listeners.ColorRes
import app.user.NewsApiHolder
import app.user.UserCenter

class LikeShareView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    companion object {
        /**
         * The companion holds this dialog, so one instance serves every LikeShareView and every
         * helper call; showReportDialogWithCallback gives it new news before each show.
         */
        val reportDialog = NewsReportDialogFragment()

        /**
         * news is stored first and then read back, so the header is filled from the item just
         * given; binding is nullable only in its type, because init either assigns it or throws.
         */
        fun bindNews(view: LikeShareView, news: News) {
            view.news = news
            view.news?.let { current ->
                val binding = view.binding
                if (binding != null) {
                    binding.root.setBackgroundColor(Color.TRANSPARENT)
                    binding.tvTime.text = current.getPublish(view.context)
                    binding.mediaIcon.bindNews(current, nameView = binding.tvMediaName)
                }
            }
        }
    }

    var news: News? = null

    /**
     * Assigned at most once, through setClickListener; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickLister: (type: Int) -> Unit

    /**
     * Read from the like_style attribute in init, defaulting to 0; only the value 0 turns on the
     * press ripple in dispatchTouchEvent.
     */
    var likeStyle = 0

    val binding: LikeShareViewBinding?

    private val bgDrawable: android.graphics.drawable.GradientDrawable
        get() {
            val backgroundDrawable = android.graphics.drawable.GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, ColorRes.c5))
                cornerRadius = ViewUtils.dpToPx(22)
                val stokeRadius = ViewUtils.dpToPx(1).toInt()
                setStroke(stokeRadius, ContextCompat.getColor(context, ColorRes.c1))
            }
            return backgroundDrawable
        }

    object LikeShareHelper {

        /**
         * Sends the like state of news to the server in a new IO coroutine and, on an OK reply,
         * posts UpLoadNewsLikeSuccess with its newsId. A null news does nothing, and a null
         * response or a non-OK code posts nothing.
         */
        fun upLoadNewsLike(news: News?, oldType: Int) {
            news?.let {
                CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
                    val map = HashMap<String, Any>()
                    map["obj_type"] = it.objType
                    map["news_id"] = it.newsId
                    // cancel is the inverse of isReAction: a news with isReAction true sends
                    // cancel 0, and false sends 1.
                    map["cancel"] = if (it.isReAction) 0 else 1
                    // A fresh UUID is made on every call, so two uploads for the same news carry
                    // different client_id values.
                    map["client_id"] = UUID.randomUUID().toString()
                    map["op_type"] = it.isLiked
                    // An oldType of 0 leaves old_type out of the request entirely rather than
                    // sending 0.
                    if (oldType != 0) {
                        map["old_type"] = oldType
                    }
                    val result = NewsApiHolder.collectAll { likeNews(map) }
                    result.response?.let { data ->
                        if (data.isCodeOk()) {
                            // Only the HAPPY reaction runs the automatic favor check, and the
                            // favor count is updated only when the reply carries data.
                            if (it.isLiked == DockEmojiEnum.HAPPY.type) {
                                NewsLoadService.autoFavorActionThenCheckCollection(it)
                                data.data?.let { favor ->
                                    UserCenter.updateFavorCount(favor.favorCount)
                                }
                            }
                            val success = UpLoadNewsLikeSuccess(it.newsId)
                            // If there is no event view model, the success event is dropped.
                            ViewModelStoreHolder.eventViewModel
                                ?.postEvent(false, UpLoadNewsLikeSuccess::class.java.name, success)
                        }
                    }
                }
            }
        }

        /**
         * BaseDialogActivity is tested before ContextThemeWrapper because an activity is itself a
         * ContextThemeWrapper. In the other order, an activity would be unwrapped to its base
         * context and the result would be null.
         */
        fun findFragmentManager(context: Context?): FragmentManager? {
            // Wrappers are unwrapped one level per call until a BaseDialogActivity is reached; any
            // other context, such as an application context, yields null, and then no dialog is
            // shown.
            return when (context) {
                is BaseDialogActivity<*> -> context.supportFragmentManager
                is ContextThemeWrapper -> findFragmentManager(context.baseContext)
                else -> null
            }
        }

        /**
         * Passing null also clears any listener that an earlier call left on the shared dialog,
         * once a fragment manager is found.
         */
        fun showReportDialog(
            context: Context?,
            news: News,
            from: String
        ) = showReportDialogWithCallback(context, news, from, null)

        fun showReportDialogWithCallback(
            context: Context?,
            news: News,
            from: String,
            onDismiss: ((Int, androidx.fragment.app.FragmentActivity, News) -> Any?)?
        ) {
            val reportDialog = reportDialog
            // The shared instance may still be showing from an earlier request, so it is dismissed
            // before it is shown again with new data.
            if (reportDialog.isVisible) {
                reportDialog.dismissAllowingStateLoss()
            }

            // news is set even when no fragment manager is found, so the shared dialog keeps the
            // last news passed in.
            reportDialog.news = news

            if (context != null) {
                val fragmentManager = findFragmentManager(context)
                if (fragmentManager != null) {
                    reportDialog.reportListener = onDismiss
                    reportDialog.show2(fragmentManager, from)
                }
            }

        }

        fun updateLikeShare(
            news: News?,
            fromEnum: LikeShareEventFromEnum,
            report: Boolean
        ) {
            if (news == null) {
                return
            }
            // Analytics and the task update run only for a reported call on news whose isReAction
            // is true; the event name is the id followed by _like, for example 42_like.
            if (report && news.isReAction) {
                Analytics.logEvent(news.newsId.toString() + "_like")
                updateTaskItem(AnalyticsEvent.LIKE, news.newsId)
            }
            // The cache is updated before LikeShareEvent is posted, so a receiver that reads the
            // cache sees the new state.
            CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
                NewsRepository.updateNewsCache(news)
                val newsId = news.newsId
                // The push runs in AppDispatchers.appScope rather than in this coroutine's scope,
                // using a newsId read beforehand.
                AppDispatchers.appScope.launch {
                    PushDataSource.pushLikeAction(newsId)
                }
                val event = LikeShareEvent(news, fromEnum)
                ViewModelStoreHolder.eventViewModel
                    ?.postEvent(false, LikeShareEvent::class.java.name, event)
            }
        }

    }

    init {
        ViewUtils.dpToPx(100)
        // The typed array is recycled right after the single read it serves.
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.LikeShareView)
        likeStyle = ta.getInteger(StyleableIds.LikeShareView_like_style, 0)
        ta.recycle()
        val view = LayoutInflater.from(context).inflate(LayoutIds.view_like_share, this, false)
        addView(view)
        val likeShareBinding = run {
            // Look up every child view; the id of the first missing one is reported
            var id = ViewIds.iv_report
            val ivReport = g_2.e(id, view) as ShapeableImageView?
            if (ivReport != null) {
                id = ViewIds.media_icon
                val mediaIcon = g_2.e(id, view) as AvatarView?
                if (mediaIcon != null) {
                    id = ViewIds.tv_media_name
                    val tvMediaName = g_2.e(id, view) as TextView?
                    if (tvMediaName != null) {
                        id = ViewIds.tv_time
                        val tvTime = g_2.e(id, view) as TextView?
                        if (tvTime != null) {
                            return@run LikeShareViewBinding(
                                view as ConstraintLayout,
                                ivReport,
                                mediaIcon,
                                tvMediaName,
                                tvTime
                            )
                        }
                    }
                }
            }
            // As in the lookup above, id names the first child that was not found.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        }
        binding = likeShareBinding

        likeShareBinding.ivReport.click(ViewEventLambda(this, 7))
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // This runs only on ACTION_DOWN with like_style 0. The report icon's bounds, taken in its
        // parent's coordinates, are tested against the touch point in this view's coordinates, and
        // a hit sets the ripple background before the event is dispatched.
        if (likeStyle == 0 && ev != null) {
            val binding = binding
            if (binding != null && ev.action == MotionEvent.ACTION_DOWN) {
                val rect = Rect(
                    binding.ivReport.left,
                    binding.ivReport.top,
                    binding.ivReport.right,
                    binding.ivReport.bottom
                )
                if (rect.contains(ev.x.toInt(), ev.y.toInt())) {
                    binding.ivReport.setBackgroundResource(DrawableIds.ripple_c1)
                }
            }
        }
        // The touch is always passed on unchanged, so the background change never consumes it.
        return super.dispatchTouchEvent(ev)
    }

    /** On the lock screen the header offers no report (it would open over the lock). */
    fun setLockMode() {
        binding?.ivReport?.visibility = android.view.View.GONE
    }

    fun setClickListener(listener: (type: Int) -> Unit) {
        // Only the first listener is kept; a later call, for example after rebinding, is ignored,
        // and the first listener stays.
        if (!::onClickLister.isInitialized) {
            onClickLister = listener

        }
    }
}
