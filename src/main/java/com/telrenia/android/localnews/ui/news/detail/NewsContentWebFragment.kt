/*
 * Shows a news article whose body is a web page loaded from the news link, stacked in a scroll
 * view above a RecyclerView whose items come from paragraphsCopy. The page script calls the
 * "Android" bridge with a line count and a screen height, and onHeightMeasured turns these into
 * pixels stored as readCompleteOffset. checkAutoLoadMore compares that offset with the web view or
 * list scroll offset to mark the news as read. When loading is switched on before the web content
 * was taken over, setLoading removes the web container from the scroll view and puts a rebuilt
 * first paragraph at the head of the list. readProgress reports the highest read share seen on a
 * coarse 15/50/100 scale; the bridge is added in onContentReady and removed in onDestroy.
 */
package com.telrenia.android.localnews.ui.news.detail

import app.dimen.CoroutineErrorHandler
import app.ui.holder.ActionLambda
import app.relatednews.NewsDetailAdapter
import ads.AdManager
import android.graphics.Rect
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsWebBinding
import app.callback.MultiTypeCallback
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.event.WebNewsEvent
import com.telrenia.android.localnews.widget.LinearLayoutManagerWrapper
import com.telrenia.android.localnews.widget.webview.NestedScrollingNewsWebView
import app.decoration.CityItemDecoration
import app.dispatch4.CallbackDispatcher5
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.detail.holder.NewsFirstParagraphViewHolder
import app.detail.holder.NewsParagraphViewHolder
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.newsdetail.ContactUsSpan
import app.newsdetail.DividerDrawFilter
import app.newsdetail.GlobalLayoutListener
import app.newsdetail.WebContentRefresh
import app.newsdetail.LinkTouchListener
import app.newsdetail.LoadProgressListener
import app.newsdetail.NewsContentCallback
import app.newsdetail.ScrollVisibilityListener
import app.lambdas.attachTo
import app.dimen.Analytics
import utils.ParagraphBuilder
import app.dimen.ViewUtils
import androidx.viewbinding.ViewBinding

/**
 * The binding is always a NewsWebBinding from createBinding, but each method casts it as nullable
 * and does nothing when it is null, so calls made after the view is gone are skipped.
 */
class NewsContentWebFragment : BaseNewsContentFragment<ViewBinding>(){

    // Bridge exposed to the page script as "Android"; reports the measured content height
    class HeightDetectionBridge(fragment: NewsContentWebFragment) {
        /**
         * Held weakly so the bridge object kept by the web view does not keep the fragment alive;
         * once the fragment is collected, get() is null and the call is dropped.
         */
        val fragmentRef = WeakReference(fragment)

        /**
         * WebView calls bridge methods on its own background thread, so the work is moved onto the
         * fragment's lifecycleScope, which runs on the main thread and is cancelled with the
         * fragment.
         */
        @JavascriptInterface
        fun heightDetection(lineCount: Int, screenHeight: Int) {
            fragmentRef.get()?.let { fragment ->
                fragment.lifecycleScope.launch {
                    fragment.onHeightMeasured(lineCount, screenHeight)
                }
            }
        }
    }

    /**
     * Set by setLoading once the web container was removed, so that takeover and the
     * first-paragraph rebuild run at most once.
     */
    var webContentLoaded = false

    /**
     * Makes onContentReady call loadUrl only once per fragment instance, even if it runs again.
     */
    var urlLoaded = false

    /**
     * Same view as binding.webView, kept after onContentReady has run.
     */
    var webView: NestedScrollingNewsWebView? = null

    /**
     * Measured page height in pixels from onHeightMeasured; it is also copied into
     * readCompleteOffset.
     */
    var visibleHeightPx = 0

    /**
     * Only when true does onHeightMeasured enlarge the web view's webContentHeight to the measured
     * height.
     */
    var webViewExpandable = false

    var lastMeasuredOffset = 0

    var pendingScrollRestore = false

    /**
     * Highest read percent seen so far; setLoading and readProgress only ever raise it.
     */
    var maxReadProgress = 0

    var isFullScreen = true

    /**
     * Gates the WebNewsEvent sent for short pages in onHeightMeasured.
     */
    var reportNewsEnabled = true

    /** Cleared once the page reached half its load and the tail paragraphs were added. */
    var paginationEnabled = true

    /** The page offset at which the news counts as read (0 until the page was measured). */
    var readCompleteOffset = 0

    /**
     * Adds the closing items: a recommend-news ad item with a fresh random id unless the user is
     * ad-free or the link contains a YouTube URL, then the last-paragraph item. It starts the
     * comment load and submits the list on the main thread. recordNewsRead runs even when news is
     * null.
     */
    suspend fun appendEndParagraphs() {
        val news = this.news
        if (news != null) {
            val adFree = AdManager.isAdFree()
            val paragraphs = paragraphsCopy
            if (!adFree && !news.linkUrlContainYoutube()) {
                paragraphs.add(ParagraphModel.AdItemRecommendNews(UUID.randomUUID().toString()))
            }
            paragraphs.add(ParagraphModel.NewsLastParagraph(news, ""))
            viewModel.loadDetailComments(news)
            withContext(Dispatchers.Main) {
                adapter?.submitList(paragraphsCopy)
            }
        }
        recordNewsRead()
    }

    override fun createBinding(): ViewBinding{
        return NewsWebBinding.inflate(layoutInflater)
    }

    /**
     * Sets the list up after the base arguments: item animations are off, a 6dp divider in color
     * c1_1 is drawn only where DividerDrawFilter allows, and the custom scrollbar tracks the list.
     */
    override fun initArguments() {
        super.initArguments()
        (binding as NewsWebBinding?)?.let {
            val listContent = it.listContent
            recyclerView = listContent
            listContent.adapter = adapter
            listContent.itemAnimator = null
            val context = requireContext()
            val decoration = CityItemDecoration(
                context,
                ViewUtils.dpToPx(
                    context,
                    6,
                    "requireContext(...)"
                ).toInt(),
                ContextCompat.getColor(requireContext(), R.color.c1_1)
            )
            decoration.filterEnabled = true
            decoration.dividerPredicate = DividerDrawFilter(this)
            listContent.addItemDecoration(decoration)
            listContent.layoutManager = LinearLayoutManagerWrapper(requireContext())
            it.scrollbar.attachTo(listContent)
        }
    }

    /**
     * Wires the scroll sources: web view scrolling checks the read threshold, scroll view changes
     * go to ScrollVisibilityListener, and the list gets two scroll listeners plus a global layout
     * listener. intRef is a counter shared only with RecyclerScrollListener.
     */
    override fun initObserver() {
        super.initObserver()
        (binding as NewsWebBinding?)?.let { b ->
            val intRef = Ref.IntRef()
            b.webView.setOnScrollChangedCallback(object : NestedScrollingNewsWebView.Callback {
                override fun onScrollChanged(scrollY: Int) = checkAutoLoadMore(true)
            })
            b.scrollView.viewTreeObserver.addOnScrollChangedListener(
                ScrollVisibilityListener(
                    this,
                    b
                )
            )
            b.listContent.addOnScrollListener(lazyNewsId.value as RecyclerView.OnScrollListener)
            b.listContent.addOnScrollListener(
                RecyclerScrollListener(
                    intRef,
                    this
                )
            )
            b.listContent.viewTreeObserver.addOnGlobalLayoutListener(
                GlobalLayoutListener(
                    this,
                    b
                )
            )
        }
    }

    /**
     * Marks the news read once the scroll offset reaches readCompleteOffset. The offset stays 0
     * until onHeightMeasured runs, so nothing is marked before the page is measured. Example:
     * threshold 2700 and webView.scrollY 2750 gives markReadNewsCompleted.
     */
    fun checkAutoLoadMore(isWebView: Boolean) {
        val loadMoreThreshold = this.readCompleteOffset
        if (loadMoreThreshold == 0) return
        val b = this.binding as NewsWebBinding?
        if (b != null) {
            val scrollY = if (isWebView) {
                b.webView.scrollY
            } else {
                // false is passed from the scroll view listener but reads the list's own offset,
                // not the scroll view's.
                b.listContent.computeVerticalScrollOffset()
            }
            if (scrollY >= loadMoreThreshold) {
                this.markReadNewsCompleted()
            }
        }
    }

    override fun onBindContent() {
    }

    /**
     * After a load failure, scrolls so the list comes into view at the first election head-to-head
     * or common-recommend item. All errors are caught and printed.
     */
    override fun onLoadFailed() {
        try {
            val baseAdapter = this.adapter
            if (baseAdapter != null) {
                val paragraphs = baseAdapter.currentList
                // Stays -1 when no item matches; only a match at index 0 skips the scrolling
                // below.
                var firstIndex = -1
                var index2 = 0
                val predicate2 = { model: ParagraphModel ->
                    when (model) {
                        is ParagraphModel.ElectionCandidateH2hModel,
                        is ParagraphModel.RecommendCommonNews -> true
                        else -> false
                    }
                }

                val iterator = paragraphs.iterator()
                while (iterator.hasNext()) {
                    if (predicate2(iterator.next())) {
                        firstIndex = index2
                        break
                    }
                    ++index2
                }

                if (firstIndex != 0) {
                    val b = this.binding as NewsWebBinding?
                    if (b != null) {
                        val listContent: RecyclerView = b.listContent
                        val layoutManager: RecyclerView.LayoutManager? = listContent.layoutManager
                        if (layoutManager != null && layoutManager is LinearLayoutManager) {
                            var firstVisibleItem: Int =
                                layoutManager.findFirstVisibleItemPosition()
                            val lastVisibleItem: Int =
                                layoutManager.findLastVisibleItemPosition()
                            val lastHolderTop: Ref.IntRef = Ref.IntRef()
                            // Walks the visible rows top-down and keeps the top of the first one
                            // that is a first-paragraph or paragraph holder; rows without a view
                            // are skipped.
                            if (firstVisibleItem <= lastVisibleItem) {
                                while (true) {
                                    val view: View? =
                                        layoutManager.findViewByPosition(firstVisibleItem)
                                    if (view != null) {
                                        val holder: RecyclerView.ViewHolder =
                                            listContent.getChildViewHolder(view)
                                        if (holder is NewsFirstParagraphViewHolder) {
                                            lastHolderTop.element = view.top
                                            break
                                        }
                                        if (holder is NewsParagraphViewHolder) {
                                            lastHolderTop.element = view.top
                                            break
                                        }
                                    }
                                    if (firstVisibleItem == lastVisibleItem) {
                                        break
                                    }
                                    ++firstVisibleItem
                                }
                            }
                            val targetIndex = firstIndex
                            lifecycleScope.launch {
                                try {
                                    // Scroll the outer container so the list starts at the top, then position the list
                                    val listContentLocation = IntArray(2)
                                    b.listContent.getLocationOnScreen(listContentLocation)
                                    val scrollViewLocation = IntArray(2)
                                    b.scrollView.getLocationOnScreen(scrollViewLocation)
                                    // Scrolls the outer container by the list's distance below it
                                    // on screen, e.g. list at y=900 and scroll view at y=100 gives
                                    // scrollBy(0, 800), so the list starts at the container's top.
                                    b.scrollView.scrollBy(0, listContentLocation[1] - scrollViewLocation[1])
                                    // A top of 0 means no paragraph row was found, or that row is
                                    // already flush, so the list jumps straight to the target;
                                    // otherwise it waits 200 ms and smooth-scrolls that paragraph
                                    // row to the top.
                                    if (lastHolderTop.element == 0) {
                                        b.listContent.scrollToPosition(targetIndex)
                                    } else {
                                        delay(200L)
                                        b.listContent.smoothScrollBy(0, lastHolderTop.element)
                                    }
                                } catch (t: Throwable) {
                                    t.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns the script's report into pixels, only while the fragment is attached and its activity
     * is not finishing. A non-zero lineCount gets 80 added before scaling, e.g. 1000 at density
     * 2.5 gives 2700 px. A lineCount of 0 uses screenHeight instead, e.g. 800 gives 2000 px.
     */
    fun onHeightMeasured(lineCount: Int, screenHeight: Int) {
        if (this.isAdded && this.activity != null) {
            val activity = this.activity
            if (activity != null) {
                if (!activity.isFinishing) {
                    val density: Float = NewsApplication.getContext().resources.displayMetrics.density
                    this.visibleHeightPx =
                        ((if (lineCount == 0) 0 else lineCount + 80) * density).toInt()
                    val fallbackHeight = (screenHeight * density).toInt()
                    if (this.visibleHeightPx == 0) {
                        this.visibleHeightPx = fallbackHeight
                    }
                    // This makes checkAutoLoadMore active; if both reported values are 0 the
                    // offset stays 0 and no read is ever marked by scrolling.
                    readCompleteOffset = visibleHeightPx

                    val height = this.visibleHeightPx
                    val b = this.binding as NewsWebBinding?
                    if (b != null && webViewExpandable) {
                        val contentWebView = b.webView
                        // Only grows the content height, never shrinks it.
                        if (height > 0 && height > contentWebView.webContentHeight) {
                            contentWebView.webContentHeight = height
                        }
                    }

                    // Screen height minus 220dp, e.g. 2400 px minus 550 px at density 2.5 gives
                    // 1850; a measured page shorter than this fires WebNewsEvent on every call
                    // that measures it so.
                    val screenSafeHeight: Int =
                        ViewUtils.getScreenSize(this.requireActivity()).y - ViewUtils.dpToPx(220).toInt()
                    if (this.visibleHeightPx < screenSafeHeight) {
                        news?.let {
                            if (reportNewsEnabled) {
                                WebNewsEvent.onWebNewsEvent(it)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun loadData() {
        // The adapter is created here and later used by initArguments, appendEndParagraphs and
        // setLoading.
        this.adapter = NewsDetailAdapter(null, null, this.requireActivity(), nativeListener, viewCallback)
    }

    override fun bindEvents() {
        // Font-change events, looked up by the event class name, are observed from the CREATED
        // state on the immediate main dispatcher, and each one is handed to this dispatcher
        // instance.
        CallbackDispatcher5(this, 13).also {
            val eventViewModel = ViewModelStoreHolder.eventViewModel
            if (eventViewModel != null) {
                val eventName: String = NewsFontChangeEvent::class.java.name
                eventViewModel.observeEvent(
                    this,
                    eventName,
                    Lifecycle.State.CREATED,
                    Dispatchers.Main.immediate,
                    false
                ) { event -> it(event) }
            }
        }
    }

    /**
     * Adds the current paragraphsCopy items to the caller's list.
     */
    override fun renderParagraphs(paragraphs: ArrayList<ParagraphModel>) {
        paragraphs.addAll(paragraphsCopy)
    }

    override fun onContentReady() {
        news?.onlyIdTitle()
        (this.binding as NewsWebBinding?)?.let { binding ->
            val webView = binding.webView
            this.webView = webView
            reportPageShow()
            Analytics.logEvent("Web_NewsDetail_Show")

            val loadedRef = Ref.BooleanRef()
            // Added before loadUrl below, since a WebView exposes injected objects only to pages
            // loaded after the call; the page script reaches it as "Android".
            webView.addJavascriptInterface(HeightDetectionBridge(this), "Android")
            val localNewsProgress = LoadProgressListener()
            localNewsProgress.binding = binding
            localNewsProgress.fragment = this
            // The same BooleanRef is handed to LoadProgressListener as its flag.
            localNewsProgress.flag = loadedRef
            webView.setProgressListener(localNewsProgress)
            webView.setLoadListener(NewsContentCallback(this, binding))
            ViewUtils.setupWebView(this.requireActivity(), webView)
            Objects.toString(webView)

            news?.let { news ->
                val currentBinding = this.binding as NewsWebBinding?
                if (currentBinding != null) {
                    news.showFragment
                    if (!this.urlLoaded) {
                        news.linkUrl
                        currentBinding.webView.loadUrl(news.linkUrl)
                        this.urlLoaded = true
                    }

                    // When showFragment is 1, the web content is taken over by the list right away
                    // through setLoading(true).
                    if (news.showFragment == 1) {
                        this.setLoading(true)
                    }

                    val scrollView = currentBinding.scrollView
                    // Every scroll view move rechecks the read threshold using the list offset.
                    scrollView.setOnScrollChangeListener { _, _, _, _, _ -> checkAutoLoadMore(false) }

                    // Builds the "see full" text with the contact string inserted as its format
                    // argument, then locates that string in the result so only the contact part is
                    // made clickable and colored.
                    val formatArgs: Array<Any?> = arrayOfNulls<Any>(1)
                    val contactUsText: String = this.getString(R.string.App_MediaSource_Contact)
                    formatArgs[0] = contactUsText
                    val seeFullText: String = this.getString(R.string.App_WebView_ReadAD, *formatArgs)
                    val spannable = SpannableString(seeFullText)
                    val contactStart: Int = seeFullText.indexOf(contactUsText, 0, false)
                    val contactEnd: Int = contactStart + contactUsText.length
                    spannable.setSpan(ContactUsSpan(this), contactStart, contactEnd, 33)
                    val tvSeeFull: TextView = currentBinding.tvSeeFull
                    spannable.setSpan(
                        ForegroundColorSpan(
                            tvSeeFull.context.getColor(
                                R.color.c5
                            )
                        ), contactStart, contactEnd, 33
                    )
                    tvSeeFull.text = spannable
                    // LinkMovementMethod lets the spans in this text receive taps.
                    tvSeeFull.movementMethod = LinkMovementMethod.getInstance()
                    tvSeeFull.setOnTouchListener(LinkTouchListener())

                    val tvSeeFullPage: TextView = currentBinding.tvSeeFullPage
                    ViewUtils.setOnClick(tvSeeFullPage, ActionLambda(3, this, currentBinding))
                }
            }
        }
    }

    /**
     * Acts only when loading is true and the web content was not yet taken over. It then removes
     * the web container, contact row and line from the scroll view, rebuilds the first paragraph
     * and scrolls back to the top. Every call, whatever its argument, raises maxReadProgress at
     * the end.
     */
    override fun setLoading(loading: Boolean) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineErrorHandler) {
            val p = binding as NewsWebBinding?
            if (p != null && !webContentLoaded && loading) {
                withContext(Dispatchers.Main) {
                    try {
                        // The check keeps a second removal from running if clWeb is no longer a
                        // child.
                        if (p.scrollView.indexOfChild(p.clWeb) != -1) {
                            p.scrollView.removeView(p.clWeb)
                            p.scrollView.removeView(p.llContact)
                            p.scrollView.removeView(p.line)
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
                webContentLoaded = true

                val updatedParagraphs: ArrayList<ParagraphModel> = paragraphsCopy
                this@NewsContentWebFragment.news?.let { news ->
                    val updateFirstParagraph: ParagraphModel.FirstParagraph
                    var dealedParagraphs: ArrayList<ParagraphModel> = arrayListOf()

                    if (this@NewsContentWebFragment.news != null && isAdded && activity != null) {
                        // Paragraphs are only built while the fragment is attached; otherwise the
                        // list stays empty and the fallback below is used.
                        dealedParagraphs = ParagraphBuilder.buildParagraphs(
                            requireActivity(),
                            this@NewsContentWebFragment.news!!,
                            forceImage
                        )
                    }

                    // Uses the built first item when it is a FirstParagraph, otherwise a new
                    // FirstParagraph from news.content. Either way its status is
                    // "status_compliance".
                    if (dealedParagraphs.isEmpty()) {
                        updateFirstParagraph = ParagraphModel.FirstParagraph(news, news.content, "status_compliance")
                    } else {
                        val dealFirstParagraph: ParagraphModel = dealedParagraphs.get(0)
                        if (dealFirstParagraph is ParagraphModel.FirstParagraph) {
                            updateFirstParagraph = dealFirstParagraph
                            updateFirstParagraph.status = "status_compliance"
                        } else {
                            updateFirstParagraph = ParagraphModel.FirstParagraph(news, news.content, "status_compliance")
                        }
                    }

                    try {
                        // Any older FirstParagraph items are dropped before the new one is put at
                        // index 0, so the list keeps a single one.
                        updatedParagraphs.removeIf { it is ParagraphModel.FirstParagraph }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                    updatedParagraphs.add(0, updateFirstParagraph)

                    withContext(Dispatchers.Main) {
                        this@NewsContentWebFragment.adapter?.submitList(this@NewsContentWebFragment.paragraphsCopy)
                        try {
                            // The 500 ms delay lets the new list lay out before the scroll view
                            // returns to the top.
                            p.scrollView.postDelayed({ p.scrollView.scrollTo(0, 0) }, 500L)
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                }
            }

            val progress = readProgressPercent()
            if (maxReadProgress < progress) {
                maxReadProgress = progress
            }
        }
    }

    /**
     * Stores the list's own scroll offset, or 0 when the view is gone, into the inherited scrollY.
     */
    override fun saveState() {
        val b = this.binding as NewsWebBinding?
        var scrollY = 0
        if (b != null) {
            scrollY = b.listContent.computeVerticalScrollOffset()
        }
        this.scrollY = scrollY
    }

    // Share of the article counted as read, judged by how much of the web view is on screen
    fun readProgressPercent(): Int {
        val reportVisiblePercent: Double
        val b = this.binding as NewsWebBinding?
        if (b != null) {
            if (this.readCompleted) {
                reportVisiblePercent = 100.0
            } else {
                // Outcomes: 100 once read is completed; 15 while the binding is gone or the page
                // has not finished loading; 50 while the web view's visible bottom reaches or
                // passes the scroll view's visible bottom; otherwise 100.
                val bounds: Rect = Rect()
                if (b.webView.isLoadFinished) {
                    b.webView.getGlobalVisibleRect(bounds)
                    val bottomBounds: Rect = Rect()
                    b.scrollView.getGlobalVisibleRect(bottomBounds)
                    if (bounds.bottom >= bottomBounds.bottom) {
                        reportVisiblePercent =  50.0
                    } else {
                        reportVisiblePercent = 100.0
                    }
                } else {
                    reportVisiblePercent = 15.0
                }
            }
        } else {
            reportVisiblePercent = 15.0
        }

        return Math.rint(reportVisiblePercent).toInt()
    }

    /**
     * Returns a value that never goes down: the current percent only replaces maxReadProgress when
     * it is higher, e.g. 50 followed by 15 still returns 50.
     */
    override fun readProgress(): Int {
        run {
            val progress: Int = this.readProgressPercent()
            if (progress > this.maxReadProgress) {
                this.maxReadProgress = progress
            }

            return this.maxReadProgress
        }
    }

    /**
     * Takes the "Android" bridge off the web view so the page script can no longer call into this
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        (binding as NewsWebBinding?)?.let {
            it.webView.removeJavascriptInterface("Android")
        }
    }
}
