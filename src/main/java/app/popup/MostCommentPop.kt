/*
 * Shows one news item with up to three of its comments in a full-screen popup anchored to the
 * bottom, and opens that news when tapped. showAsDropDown only proceeds while the companion flag
 * popupShowing is false, news is set and the host activity is alive; it then logs the show, stamps
 * lastShowTime, calls bindNews and displays the window. bindNews reloads the stored list of shown
 * records, appends the current news with the current time, writes the list back under KEY and
 * fills the views. openNews uses lastShowTime to ignore taps that arrive within one second of
 * showing.
 */
package app.popup

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.R
import app.binding.MostCommentPopBinding
import com.telrenia.android.localnews.R as CommonR
import app.dimen.Analytics
import app.dimen.CacheStore
import app.dimen.CountFormatter
import app.dimen.LifecycleLauncher
import app.dimen.Logger2
import app.dimen.ViewUtils
import app.newsdetail.NewsNavigator
import app.user.UserCenter
import com.android.billingclient.api.f0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import app.callbacks.PopTouchInterceptor
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MostCommentPop(activity: FragmentActivity) : BasePopup(activity) {

    private val hostActivity = activity

    /**
     * Inflated without a parent; it becomes the window's contentView in init.
     */
    private val binding = MostCommentPopBinding.inflate(LayoutInflater.from(activity))

    var pageName = "Page"

    var news: News? = null

    var lastShowTime = 0L
    var detailAction: (() -> Unit)? = null

    init {
        binding.actionClose.setOnClickListener {
            dismiss()
        }

        contentView = binding.root

        // A transparent background drawable, so only the inflated layout is visible over the
        // full-screen window.
        setBackgroundDrawable(ColorDrawable(0))
        animationStyle = R.style.popwin_anim_style
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        // Focusable so the window receives key events such as back, while outside touches do not
        // dismiss it.
        isFocusable = true
        isOutsideTouchable = false
        isInitialized = true

        // The block handed to LifecycleLauncher dismisses the popup only if it is still showing
        // and the activity is neither finishing nor destroyed; any error is logged rather than
        // thrown.
        LifecycleLauncher.launch(activity.lifecycleScope, activity.lifecycle) {
            try {
                if (!hostActivity.isFinishing && !hostActivity.isDestroyed && isShowing) {
                    dismiss()
                }
            } catch (e: Throwable) {
                Logger2.logError("dismiss:", e)
            }
        }
    }

    private val showIntervalMillis = 1000L
    private val ready = true

    override fun getActivity(): FragmentActivity {
        return hostActivity
    }

    fun openNews(news: News) {
        // Debounce against the show time: with lastShowTime 10000, a tap at 10600 is ignored (600
        // < 1000), and a tap at 11000 proceeds.
        if (System.currentTimeMillis() - lastShowTime >= showIntervalMillis) {
            val activity = hostActivity
            if (!activity.isFinishing) {
                // The dismissal is dispatched to the main thread through a new MainScope instead
                // of running inline, so the navigation below is started in the same call.
                MainScope().launch {
                    dismiss()
                }
                try {
                    // invoke() yields Unit, which is non-null, so the navigator is used only when
                    // detailAction is null; a failure is printed and does not escape.
                    detailAction?.invoke() ?: NewsNavigator.openNewsDetail(activity, news)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun bindNews() {
        news?.let { news ->
            val newsId = news.newsId
            val shownList = ArrayList<HasShowMostCommentNews>()
            // Declared outside the try so the raw text of the entry that failed to parse can be
            // attached to the crash report.
            var tempValue = ""
            try {
                // Entries are read as separate strings keyed KEY plus index; a count of 2 reads
                // KEY0 and KEY1, and empty values are skipped.
                val count = CacheStore.getInt("${KEY}_array_index")
                for (index in 0 until count) {
                    tempValue = CacheStore.getString("$KEY$index")
                    if (!TextUtils.isEmpty(tempValue)) {
                        val gson = f0_2.getGson()
                        shownList.add(gson.fromJson(tempValue, object : TypeToken<HasShowMostCommentNews>() {}.type))
                    }
                }
            } catch (e: Throwable) {
                // The stored list could not be read: report it and clear the stored entries.
                try {
                    FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey(
                            "Data",
                            "MMKV getArray key $KEY, tempValue $tempValue, class ${HasShowMostCommentNews::class}"
                        )
                    FirebaseCrashlytics.getInstance().recordException(e)
                    // Clears the entries and their count directly in the default MMKV store, so
                    // the next read starts from an empty list.
                    val mmkv: MMKV = MMKV.defaultMMKV()
                    val count = CacheStore.getInt("${KEY}_array_index")
                    for (index in 0 until count) {
                        mmkv.removeValueForKey("$KEY$index")
                    }
                    mmkv.removeValueForKey("${KEY}_array_index")
                } catch (e: Exception) {
                    e.toString()
                }
            }

            val copyList = shownList.toMutableList()
            // Orders records newest first by showTime: times 100, 300, 200 become 300, 200, 100,
            // and the current show is appended after them at the end.
            copyList.sortWith { first, second -> second.showTime.compareTo(first.showTime) }
            copyList.add(HasShowMostCommentNews(newsId, System.currentTimeMillis()))
            CacheStore.put(KEY, copyList)

            binding.newsTitle.text = news.title
            binding.tvTime.text = "\u00b7${news.getPublish(hostActivity)}"
            binding.tvMediaName.text = news.mediaName

            // When commentList is null, none of the three rows is touched and each keeps its
            // previous visibility.
            news.commentList?.let { commentList ->
                commentList.firstOrNull()?.let { comment1 ->
                    binding.llComment1.visibility = View.VISIBLE
                    // The avatar background resource is chosen from the commenter's userId.
                    binding.ivComment1.setAvatar(
                        CountFormatter.getAvatarBgRes(comment1.userId),
                        comment1.avatar,
                        10f,
                        comment1.userName
                    )
                    binding.tvComment1.text = comment1.content
                } ?: kotlin.run {
                    binding.llComment1.visibility = View.GONE
                }

                commentList.getOrNull(1)?.let { comment2 ->
                    binding.llComment2.visibility = View.VISIBLE
                    binding.ivComment2.setAvatar(
                        CountFormatter.getAvatarBgRes(comment2.userId),
                        comment2.avatar,
                        10f,
                        comment2.userName
                    )
                    binding.tvComment2.text = comment2.content
                } ?: kotlin.run {
                    binding.llComment2.visibility = View.GONE
                }

                commentList.getOrNull(2)?.let { comment3 ->
                    binding.llComment3.visibility = View.VISIBLE
                    binding.ivComment3.setAvatar(
                        CountFormatter.getAvatarBgRes(comment3.userId),
                        comment3.avatar,
                        10f,
                        comment3.userName
                    )
                    binding.tvComment3.text = comment3.content
                } ?: kotlin.run {
                    binding.llComment3.visibility = View.GONE
                }
            }

            ViewUtils.loadNewsImage(binding.newsImage, binding.newsImageTop, null, news, null)

            // Tapping the content area and the comment button both go through openNews, so both
            // share its one-second debounce.
            ViewUtils.setOnClick(binding.newsContent) {
                openNews(news)
            }

            ViewUtils.setOnClick(binding.btnComment) {
                openNews(news)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun showAsDropDown(parent: View?) {
        val activity = hostActivity
        // popupShowing lives in the companion object, so once any instance sets it, every later
        // call on any instance returns here.
        if (popupShowing) {
            return
        }
        if (!isShowing && parent != null) {
            try {
                // The interceptor is installed before the checks below, so it is set even when the
                // popup does not end up showing.
                setTouchInterceptor(PopTouchInterceptor(1, this, parent))
                if (ready && news != null && !activity.isFinishing && !activity.isDestroyed && !isShowing) {
                    popupShowing = true
                    Analytics.logEvent("MostCommentPop_Show", "From", pageName)
                    news?.let {
                        RecommendModuleActionEvent.onEvent(
                            "foryou",
                            "HotNews_Dialog",
                            "show",
                            it
                        )
                    }
                    // Stamped before binding and showing, so openNews ignores taps during the
                    // first second the popup is visible.
                    lastShowTime = System.currentTimeMillis()
                    bindNews()
                    // Status bar tinting happens before the window appears.
                    ViewUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, CommonR.color.translucent20))
                    showAtLocation(parent, Gravity.BOTTOM, 0, 0)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    companion object {

        private const val KEY = "key_has_show_most_comment_news_list"

        val shownRecords = arrayListOf<News>()

        var popupShowing = false

        /** How long a shown news stays left out of the next recommendations. */
        private const val SHOWN_KEEP_MILLIS = 24 * 60 * 60 * 1000L

        /** Whether [record]'s show is old enough that its news may be recommended again. */
        fun isExpired(record: HasShowMostCommentNews): Boolean =
            System.currentTimeMillis() - record.showTime > SHOWN_KEEP_MILLIS

        // Returns a copy of the event moved down by the status bar height.
        @Suppress("DEPRECATION")
        fun MotionEvent.offsetForStatusBar(): MotionEvent {
            // Uses the application context, so the offset does not depend on any particular
            // activity.
            val context = NewsApplication.getContext()
            val resources = context.resources
            // An identifier of 0 means the dimension was not found and y is left unchanged;
            // otherwise a status bar of 72 px turns y 100 into 172.
            val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
            val y = y + (if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0)
            // A new event from MotionEvent.obtain, separate from the receiver; all other fields
            // are copied unchanged.
            return MotionEvent.obtain(
                downTime, eventTime, action, x, y, pressure, size, metaState,
                xPrecision, yPrecision, deviceId, edgeFlags
            )
        }

        /**
         * Stored record of one show, holding the news id and the epoch-millisecond time it was
         * shown; isExpired compares showTime against the current time.
         */
        data class HasShowMostCommentNews(val newsId: Long, val showTime: Long)
    }
}
