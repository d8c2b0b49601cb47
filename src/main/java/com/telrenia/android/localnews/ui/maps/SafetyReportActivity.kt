/*
 * Shows a dialog-style safety report for one city over a one-day, seven-day or thirty-day window,
 * taking the city, report type and for-city type from intent extras. initView fills the date
 * label, a tip with a clickable link, pull-to-refresh and the tip list, and reads a crime-type
 * config from MMKV into crimeTypeMap; initData wires city picking, closing and a network-change
 * listener, then starts the first load. Refresh, city pick, network events, onWirelessConnected
 * and a return from wireless settings all reload through loadData, which starts loadDataSuspend
 * only when no earlier load job is active. On finish the current city goes back as JSON, which
 * SafetyReportContract.parseResult turns back into a City.
 */
package com.telrenia.android.localnews.ui.maps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogActivity
import binding.ItemSafetyReportTipBinding
import app.binding.SafetyReportBinding
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.event.CoreFunctionUseEvent
import com.telrenia.android.localnews.network.req.CrimeTypeConfig
import com.tencent.mmkv.MMKV
import app.decoration.CityItemDecoration
import app.event.ViewModelStoreHolder
import app.json.CityJsonSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.location.CityLocator
import app.maps.SafetyReportLinkSpan
import app.maps.WirelessSettingsClickListener
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.font.NoNetworkView
import java.text.SimpleDateFormat
import java.util.Calendar

class SafetyReportActivity : BaseDialogActivity<SafetyReportBinding>() {

    companion object {

        /**
         * Extra key used both for the incoming city JSON read in initView and for the result city
         * JSON written in finish.
         */
        const val S_CITY = "KEY_CITY"

        /**
         * Read in initView; 1, 2 and 3 choose the date range shown in tvTime, and any other value
         * leaves tvTime untouched.
         */
        private const val S_REPORT_TYPE = "KEY_REPORT_TYPE"

        const val S_FOR_CITY = "KEY_FOR_CITY"

    }

    /**
     * Job of the load in progress; loadData checks it so overlapping triggers do not start a
     * second concurrent load.
     */
    var homeScope: Job? = null

    var currentCrimeConfig: CrimeTypeConfig? = null

    /**
     * Lazy, so the view is only created and attached to the container the first time it is needed.
     */
    val noNetworkView = lazy {
        NoNetworkView(this).also {
            it.attachTo(binding.container)
            it.bindRetry(WirelessSettingsClickListener(it, this))
        }
    }

    val loadingDialog = lazy { LoadingDialogFragment() }

    /** Set when the no-network view opened the wireless settings; the next return loads again. */
    var pendingWirelessSettings = false

    /** The network is back: the report loads again. */
    fun onWirelessConnected() {
        loadData()
    }

    /* 当前浏览的城市 */
    var currentCity: City = CityLocator.CityLocatorHelper.getCurrentCity()

    /**
     * Keyed by each config entry's topCategory, keeping config order; a repeated topCategory keeps
     * the later name.
     */
    val crimeTypeMap = LinkedHashMap<String/*topCategory*/, String/*name*/>()

    /**
     * Falls back to "Other" when the extra is missing; used for the show analytics event and as
     * input when picking a city.
     */
    val from: String by lazy {
        intent?.getStringExtra("KEY_FROM") ?: "Other"
    }

    var forCityType: Int = 1

    var reportType: Int = 1

    val adapter by lazy { ReportTipAdapter() }

    /**
     * A null result keeps the current city and skips the reload.
     */
    val selectCityLauncher = registerForActivityResult(SafetyMapSelectCityActivity.SelectCityContract()) {
        if (it != null) {
            currentCity = it
            loadData()
        }
    }

    fun loadData() {
        // Treats both a null job and a finished or cancelled one as idle. Example: pulling to
        // refresh while a network-triggered load still runs does nothing.
        if (homeScope?.isActive != true) {
            homeScope = lifecycleScope.launch {
                loadDataSuspend(this@SafetyReportActivity)
            }
        }
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun initView() {
        Analytics.logEvent("CrimeMap_CrimeReport_Show", "From", from)
        CoreFunctionUseEvent.onCoreEvent("CrimeMap_Show")
        try {
            // A missing or unparsable city is logged and ignored, so the city from CityLocator
            // stays in place.
            val city = CityJsonSerializer.fromJson(intent?.getStringExtra(S_CITY), City::class.java)
            if (city != null) {
                currentCity = city
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        reportType = intent?.getIntExtra(S_REPORT_TYPE, 1) ?: 1
        forCityType = intent?.getIntExtra(S_FOR_CITY, 1) ?: 1
        binding.layoutTop.tvCityName.text = currentCity.displayCityName
        // Starts at yesterday, the newest day any report type covers.
        val calendarYesterday = Calendar.getInstance().apply {
            add(Calendar.DATE, -1)
        }
        val daySdf = SimpleDateFormat("MM/dd")
        val yesterdayDate = daySdf.format(calendarYesterday.time)
        // Taking yesterday as day D, type 1 shows D, type 2 moves back six more days to show D-6
        // to D (seven days inclusive), and type 3 moves back 29 more to show D-29 to D (thirty
        // days).
        when (reportType) {
            1 -> {
                binding.tvTime.text = yesterdayDate
            }
            2 -> {
                calendarYesterday.add(Calendar.DATE, -6)
                val weekDate = daySdf.format(calendarYesterday.time)
                binding.tvTime.text = "$weekDate-$yesterdayDate"
            }
            3 -> {
                calendarYesterday.add(Calendar.DATE, -29)
                val monthDate = daySdf.format(calendarYesterday.time)
                binding.tvTime.text = "$monthDate-$yesterdayDate"
            }
        }

        val clickText = getString(R.string.App_UserBlocked_Click)
        val tipStr = getString(R.string.App_Widget_Tip2, clickText)
        val spannableTipStr = SpannableString(tipStr)
        // The link text is put into the tip through a format argument, so both spans cover that
        // substituted text.
        val clickIndex = tipStr.indexOf(clickText)
        spannableTipStr.setSpan(SafetyReportLinkSpan(this),
                clickIndex,
                clickIndex + clickText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableTipStr.setSpan(ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.c5)),
                clickIndex,
                clickIndex + clickText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvAddWidgetTip.run {
            text = spannableTipStr
            // Uses the custom movement method below so touches on the link span reach its onClick.
            movementMethod = TipLinkMovementMethod()
        }


        binding.swipeRefresh.apply {
            setColorSchemeColors(ContextCompat.getColor(this@SafetyReportActivity, R.color.c5))
            // The spinner shows before the first load that initData starts.
            isRefreshing = true
            setOnRefreshListener {
                loadData()
            }
        }
        binding.listTips.run {
            adapter = this@SafetyReportActivity.adapter
            addItemDecoration(
                    CityItemDecoration(
                            this@SafetyReportActivity,
                            ViewUtils.dpToPx(12).toInt(),
                            ContextCompat.getColor(this@SafetyReportActivity, R.color.transparent)
                    )
            )
        }
        // Two nested try blocks: an MMKV read failure leaves configJson at its initial value, and
        // any parse failure makes the config null.
        currentCrimeConfig = try {
            var configJson = ""
            try {
                val value = MMKV.defaultMMKV().decodeString("KEY_CRIME_TYPE_CONFIG")
                if (value != null) {
                    configJson = value
                }
            } catch (e: Exception) {
                e.toString()
            }
            f0_2.getGson().fromJson(configJson, CrimeTypeConfig::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        // With a null config or null list, crimeTypeMap stays empty.
        currentCrimeConfig?.list?.forEach {
            crimeTypeMap[it.topCategory] = it.name
        }
    }

    override fun initData() {
        // 网络变化了.. 可能要触发获取数据
        ViewModelStoreHolder.eventViewModel?.observeStickyEvent(
                this,
                NetworkChangeEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
        ) { _: NetworkChangeEvent ->
            loadData()
        }
        binding.layoutTop.run {
            ViewUtils.setOnClick(clStart) {
                // The from value is the input of the city-selection contract.
                selectCityLauncher.launch(from)
            }
            ViewUtils.setOnClick(actionClose) {
                finish()
            }
        }
        loadData()
    }

    /**
     * Every finish path, including the close button, returns RESULT_OK with the current city as
     * JSON.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(S_CITY, CityJsonSerializer.toJson(currentCity))
        })
        super.finish()
    }

    override fun onResume() {
        super.onResume()
        setStatusBar(this, ContextCompat.getColor(this, R.color.c1))
        // The flag is cleared before loading so one return from settings triggers only one reload.
        if (pendingWirelessSettings) {
            pendingWirelessSettings = false
            loadData()
        }
    }

    override fun createBinding(parent: ViewGroup?): SafetyReportBinding {
        return SafetyReportBinding.inflate(layoutInflater, parent, false)
    }

    class SafetyReportContract : ActivityResultContract<Bundle, City?>() {
        override fun createIntent(context: Context, input: Bundle): Intent {
            return Intent(context, SafetyReportActivity::class.java).apply {
                // Starting an activity from a non-Activity context needs a new task.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtras(input)
            }
        }

        /**
         * Returning null means the contract never short-circuits and always launches the activity.
         */
        override fun getSynchronousResult(
                context: Context,
                input: Bundle
        ): ActivityResultContract.SynchronousResult<City?>? {
            return null
        }

        /**
         * The result code is ignored; a missing, empty or unparsable city extra all give null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): City? {
            val jsonStr = intent?.getStringExtra(S_CITY)
            if (jsonStr.isNullOrEmpty()) return null
            return try {
                CityJsonSerializer.fromJson(jsonStr, City::class.java)
            } catch (t: Throwable) {
                t.printStackTrace()
                null
            }
        }
    }

    object SafetyReportSpanHelper {

        /**
         * @param boldTexts 需要突出显示黑体和加大字号的string
         */
        fun buildBoldText(text: String, vararg boldTexts: String): SpannableStringBuilder {
            val span = SpannableStringBuilder(text)
            boldTexts.forEach { str ->
                text.indexOf(str).takeIf { it != -1 }?.let { start ->
                    val end = start + str.length
                    span.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // 突出显示黑体
                    span.setSpan(AbsoluteSizeSpan(22, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // 加大字号
                }
            }
            return span
        }
    }

    inner class ReportTipAdapter :
            RecyclerView.Adapter<TipViewHolder>() {

        val items = ArrayList<String>()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
            val item = items[position]
            // The tip is trimmed before display, so surrounding whitespace in items never shows.
            holder.binding.tvTip.text = item.trim()
        }

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): TipViewHolder {
            return TipViewHolder(
                    ItemSafetyReportTipBinding.inflate(
                            layoutInflater, parent, false
                    )
            )
        }

    }

    inner class TipViewHolder(val binding: ItemSafetyReportTipBinding) :
            RecyclerView.ViewHolder(binding.root)

    /**
     * Handles only down and up touches: on down over a ClickableSpan it returns true to claim the
     * gesture, and the first span's click fires on up. Touches off a span, and all other actions,
     * return false without calling the parent handler.
     */
    inner class TipLinkMovementMethod : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val action = event.action

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                val x = event.x.toInt()
                val y = event.y.toInt()

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                // Maps the touch point to a character offset through the layout's line at that
                // height.
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                val links = buffer.getSpans(off, off, ClickableSpan::class.java)
                return if (links.isNotEmpty()) {
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget)
                    }
                    true
                } else {
                    false
                }
            }
            return false
        }
    }
}
