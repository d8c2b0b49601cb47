/*
 * Binds the article's web view in the detail list and drives the native ad slots inside it.
 * retryLoadWeb runs the page's init script, and checkVisibleAds marks the view visible once it is
 * on screen. When both have happened, tryLoadAds asks the page for its ads once. Later visibility
 * checks time each AdItemView child while it is on screen and load its native ad after its
 * threshold. They also switch the view to full height when the bottom marker shows.
 */
package app.detail.holder

import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref
import ads.bidding.AdWrapper
import app.res2.LayoutIds
import ads.AdManager
import app.ads5.AdItemView
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import app.binding.DetailHtmlBinding
import app.newsdetail.NewsDetailActionHandler
import app.dimen.ViewUtils
import app.mycontent.CommentViewModel as MyContentCommentViewModel
import androidx.core.view.OneShotPreDrawListener
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shows the article HTML in a web view and fills the native ad slots placed inside it.
 */
class NewsHtmlHolder(
    val context: FragmentActivity,
    val binding: DetailHtmlBinding,
    val onClickLister: NewsDetailActionHandler
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * This is true while the web view is at MATCH_PARENT because the bottom marker showed.
     * resetHeightTask and the progress listener clear it so the switch can happen again.
     */
    var fullHeightApplied = false
    /**
     * retryLoadWeb sets this after sending init; it is one of tryLoadAds' preconditions.
     */
    val initialized = AtomicBoolean(false)
    val visibleOnScreen = AtomicBoolean(false)
    /**
     * tryLoadAds sets this once, and from then on tryLoadAds and retryLoadWeb stop early.
     */
    val adsRequested = AtomicBoolean(false)
    /**
     * This handler queues resetHeightTask from the progress listener; HtmlHolderCallback and
     * destroyWebView clear everything on it.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    // Ad slot size handed to the page: screen width in dp without margins, scaled by the slot ratio.
    val webViewHeight: Float = (
            ViewUtils.getScreenSize(context).x.toFloat() / ViewUtils.dpToPx(1)
            ).let { widthDp ->
            (widthDp.toInt() - 18f * 2) * 1.238f
        }

    /**
     * Undoes the full-height switch and checks again at once, so MATCH_PARENT comes back only if
     * the bottom marker is still on screen.
     */
    val resetHeightTask = Runnable {
        binding.webView.apply {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            fullHeightApplied = false
        }
        checkVisibleAds()
    }
    var commentViewModel: MyContentCommentViewModel? = null

    /** The news whose body the page shows. */
    var newsId = 0L

    /** Watches the list's scrolling for the ad slots that come on screen. */
    var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * Does nothing once ads were requested. Otherwise it retries init just before the web view's
     * next draw.
     */
    val visibilityTask = Runnable {
        if (isInitialized) return@Runnable
        OneShotPreDrawListener.add(binding.webView) { retryLoadWeb() }
    }

    /**
     * This follows adsRequested rather than initialized, so init keeps being retried until ads are
     * actually requested.
     */
    private val isInitialized: Boolean
        get() = adsRequested.get()

    /**
     * Sends the init call without waiting for its result, marks initialized, then tries ads. A
     * call made before ads are requested sends init again.
     */
    fun retryLoadWeb() {
        if (isInitialized) return
        binding.webView.evaluateJavascript("javascript:_LN.init()", InitJsCallback());
        initialized.set(true)
        tryLoadAds()
    }

    /**
     * The first pass that finds the web view on screen sets this holder's flag and the shared one,
     * then tries to load ads.
     */
    fun checkVisibleAds() {
        val visibleRect = Rect()
        val isVisible = visibleOnScreen.get()
        if (!isVisible && binding.webView.getGlobalVisibleRect(visibleRect)) {
            visibleOnScreen.set(true)
            anyHtmlVisible.set(true)
            tryLoadAds()
        }

        // Because this uses the shared flag, once any holder has been seen, every holder scans its
        // ad slots.
        if (anyHtmlVisible.get()) {
            val visibleRect = Rect()
            for (i in 0 until binding.webView.childCount) {
                if (binding.webView.getChildAt(i) is AdItemView) {
                    if (binding.webView.getChildAt(i).getGlobalVisibleRect(visibleRect)) {
                        val adItemView = binding.webView.getChildAt(i) as AdItemView
                        val now = System.currentTimeMillis()
                        // exposureStartTime is set on the first visible check and cleared when the
                        // slot leaves the screen, so duration is the continuous visible time.
                        if (adItemView.exposureStartTime <= 0L) adItemView.exposureStartTime = now
                        val duration: Long = now - adItemView.exposureStartTime

                        // A slot counts as exposed only after staying visible for its threshold.
                        // isExposed stops repeat loads, but leaving the screen resets it, so a
                        // later full exposure loads again.
                        if (duration >= adItemView.exposureThreshold) {
                            if (!adItemView.isExposed) {
                                adItemView.isExposed = true
                                var adSlot = adItemView.slot
                                // For example, "app_ad_3" becomes "NewsDetails_Html_Slot_3", while
                                // "top" becomes "NewsDetails_Html_Slot_top".
                                if (adSlot.startsWith("app_ad_")) {
                                    adSlot = adSlot.subSequence(
                                        "app_ad_".length,
                                        adSlot.length
                                    ).toString()
                                }
                                val adSlotValue = "NewsDetails_Html_Slot_${adSlot}"
                                if (AdManager.isAdFree()) {
                                    AdManager.onAdBlocked(adSlotValue)
                                }else{
                                    // When shouldSkipNative is true the slot's adView is null;
                                    // otherwise loadNative fills the slot's layoutAd with the
                                    // paragraph layout.
                                    val adView = if (AdManager.shouldSkipNative()) null else AdManager.loadNative(
                                        adItemView.binding.layoutAd,
                                        adSlotValue,
                                        LayoutIds.layout_ad_native_paragraph,
                                        1,
                                        AdWrapper(adItemView)
                                    )
                                    adItemView.adView = adView
                                }
                            }
                        }
                    }else{
                        val adItemView = binding.webView.getChildAt(i) as AdItemView
                        adItemView.exposureStartTime = 0L
                        if (adItemView.isExposed) {
                            adItemView.isExposed = false
                        }
                    }
                }
                // Once the end of the article is on screen the web view takes the full height.
                if (binding.webView.getChildAt(i).tag == "bottomMarker") {
                    if (binding.webView.getChildAt(i).getGlobalVisibleRect(visibleRect)) {
                        if (!fullHeightApplied) {
                            val param: ViewGroup.LayoutParams = binding.webView.layoutParams
                            param.height = ViewGroup.LayoutParams.MATCH_PARENT
                            binding.webView.layoutParams = param
                            fullHeightApplied = true
                        }
                    }
                }
            }
            if (AdManager.debugLevel > 0) {
                AdManager.debugLog("html native not in screen")
            }
        }
    }


    object BackgroundDataUri {
        /**
         * Draws the background drawable at its intrinsic size into an ARGB bitmap and compresses
         * it to PNG. The Base64 text is cached in the companion, so later calls from any holder
         * reuse it.
         */
        fun encodeBackground(context: FragmentActivity): String {
            if (TextUtils.isEmpty(encodedBackgroundUri)) {
                val bitmap =
                    ViewUtils.getBackgroundDrawable(context)?.let { bg ->
                        val width = bg.intrinsicWidth
                        val height = bg.intrinsicHeight
                        // A zero dimension gives no bitmap and leaves the cache empty, so the next
                        // call tries again.
                        if (width == 0 || height == 0) {
                            return@let null
                        }
                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                            val canvas = Canvas(this)
                            bg.setBounds(0, 0, canvas.width, canvas.height)
                            bg.draw(canvas)
                        }
                    }
                bitmap?.let {
                    val out = ByteArrayOutputStream()
                    it.compress(Bitmap.CompressFormat.PNG, 100, out)
                    encodedBackgroundUri =
                        Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
                }
            }
            // Base64.DEFAULT breaks the text into lines, so the newlines are removed to keep the
            // URI in one piece.
            return "data:image/png;base64,${encodedBackgroundUri.replace("\n", "")}"
        }
    }

    var timestamp = 0L

    // Ads are requested only once, after the page is initialised and visible.
    @Synchronized
    fun tryLoadAds() {
        // Setting the flag inside this synchronized check keeps retryLoadWeb and checkVisibleAds
        // from both requesting ads.
        if (initialized.get() && visibleOnScreen.get() && !adsRequested.get()) {
            adsRequested.set(true)
            loadAds()
        }
    }


    /** Stops what the page did for the news shown before, before another body is loaded. */
    fun destroyWebView() {
        mainHandler.removeCallbacksAndMessages(null)
        binding.webView.stopLoading()
    }

    /**
     * An embedded YouTube player ([match] of the body's iframe) as a tappable cover in the page's
     * colours; a tap opens the video through the page's link bridge.
     */
    fun buildYoutubeCover(
        match: MatchResult,
        index: Ref.IntRef,
        accentColor: String,
        textColor: String,
        backgroundColor: String,
        playText: String,
    ): String {
        // The counter goes up first, so the first cover gets the id youtube_1.
        index.element += 1
        // The first capture group of the caller's pattern is the video URL used in the onclick.
        val url = match.groupValues[1]
        return "<div id=\"youtube_${index.element}\" style=\"background:$backgroundColor;color:$textColor;" +
            "border:1px solid $accentColor;padding:40px 0;text-align:center\" " +
            "onclick=\"Android.onLinkClick('$url','VIDEO')\"><span style=\"color:$accentColor\">&#9654;</span> $playText</div>"
    }

    fun applyFontGear() {
        // Reads the saved text-size step, using 1 when it is unset or when MMKV throws.
        val fontGear = try {
            MMKV.defaultMMKV().decodeInt("news_content_font_gear", 1)
        } catch (e: Exception) {
            e.toString()
            1
        }
        NewsWebView.setFontGear(fontGear, binding.webView)
    }



    fun loadAds() {
        // Ad-free users get no request, although tryLoadAds has already set adsRequested.
        if (AdManager.isAdFree()) return
        // The same value is used for both sizes. For example, a 1080 px screen at 3 px per dp is
        // 360 dp, and (360 − 36) × 1.238 ≈ 401.1.
        val width = webViewHeight
        val height = webViewHeight
        binding.webView.evaluateJavascript(
            "javascript:_LN.getAds('${width}', '${height}')",
            AdsLoadCallback(width, height, this@NewsHtmlHolder)
        )
    }

    companion object {
        var encodedBackgroundUri = ""
        /**
         * Shared by all holders, and set by the first one found on screen.
         */
        val anyHtmlVisible = AtomicBoolean(false)
    }
}
