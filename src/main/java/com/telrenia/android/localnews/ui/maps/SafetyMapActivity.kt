/*
 * Shows a city's safety report and the crime news grouped by category, and reloads both whenever
 * the city, category, time span or location changes. initView reads the intent extras, labels, the
 * cached crime-type config and the widget tip, then initData wires the pickers and event observers
 * and makes the first loadData call. loadData is the single path that queries
 * SafetyReportRepository, fills the grid view and hands the category news to NewsAdapter. The
 * fields city, reportType, forCity and categoryKey hold the current query and are read both by
 * loadData and by the news row click handlers at click time.
 */
package com.telrenia.android.localnews.ui.maps

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseDialogActivity
import com.android.billingclient.api.f0_2
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.core.eventbus.AcceptLocalNoticeTipPopDismissEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.event.CoreFunctionUseEvent
import com.telrenia.android.localnews.network.req.CrimeCategoryMap
import com.telrenia.android.localnews.network.req.CrimeTypeConfig
import com.telrenia.android.localnews.network.rsp.QuerySafetyReportAndNewsResp
import com.telrenia.android.localnews.network.rsp.SafetyCategoryNews
import com.telrenia.android.localnews.network.rsp.SafetyCityReport
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.R as CommonR
import app.binding.SafetyNewsItemBinding as NewsItemBinding
import app.binding.SafetyMapBinding
import app.decoration.CityItemDecoration
import app.newsdetail.NewsNavigator
import app.weather.EmptyBannerListener
import com.telrenia.android.localnews.ui.ad.BannerAdContainer.Companion.showBanner
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.CityLocator
import com.telrenia.android.localnews.R
import app.maps.CrimeMapLabels
import app.maps.RepostClickHandler
import app.maps.SafetyMapBackCallback
import app.maps.SafetyReportRepository
import safety.SpanClickListener
import app.dimen.Analytics
import app.dimen.AppDispatchers
import app.dimen.NetworkUtils
import app.dimen.ViewUtils
import app.font.NoNetworkView

class SafetyMapActivity : BaseDialogActivity<SafetyMapBinding>() {
    val tag = "SafetyMapTag"
    /**
     * Starts at the locator's current city and is replaced only by a non-null result from the city
     * picker.
     */
    var city: City = CityLocator.CityLocatorHelper.getCurrentCity()
    /**
     * Read from the KEY_REPORT_TYPE extra in initView and changed by the day dialog;
     * updateDateText shows a one-day label for 1, a seven-day range for 2 and a thirty-day range
     * for 3.
     */
    var reportType = 1
    /**
     * Changed only by the type dialog; the key "all" is also skipped when building placeholder
     * grid entries from the label table.
     */
    var categoryKey: String = "all"
    var forCity = 1
    /**
     * onResume reloads once and clears this when set, and both picker listeners clear it after
     * they start their own load.
     */
    var needsReload = false

    /**
     * Parsed from the cached JSON in initView; null when nothing is cached or parsing fails, in
     * which case loadData builds placeholder categories from the label keys instead.
     */
    var crimeTypeConfig: CrimeTypeConfig? = null
    /**
     * Holds the last response, including null after a failed query; news rows read its forCity
     * when opening the full list, falling back to 1.
     */
    var reportResp: QuerySafetyReportAndNewsResp? = null

    /**
     * Built with its arguments when the activity is constructed, then given a SafetyMapHelper and
     * shown from initView.
     */
    private val noticeTipFragment: NoticePermissionTipDialogFragment = NoticePermissionTipDialogFragment().apply {
        arguments = Bundle().apply {
            putInt("arg_type", 0)
        }
    }

    private val newsAdapter by lazy {
        NewsAdapter()
    }

    val selectCityLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(SafetyMapSelectCityActivity.SelectCityContract()) {
            // A null result keeps the current city but still triggers a reload.
            if (null != it) city = it
            loadData()
        }
    val reportLauncher: ActivityResultLauncher<Bundle> =
        registerForActivityResult(SafetyReportActivity.SafetyReportContract()) {
            loadData()
        }

    private val emptyView by lazy {
        NoNetworkView(this)
    }

    /**
     * Runs in lifecycleScope, so a query still in flight is cancelled with the activity;
     * overlapping calls are not de-duplicated, and the last one to finish decides what is shown.
     */
    fun loadData() {
        lifecycleScope.launch {
            binding.swipeRefresh.isRefreshing = true
            emptyView.visibility = View.GONE
            binding.svContent.visibility = View.VISIBLE

            // The city, type, day and full buttons are disabled during the query so none of them
            // can start another load until it returns; they are enabled again whatever the result.
            binding.layoutTop.clStart.isEnabled = false
            binding.llType.isEnabled = false
            binding.llDay.isEnabled = false
            binding.btnFull.isEnabled = false
            val resp = SafetyReportRepository.querySafetyReportAndNews(city, reportType, forCity, 1, categoryKey)
            binding.layoutTop.clStart.isEnabled = true
            binding.llType.isEnabled = true
            binding.llDay.isEnabled = true
            binding.btnFull.isEnabled = true

            binding.swipeRefresh.isRefreshing = false
            reportResp = resp
            // A null response shows the empty view and hides the content, leaving the grid and
            // news list as they were.
            if (null == resp) {
                emptyView.visibility = View.VISIBLE
                binding.svContent.visibility = View.GONE
            } else {
                emptyView.visibility = View.GONE
                binding.svContent.visibility = View.VISIBLE
                if(resp.list.isEmpty()) {
                    // No report data: show an empty entry for every known category
                    val sLs = ArrayList<SafetyCityReport>()
                    // With a config, each list entry gives one zero-count report keyed by its
                    // topCategory; a config whose list is null yields an empty grid. Without a
                    // config, label keys such as all, a and b give two entries, a and b.
                    if(null != crimeTypeConfig) {
                        crimeTypeConfig!!.list?.forEach {
                            val scr = SafetyCityReport(it.topCategory, it.topCategory, 0, 0)
                            sLs.add(scr)
                        }
                    } else {
                        CrimeMapLabels.topCategoryLabels.keys.forEach {
                            if (it != "all") {
                                val scr = SafetyCityReport(it, it, 0, 0)
                                sLs.add(scr)
                            }
                        }
                    }
                    // The grid always receives forCity from the response, not the local field, so
                    // it reflects what the server answered for.
                    binding.gridView.setReportData(
                        1, city, reportType, resp.forCity, sLs
                    )
                } else {
                    binding.gridView.setReportData(
                        1, city, reportType, resp.forCity, resp.list
                    )
                }
                // Runs for both empty and non-empty report lists, so the news list is always
                // replaced on a successful query.
                newsAdapter.updateItems(resp.categoryNewsList)
            }
        }
    }

    override fun createBinding(container: ViewGroup?): SafetyMapBinding {
        return SafetyMapBinding.inflate(layoutInflater, container, false)
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun initView() {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        }
        val resources = resources
        val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navigationBarHeight = if (identifier > 0) {
            resources.getDimensionPixelSize(identifier)
        } else {
            0
        }

        // A missing intent or from extra is logged as an empty string.
        Analytics.logEvent("CrimeMap_Show", "from", intent?.getStringExtra("from") ?: "")

        onBackPressedDispatcher.addCallback(this, SafetyMapBackCallback(this))

        // These extras are read before the labels and date text are built so that both reflect the
        // requested span.
        reportType = intent?.getIntExtra("KEY_REPORT_TYPE", 1) ?: 1
        forCity = intent?.getIntExtra("KEY_FOR_CITY", 1) ?: 1

        city.toString()
        binding.layoutTop.tvCity.text = city.displayCityName
        // A category key with no label leaves the type text null, which the TextView shows as
        // empty.
        val typeLabel = CrimeMapLabels.topCategoryLabels[categoryKey]?.let { getString(it) }
        binding.tvType.text = typeLabel
        val dayLabel = getString(CrimeMapLabels.dayLabels[reportType] ?: 0)
        binding.tvDay.text = dayLabel
        updateDateText()
        noticeTipFragment.mapHost = SafetyMapHelper()
        noticeTipFragment.showDialog(supportFragmentManager)

        val widgetTipStr =
            getString(R.string.App_Widget_Tip2, getString(R.string.App_UserBlocked_Click))
        val spannableString = SpannableString(widgetTipStr)
        // Both spans rely on the formatted tip containing the click text, located by indexOf; the
        // click span and the color span cover the same range.
        val spanStartIndex = widgetTipStr.indexOf(getString(R.string.App_UserBlocked_Click))
        spannableString.setSpan(
            SpanClickListener(this),
            spanStartIndex,
            spanStartIndex + getString(R.string.App_UserBlocked_Click).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

        )
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(binding.root.context, CommonR.color.c5)
            ),
            spanStartIndex,
            spanStartIndex + getString(R.string.App_UserBlocked_Click).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

        )
        binding.tvAddWidgetTip.text = spannableString
        // The custom movement method is what routes touches on the tip text to the span under the
        // finger.
        binding.tvAddWidgetTip.movementMethod = SpanClickMovementMethod()

        // A missing MMKV value becomes an empty string, and Gson returns null for empty input, so
        // both absence and any read or parse exception end with a null config.
        val crimeTypeConfigStr = try {
            MMKV.defaultMMKV().decodeString("KEY_CRIME_TYPE_CONFIG") ?: ""

        } catch (e: Exception) {
            e.toString()
            ""
        }

        crimeTypeConfig = try {
            f0_2.getGson().fromJson(crimeTypeConfigStr, CrimeTypeConfig::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }

        val crimeCategoryMapStr = try {
            MMKV.defaultMMKV().decodeString("KEY_CRIME_CATEGORY_MAP") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }

        val crimeMap = try {
            f0_2.getGson().fromJson(crimeCategoryMapStr, CrimeCategoryMap::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }

        CoreFunctionUseEvent.onCoreEvent("CrimeMap_Show")

        binding.listNews.adapter = newsAdapter
        // The same 14 dp value is used for the gap between items and for edgeSpace at the list
        // ends.
        val dateDecoration = CityItemDecoration(
            this,
            ViewUtils.dpToPx(14).toInt(),
            ContextCompat.getColor(this, CommonR.color.transparent)
        ).also {
            it.edgeSpace = ViewUtils.dpToPx(14).toInt()
        }
        binding.listNews.addItemDecoration(dateDecoration)

        val colors = intArrayOf(ContextCompat.getColor(this, CommonR.color.c5))
        binding.swipeRefresh.setColorSchemeColors(*colors)
        // The spinner shows at once, ahead of the first loadData started at the end of initData.
        binding.swipeRefresh.isRefreshing = true
        binding.swipeRefresh.setOnRefreshListener {
            loadData()
        }
    }

    /**
     * Starts from yesterday: for span 1 the label is that single day; for span 2 it steps back six
     * more days, so if yesterday is day D the text reads D-6 to D, seven days inclusive; for span
     * 3 it steps back 29 days, giving thirty days inclusive. Any other span leaves the text
     * unchanged.
     */
    fun updateDateText() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        val endDate = SimpleDateFormat("MM/dd").format(calendar.time)
        when (reportType) {
            2 -> {
                calendar.add(Calendar.DATE, -6)
                val startDate = SimpleDateFormat("MM/dd").format(calendar.time)
                binding.tvTime.text = startDate + '-' + endDate
            }
            3 -> {
                calendar.add(Calendar.DATE, -29)
                val startDate = SimpleDateFormat("MM/dd").format(calendar.time)
                binding.tvTime.text = startDate + '-' + endDate
            }
            1 -> {
                binding.tvTime.text = endDate
            }
        }
    }

    override fun initData() {
        ViewUtils.setOnClick(binding.layoutTop.clStart) { _ ->
            selectCityLauncher.launch(city.toString())
        }
        ViewUtils.setOnClick(binding.layoutTop.actionClose) { _ -> finish() }
        ViewUtils.setOnClick(binding.llType) { _ ->
            val selectTypeDialog =
                SelectTypeDialogFragment.newInstance(R.id.layout_top, categoryKey)
            selectTypeDialog.show(supportFragmentManager, SelectTypeDialogFragment.TAG)
            // The listener is set after show; picking the key already in use does nothing.
            selectTypeDialog.itemClickListener = { key ->
                if (categoryKey != key) {
                    categoryKey = key
                    val typeLabel = CrimeMapLabels.topCategoryLabels[key]?.let { getString(it) }
                    binding.tvType.text = typeLabel
                    loadData()
                    needsReload = false
                }
            }
        }
        ViewUtils.setOnClick(binding.llDay) { _ ->

            val selectDayDialog = SelectDayDialogFragment.newInstance(R.id.layout_top, reportType, forCity)
            selectDayDialog.show(supportFragmentManager, SelectDayDialogFragment.TAG)
            // The lambda parameters shadow the fields, hence the this. prefix; a reload happens
            // when either the span or forCity differs.
            selectDayDialog.itemClickListener = { reportType, forCity ->
                if (this.reportType != reportType || this.forCity != forCity) {
                    this.reportType = reportType
                    this.forCity = forCity
                    val dayLabel = CrimeMapLabels.dayLabels[reportType]?.let { getString(it) }
                    binding.tvDay.text = dayLabel
                    updateDateText()
                    loadData()
                    needsReload = false
                }
            }
        }

        ViewUtils.setOnClick(binding.btnFull, RepostClickHandler(this, 0))

        // Observe location changes on the main thread
        val onLocationEvent: (LocationEvent) -> Unit = {
            loadData()
        }
        // Location events are delivered on Main.immediate and each one reloads the map; nothing is
        // observed when the event view model is null.
        val locationDispatcher = Dispatchers.Main.immediate
        val locationBus = ViewModelStoreHolder.eventViewModel
        if (locationBus != null) {
            val eventName = LocationEvent::class.java.name
            locationBus.observeEvent(this, eventName, locationDispatcher, false, onLocationEvent)
        }

        // Observe dismissal of the local notice tip while at least CREATED
        val onTipDismiss: (AcceptLocalNoticeTipPopDismissEvent) -> Unit = {
            loadData()
        }
        val dismissDispatcher = Dispatchers.Main.immediate
        // This observer also passes CREATED as the minimum lifecycle state, unlike the location
        // observer.
        val minState = Lifecycle.State.CREATED
        val dismissBus = ViewModelStoreHolder.eventViewModel
        if (dismissBus != null) {
            val eventName = AcceptLocalNoticeTipPopDismissEvent::class.java.name
            dismissBus.observeEvent(this, eventName, minState, dismissDispatcher, false, onTipDismiss)
        }

        binding.bannerAd.setBannerShowListener(EmptyBannerListener())
        loadData()
    }

    override fun onPause() {
        super.onPause()
        NetworkUtils.isNetworkAvailable(this)
        binding.bannerAd.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        setStatusBar(this, ContextCompat.getColor(this, CommonR.color.c1_1))
        // The widget tip is rechecked on every resume, so adding a widget while away hides it on
        // return.
        if (DeskWidgetHelper.isWidgetAdded()) {
            binding.tvAddWidgetTip.visibility = View.GONE
        } else {
            binding.tvAddWidgetTip.visibility = View.VISIBLE
        }
        NetworkUtils.isNetworkAvailable(this)
        if (needsReload) {
            // Cleared before loading so a later resume does not repeat the reload.
            needsReload = false
            loadData()
        }
        binding.bannerAd.showBanner()
    }

    /** Back was pressed on the map (the map then closes). */
    fun handleBack() {
        Analytics.logEvent("CrimeMap_Back_Click")
    }

    override fun finish() {
        super.finish()
        // Launched in the app-wide scope rather than lifecycleScope, which is cancelled once the
        // activity is destroyed.
        AppDispatchers.appScope.launch { SafetyReportRepository.onMapClosed() }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.bannerAd.release()
    }

    /**
     * Handles only taps on clickable spans and returns false for every other touch, without
     * delegating to the parent's scrolling or selection handling.
     */
    class SpanClickMovementMethod : LinkMovementMethod() {
        override fun onTouchEvent(
            widget: TextView,
            buffer: Spannable,
            event: MotionEvent
        ): Boolean {
            val action = event.action
            // Both down and up are consumed when a clickable span is under the touch, but the
            // span's click fires only on up, so one tap clicks once.
            if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN
            ) {
                val x = event.x.toInt()

                val y = event.y.toInt()
                val layout = widget.layout

                // The touch point is mapped to a line and then to a character offset in the text
                // layout, and only spans covering that offset are considered.
                var line = layout.getLineForVertical(y)

                var off = layout.getOffsetForHorizontal(line, x.toFloat())

                val link = buffer.getSpans(off, off, ClickableSpan::class.java)

                if (link.isNotEmpty()) {
                    // When spans overlap at that offset, only the first one returned is clicked.
                    val clickableSpan = link[0]
                    if (action == MotionEvent.ACTION_UP) {
                        clickableSpan.onClick(widget)
                    }
                    return true
                }
            }
            return false
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** The map's side of the notice tip dialog: the dialog marks it to reload the map when it closes. */
    inner class SafetyMapHelper {
        /**
         * Returns the enclosing activity, typed as Any.
         */
        val host: Any get() = this@SafetyMapActivity
    }

    private inner class NewsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = mutableListOf<SafetyCategoryNews>()

        @SuppressLint("NotifyDataSetChanged")
        fun updateItems(list: List<SafetyCategoryNews>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NewsViewHolder(
            NewsItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vh = (holder as NewsViewHolder)
            val cData = items[position]
            // Stored on the holder so its click listeners, set once in init, act on the item
            // currently bound.
            vh.news = cData
            cData.newsInfo?.let { newsInfo ->
                vh.binding.apply {
                    Glide.with(vh.binding.ivCover)
                        .load(newsInfo.cover)
                        .placeholder(R.drawable.small_news_loading)
                        .into(vh.binding.ivCover)

                    tvTitle.text = newsInfo.showTitle
                    tvTime.text = newsInfo.getPublish(tvTime.context)
                    // The state is appended after a comma only when it is non-empty, for example
                    // cityName plus ", " plus stateName.
                    tvCity.text = if (newsInfo.stateName.isEmpty()) {
                        newsInfo.cityName
                    } else {
                        newsInfo.cityName + ", " + newsInfo.stateName
                    }
                }
            }
            // Prefers the localized subcategory label for the item's categoryKey and falls back to
            // the item's raw category text when no label exists.
            val subcategory =
                cData.categoryKey.let { CrimeMapLabels.subcategoryLabels[it]?.let { it1 ->
                    vh.binding.tvMore.context.getString(
                        it1
                    )
                } ?: cData.category } ?: cData.category
            vh.binding.tvMore.text = vh.binding.tvMore.context.getString(R.string.App_Crime_Newlist, subcategory)


        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    inner class NewsViewHolder(val binding: NewsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var news: SafetyCategoryNews? = null

        init {
            // Opens the article detail only when the bound item has newsInfo; otherwise the tap
            // does nothing.
            ViewUtils.setOnClick(binding.clContent) { _ ->
                news?.newsInfo?.let { newsInfo ->
                    NewsNavigator.openNewsDetail(this@SafetyMapActivity, newsInfo, "CrimeMap")
                }
            }

            // Passes the row's shown text together with the activity's current reportType,
            // categoryKey and city, as read at click time, plus the item's categoryKey or "empty"
            // when it has none.
            ViewUtils.setOnClick(binding.tvMore) { _ ->
                EventNewsListActivity.Launcher.start(
                    this@SafetyMapActivity, binding.tvMore.text.toString(), 1, reportType, categoryKey,
                    news?.categoryKey ?: "empty", city.iso, city.stateName, city.cityName, city.serviceCityId,
                    reportResp?.forCity ?: 1
                )
            }
        }
    }
}
