package app.dimen

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.ImageView
import android.content.Intent
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.res2.DrawableIds
import app.ui.base.ClickEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.airbnb.lottie.LottieAnimationView
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.NewsApplication
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Collections
import java.util.Locale

/** Clicks closer together than this on one view count as one (a double tap opens one screen). */
private const val CLICK_INTERVAL_MS = 500L

/** A click listener that runs [block] for a click unless the same view was clicked just before. */
private class ThrottledClickListener(private val block: (View) -> Any?) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < CLICK_INTERVAL_MS) return
        lastClick = now
        block(v)
    }
}

/**
 * The app's view helpers: throttled clicks, toasts, sizes in dp, the screen, the keyboard, the
 * status bar, list scrolling and visibility, and number formats.
 */
object ViewUtils {

    private val mainHandler = Handler(Looper.getMainLooper())

    private var lastFastClick = 0L

    /** When the receivers last acted on a charge, a closed system dialog and an unlock. */
    @JvmStatic var lastChargeMillis = 0L
    @JvmStatic var lastCloseDialogMillis = 0L
    @JvmStatic var lastUserPresentMillis = 0L

    /** Ids of news whose original image failed to load, so that the cover is used instead. */
    @JvmField
    val failedOrgImageIds: MutableSet<Long> = Collections.synchronizedSet(HashSet())

    /** The page background of the current theme ([getBackgroundDrawable]); dropped when the theme changes. */
    @JvmStatic
    var cache: Drawable? = null

    private fun appContext(): Context = NewsApplication.getContext()

    // ---- toasts ----

    /** Shows [text] briefly; from any thread. */
    @JvmStatic
    fun showToast(text: CharSequence?) {
        if (TextUtils.isEmpty(text)) return
        val show = Runnable { Toast.makeText(appContext(), text, Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else mainHandler.post(show)
    }

    @JvmStatic
    fun showToast(@StringRes resId: Int) = showToast(appContext().getString(resId))


    // ---- sizes ----

    /** [value] dp in pixels, for the app's display. */
    @JvmStatic
    fun dpToPx(value: Number): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), appContext().resources.displayMetrics)

    /** [value] dp in pixels for [context]'s display; [message] is the caller's null-check text. */
    @JvmStatic
    fun dpToPx(context: Context, value: Number, message: String? = null): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics)


    @JvmStatic
    fun displayMetrics(): android.util.DisplayMetrics = appContext().resources.displayMetrics

    @JvmStatic
    fun getScreenWidth(): Int = displayMetrics().widthPixels

    /** The display's size in pixels (x: width, y: height). */
    @JvmStatic
    fun getScreenSize(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }


    // ---- clicks ----

    /** Runs [block] on a click of [view], once for clicks that come quicker than a person means them. */
    @JvmStatic
    fun setOnClick(view: View, block: (View) -> Any?) = view.setOnClickListener(ThrottledClickListener(block))


    /**
     * True when this is called again within the click interval of the last call that returned
     * false; callers return early then, so a double tap acts once.
     */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // A clock behind the last tap (a new process's clock, as the tests' hosts start one) is no double tap.
        if (lastFastClick != 0L && now - lastFastClick in 0 until CLICK_INTERVAL_MS) return true
        lastFastClick = now
        return false
    }


    /** Hands each touch of [view] to [block] with its action; the touch is not consumed. */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun setTouchListener(view: View, block: (View, Int, MotionEvent) -> Any?) =
        view.setOnTouchListener { v, event ->
            block(v, event.actionMasked, event)
            false
        }

    // ---- keyboard, status bar, activity ----

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }


    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color
    }

    /** Runs [block] on [activity]'s UI thread unless the activity is finishing or gone. */
    @JvmStatic
    fun runOnActivity(activity: Activity, block: () -> Any?) {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.runOnUiThread { block() }
    }


    /** The closing screen fades out instead of sliding. */
    @JvmStatic
    fun applyCloseTransition(activity: Activity) =
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

    @JvmStatic
    fun isAppInBackground(): Boolean = !AppConfig.isFrontDesk

    // ---- lists ----

    @JvmStatic
    fun scrollToPosition(recyclerView: RecyclerView, position: Int) = recyclerView.scrollToPosition(position)

    @JvmStatic
    fun postScrollToPosition(recyclerView: RecyclerView, position: Int) {
        recyclerView.post { recyclerView.scrollToPosition(position) }
    }

    /** Whether [layout] shows its refresh spinner. */
    @JvmStatic fun isRefreshing(layout: SwipeRefreshLayout): Boolean = layout.isRefreshing

    /** Whether at least half of [view] shows on the screen (an item counts as seen). */
    @JvmStatic
    fun isViewVisible(view: View): Boolean {
        if (!view.isShown || view.height == 0) return false
        val rect = Rect()
        return view.getGlobalVisibleRect(rect) && rect.height() * 2 >= view.height
    }


    /** Whether all of [view] shows on the screen. */
    @JvmStatic
    fun isFullyVisible(view: View): Boolean {
        if (!view.isShown || view.height == 0) return false
        val rect = Rect()
        return view.getGlobalVisibleRect(rect) && rect.height() >= view.height && rect.width() >= view.width
    }

    // ---- text and numbers ----

    /** The locale the app shows its texts in. */
    @JvmStatic
    fun currentLocale(): Locale = appContext().resources.configuration.locales[0]


    /** Points with the app locale's grouping, e.g. 12345 as "12,345". */
    @JvmStatic
    fun formatPoints(points: Number): String = NumberFormat.getIntegerInstance(currentLocale()).format(points.toLong())

    /** A price with at most two decimals and no trailing zeros, e.g. 4.50 as "4.5". */
    @JvmStatic
    fun getPriceText(price: Number): String =
        BigDecimal(price.toString()).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    /** The news text size for [baseSp] at font gear [fontGear] (2 is the default; each gear is 2 sp). */
    @JvmStatic
    fun textSizeFor(fontGear: Int, baseSp: Int): Float = (baseSp + (fontGear - 2) * 2).toFloat()

    @JvmStatic
    fun setFontSize(textView: TextView, fontGear: Int, baseSp: Int) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeFor(fontGear, baseSp))
    }

    /** Shows [textView] in at most [maxLines] lines, ellipsized, at the user's news font gear. */
    @JvmStatic
    fun formatContent(textView: TextView, maxLines: Int, baseSp: Int) {
        val gear = try {
            MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
        } catch (e: Exception) {
            2
        }
        textView.maxLines = maxLines
        textView.ellipsize = TextUtils.TruncateAt.END
        setFontSize(textView, gear, baseSp)
    }

    // ---- animations ----

    /** Swells and settles [view] [times] times; returns the running animator. */
    @JvmStatic
    fun animateBounce(times: Int, view: View): ObjectAnimator {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f, 1f),
        )
        animator.duration = 600L
        animator.repeatCount = (times - 1).coerceAtLeast(0)
        animator.start()
        return animator
    }

    /** Plays [view]'s animation [times] times. */
    @JvmStatic
    fun playAnimation(times: Int, view: LottieAnimationView) {
        view.repeatCount = (times - 1).coerceAtLeast(0)
        view.playAnimation()
    }

    // ---- news images ----

    /**
     * Shows [news]'s cover: loaded into [frame] and [image] where they are image views (a cover
     * with its background copy, or a container and its image), the video or audio mark on
     * [typeIcon]. When the cover can't be loaded, [onFailLoadImage] gets the image view, the news
     * and LOAD_CACHE_IMAGE, and the screen then loads the original image ([loadCacheImage]).
     */
    @JvmStatic
    fun loadNewsImage(
        frame: View,
        image: ImageView?,
        typeIcon: ImageView?,
        news: News,
        onFailLoadImage: ((View, Any, ClickEvent) -> Unit)?,
    ) {
        typeIcon?.let { icon ->
            when {
                news.isVideoNews -> { icon.visibility = View.VISIBLE; icon.setImageResource(DrawableIds.icon_video) }
                news.isVoiceNews -> { icon.visibility = View.VISIBLE; icon.setImageResource(DrawableIds.ic_audio_frequency_list) }
                else -> icon.visibility = View.GONE
            }
        }
        val target = (frame as? ImageView) ?: image ?: return
        Glide.with(target).load(news.cover).centerCrop()
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, t: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    onFailLoadImage?.invoke(target, news, ClickEvent.LOAD_CACHE_IMAGE)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, t: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
            })
            .into(target)
        if (image != null && image !== target) {
            Glide.with(image).load(news.cover).centerCrop().into(image)
        }
    }

    /** [loadNewsImage] for a single cover image with its type mark. */
    @JvmStatic
    fun loadNewsImage(image: ImageView, typeIcon: ImageView?, news: News, onFailLoadImage: ((View, Any, ClickEvent) -> Unit)?) =
        loadNewsImage(image, null, typeIcon, news, onFailLoadImage)

    /** Loads [news]'s original image into [view] after its cover failed, for as long as [scope] lives. */
    @JvmStatic
    fun loadCacheImage(view: ImageView, scope: CoroutineScope, news: News): Job =
        scope.launch { loadFailImage(view, news) }

    /** Fetches [url] into the image cache ahead of showing it. */
    @JvmStatic
    fun preloadImage(url: String) {
        Glide.with(appContext()).load(url).preload()
    }

    /**
     * Opens the share screen on [news] (ShareAppActivity's news mode: its link to another app, or
     * an image card of it); without a news item there is nothing to share.
     */
    @JvmStatic
    fun shareNews(context: Context, news: News?) {
        news ?: return
        val intent = Intent(context, ShareAppActivity::class.java)
            .putExtra("task_share_mode_key", ShareAppActivity.TASK_SHARE_LOAD_INFO)
            .putExtra("task_news_id_value", news.newsId)
            .putExtra("task_share_limit_key", news.objType)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    // ---- theme, web ----

    /** The window background of [context]'s theme (the page colour behind articles). */
    @JvmStatic
    fun getBackgroundDrawable(context: Context): Drawable? {
        cache?.let { return it }
        val value = TypedValue()
        if (!context.theme.resolveAttribute(android.R.attr.windowBackground, value, true)) return null
        val drawable = if (value.resourceId != 0) {
            ContextCompat.getDrawable(context, value.resourceId)
        } else {
            android.graphics.drawable.ColorDrawable(value.data)
        }.let { bg ->
            // A plain colour has no size (-1); the article page draws it into a bitmap, so it gets one.
            if (bg is android.graphics.drawable.ColorDrawable) android.graphics.drawable.GradientDrawable().apply { setColor(bg.color); setSize(1, 1) } else bg
        }
        cache = drawable
        return drawable
    }

    /** Drops what was kept for the old theme. */
    @JvmStatic
    fun onThemeChanged() {
        cache = null
    }

    /** Settings every article web view needs: scripts, DOM storage, fitting the page to the width. */
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun setupWebView(context: Context, webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            textZoom = 100
        }
        webView.isVerticalScrollBarEnabled = false
    }
}
