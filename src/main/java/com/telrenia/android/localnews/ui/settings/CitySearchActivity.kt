/*
 * Lets the user search for and pick a city, then either hands the chosen city back to the caller
 * as a JSON extra or stores it as the current city and closes. initView reads the launch extras,
 * attaches observers on LocationViewModel and on the shared event channel, and requests the
 * popular cities. initData wires up the input box, the list and its divider decoration. One
 * RecyclerView shows cityAdapter while the trimmed input is empty and searchResultAdapter
 * otherwise, and longer keywords are queried after a one-second pause through one pending
 * Runnable. CityResultContract and createIntent are the two launch paths, and getSourceName turns
 * the source code into the analytics label used by every event here.
 */
package com.telrenia.android.localnews.ui.settings

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.dialog.LoadingSuccessDialogFragment
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import app.home.action.FragmentValueProvider
import app.home.action.LocalNewsClickListener
import app.home.action.ActionFunction
import app.feed.CityListAdapter
import ads.AdManager
import app.ui.base.BaseDialogActivity
import citysearch.CityAdCallback
import app.settings.CitySearchKeyListener
import app.settings.CitySearchStartTask
import app.settings.CitySearchLongClickListener
import app.settings.LocationViewModel
import app.main.listeners.ColorRes
import databinding.SearchBinding
import app.decoration.CityItemDecoration
import app.notice.CacheClearAction
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.home.MultiActionHandler
import app.home.ViewActionCallback
import com.android.billingclient.api.f0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.CityLocator.CityLocatorHelper
import app.location.CityLocator2
import app.callbacks.ActionHandler
import app.callbacks.ClickActionHandler
import app.callbacks.UiActionHandler
import app.splash.CityLocationPermissionCallback
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.notice.ActivityResultHandler
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.trend.LazyValueSupplier
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sqrt

class CitySearchActivity : BaseDialogActivity<SearchBinding>(), CityListAdapter.CityChooseListener {

    /**
     * Pre-fill text from the launch intent. onResume copies it into the input once and then nulls
     * it, so a later resume never overwrites what the user typed.
     */
    private var keyword: String? = null
    /**
     * Launch source code, DEFAULT_SOURCE (0) when the extra is absent. It picks the analytics
     * label and decides whether initView marks where the location change was opened from.
     */
    private var fromSource = DEFAULT_SOURCE
    /**
     * True only when CityResultContract set the extra. It decides in onCitySelected whether the
     * pick is returned to the caller or stored as the current city.
     */
    var resultMode: Boolean = false
    /**
     * Shown while the input is empty; built lazily with search mode off.
     */
    val cityAdapter: CityListAdapter by lazy {
        CityListAdapter(false, this, false)
    }
    /**
     * Built eagerly because initData attaches a pages-updated listener to it before it is ever
     * shown.
     */
    val searchResultAdapter =
        CityListAdapter(inSearchMode = true, cityChooseListener = this, showLabelTips = false)
    val locationHelper by lazy(ActionFunction(this, 12))

    private lateinit var itemDecoration: CityItemDecoration

    /**
     * The single delayed query posted on the input view. Every text change removes it first, so
     * only the latest keyword's query can run.
     */
    private var searchRunnable: Runnable? = null

    val viewModel: LocationViewModel by viewModels()
    var permissionLauncher: ActivityResultLauncher<String>? = null

    var defaultText = CityLocator2.detectCountryCode()
    val loadingDialog by lazy {
        LoadingSuccessDialogFragment()
    }

    /**
     * One-shot guard: the list ad is requested at most once per activity instance, however often
     * onScrolled fires.
     */
    val adShown = AtomicBoolean(false)
    /**
     * Same one-shot guard for the no-city analytics event.
     */
    val noCityShown = AtomicBoolean(false)

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ActivityResultHandler(this, 2).onActivityResult(it) }

    /**
     * Whitespace-only text is ignored. The search runs in lifecycleScope, so it is cancelled if
     * the activity is destroyed.
     */
    fun queryCities(text: String) {
        if (text.trim().isEmpty()) return
        lifecycleScope.launch { CitySearchStartTask(this@CitySearchActivity, text)() }
    }

    /** The missing-city report was shown as sent: the row's inputs are emptied, then the search is cleared, back to the city list. */
    fun notifyDelFollow() {
        LazyValueSupplier(this, 11)()
    }

    /**
     * Required by CityChooseListener; this screen takes no action for it.
     */
    override fun onEmptyAction() {
        // no-op
    }

    /**
     * A null city means the location row was chosen. If coarse location is already granted, a
     * location update is requested; otherwise LocationPermissionDialog is shown. A non-null city
     * always finishes the screen, returned as JSON with RESULT_OK in result mode, or stored via
     * CityLocatorHelper otherwise.
     */
    override fun onCitySelected(fromLocation: Boolean, city: City?) {
        if (city == null) {
            val context = applicationContext
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // 已有权限
                CityLocatorHelper.requestLocationUpdate(this)
            } else {
                val locationPermissionDialog = LocationPermissionDialog()
                locationPermissionDialog.onAllowCallback = MultiActionHandler(this, 6)
                locationPermissionDialog.onCancelCallback = { CacheClearAction(6)(it) }
                locationPermissionDialog.showFrom(supportFragmentManager, "CityChoose")
            }
        } else {
            if (resultMode) {
                val resultIntent = Intent()
                // Cleared before serialising, so the returned JSON carries no displayCache value.
                city.displayCache = null
                resultIntent.putExtra(EX_KEY_RESULT_CITY, f0_2.getGson().toJson(city))
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            } else {
                // Outside result mode the pick takes effect here, and RESULT_CANCELED with no data
                // intent means CityResultContract.parseResult would yield null.
                CityLocatorHelper.setCurrentCity(city)
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * The loading dialog is shown first; the outcome arrives through the reportSubmitted LiveData
     * observed in initView.
     */
    override fun onCityCodeSelected(admin: String, city: String, code: String) {
        loadingDialog.showDialog(supportFragmentManager)
        viewModel.submitReport(admin, city, code)
    }

    override fun onResume() {
        super.onResume()
        // An empty keyword is dropped without touching the input, and createIntent always passes
        // an empty one. setText runs the TextWatcher, so a non-empty keyword switches to search
        // results and, above two characters, schedules a query.
        if (keyword != null) {
            keyword?.let {
                if (it.isNotEmpty()) {
                    binding.inputCityKey.setText(it, TextView.BufferType.NORMAL)
                }
            }
            keyword = null
        }
    }

    override fun createBinding(container: ViewGroup?): SearchBinding {
        return SearchBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {
        // Asks for the soft keyboard to be shown when the window gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        setStatusBar(this, ContextCompat.getColor(this, ColorRes.statusBar))
        keyword = intent.getStringExtra(INTENT_KEY_WORD_KEY)
        fromSource = intent.getIntExtra(INTENT_KEY_FROM_KEY, DEFAULT_SOURCE)
        resultMode = intent.getBooleanExtra(EX_KEY_RESULT_MODE, false)
        getSourceName(fromSource)?.let {
            Analytics.logEvent("PositionChange_Show", "From", it)
        }
        // A non-default source records where the change was opened from, but only while at least
        // one of the two modified-from flags is still unset. Source 1 counts as local; every other
        // non-zero source counts as not local.
        if (fromSource != DEFAULT_SOURCE) {
            if (CityLocatorHelper.isModifiedFromLocal().not() || CityLocatorHelper.isModifiedFromMy()
                    .not()
            ) {
                val isFromLocal = fromSource == 1
                CityLocatorHelper.markModifiedFrom(isFromLocal)
                val event = LocationModifyOpenEvent(isFromLocal)
                val eventChannel = ViewModelStoreHolder.eventViewModel
                // eventViewModel may be null, and then nothing is posted.
                eventChannel?.postEvent(false, LocationModifyOpenEvent::class.java.name, event)
            }
        }
        viewModel.popularCities.observe(this) { UiActionHandler(this, 19)(it) }
        viewModel.reportSubmitted.observe(this) { ClickActionHandler(this, 17)(it) }
        // Requested after the popularCities observer is attached above.
        viewModel.requestPopularCityList()
        val locationChooseHandler = ActionHandler(this, 14)
        val chooseDispatcher = Dispatchers.Main.immediate
        val chooseChannel = ViewModelStoreHolder.eventViewModel
        // LocationChooseEvent is observed with a CREATED minimum state on the main immediate
        // dispatcher. LocationEvent below uses the overload without an explicit state.
        chooseChannel?.observeEvent(
            this,
            LocationChooseEvent::class.java.name,
            Lifecycle.State.CREATED,
            chooseDispatcher,
            false,
            locationChooseHandler
        )
        val locationCallback = ViewActionCallback(this, 5)
        val locationDispatcher = Dispatchers.Main.immediate
        val locationChannel = ViewModelStoreHolder.eventViewModel
        locationChannel?.observeEvent(
            this,
            LocationEvent::class.java.name,
            locationDispatcher,
            false,
            locationCallback
        )
        // The launcher is registered only when coarse location is missing, so permissionLauncher
        // stays null when permission was already granted.
        val context = applicationContext
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { CityLocationPermissionCallback(this, 1).onActivityResult(it) }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        binding.actionBack.setOnClickListener(LocalNewsClickListener(this, 3))
        binding.actionBack.setOnLongClickListener(CitySearchLongClickListener(this))
        searchResultAdapter.addOnPagesUpdatedListener { FragmentValueProvider(this, 15)() }
        binding.inputCityKey.setOnTouchListener(object : View.OnTouchListener {

            // Position and time of the last ACTION_DOWN; -1 and 0 until the first press.
            private var xDown = -1f
            private var yDown = -1f
            private var downClick = 0L

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downClick = System.currentTimeMillis()

                        xDown = event!!.x
                        yDown = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        // Counts as a tap only if released within 500 ms and moved less than
                        // ViewUtils.dpToPx(5). For example, a press at (10,10) released at (13,14) has moved 5
                        // px.
                        if (System.currentTimeMillis() - downClick < 500) {
                            val cX = event!!.x
                            val cY = event.y
                            if (sqrt(((cX - xDown) * (cX - xDown) + (cY - yDown) * (cY - yDown)).toDouble()).toFloat() < ViewUtils.dpToPx(
                                    5
                                )
                            ) {
                                getSourceName(fromSource)?.let {
                                    Analytics.logEvent("SelectCity_Search_Click", "From", it)
                                }
                            }
                        }
                        // Reset so a stray ACTION_UP with no new ACTION_DOWN is measured against
                        // zero and never counts as a tap.
                        downClick = 0
                    }
                }
                // Returning false leaves the EditText to handle the touch itself, including focus
                // and cursor placement.
                return false
            }
        })
        binding.inputCityKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            // Trimmed non-empty text shows search results. Text over two characters is queried
            // after 1000 ms, and one or two characters run ResetSearchTask instead. Empty text
            // restores cityAdapter and the search icon. Every branch first cancels any pending
            // delayed query.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.trim()
                if (TextUtils.isEmpty(text).not()) {
                    // The identity check makes the adapter, icon and clear listener change only on
                    // the switch, not on every keystroke.
                    if (binding.rvCityList.adapter != searchResultAdapter) {
                        binding.rvCityList.adapter = searchResultAdapter
                        binding.ivBtn.setImageResource(DrawableIds.ic_closed_black)
                        binding.llBtn.setOnClickListener(ClearClickListener(this@CitySearchActivity))
                    }
                    val searchKey = s.toString().trim()
                    // Example: "Lon" has length 3 and is queried after 1000 ms. If "Lond" arrives
                    // sooner, the "Lon" runnable is removed and only "Lond" runs. Length is
                    // measured after trimming, so "Lo " stays below the threshold.
                    if (searchKey.length > 2) {
                        searchRunnable?.run { binding.inputCityKey.removeCallbacks(this) }
                        searchRunnable = Runnable { queryCities(searchKey) }
                        binding.inputCityKey.postDelayed(searchRunnable, 1000)
                    } else {
                        searchRunnable?.run { binding.inputCityKey.removeCallbacks(this) }
                        // The pending query is removed before the reset, so a stale delayed query
                        // cannot land after ResetSearchTask.
                        lifecycleScope.launch(block = ResetSearchTask(this@CitySearchActivity))
                    }
                } else {
                    searchRunnable?.run { binding.inputCityKey.removeCallbacks(this) }
                    // The button loses its clear action along with the close icon.
                    binding.rvCityList.adapter = cityAdapter
                    binding.ivBtn.setImageResource(DrawableIds.icon_search)
                    binding.llBtn.setOnClickListener(null)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // no-op
            }
        })
        binding.inputCityKey.setOnKeyListener(CitySearchKeyListener(this))
        binding.rvCityList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val linearLayoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                val firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()

                // The ad is requested only when the first visible row is exactly position 61.
                // adShown keeps it to one request even if the list scrolls past that row again.
                if (firstVisiblePosition == 61 && adShown.compareAndSet(false, true)) {
                    AdManager.showAd(this@CitySearchActivity, "CitySearch_List", CityAdCallback(this@CitySearchActivity, 1))
                }

                // findViewHolderForAdapterPosition returns null when no holder is laid out at that
                // position, so the type check fails and nothing is logged.
                val viewHolder = binding.rvCityList.findViewHolderForAdapterPosition(firstVisiblePosition)
                if (viewHolder is CityListAdapter.SearchItemHolder && noCityShown.compareAndSet(false, true)) {
                    Analytics.logEvent("Nocity-Show", "style", "bottom")
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    // 滑动之前隐藏键盘
                    try {
                        // Any Throwable from hiding the keyboard is printed and swallowed, so the
                        // drag goes on.
                        ViewUtils.hideKeyboard(this@CitySearchActivity)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        })
        // Divider height is 20 dp in pixels. The predicate reads the list's current adapter each
        // time it is asked, so it follows the switch between the two adapters. Rows of type
        // item_city_location get no divider, and an adapter that is not a CityListAdapter gets
        // dividers on every row.
        val decoration = CityItemDecoration(
            this,
            DividerItemDecoration.VERTICAL,
            ContextCompat.getColor(this, ColorRes.divider)
        ).apply {
            dividerHeight = ViewUtils.dpToPx(20f).toInt()
            dividerPredicate = object : CityItemDecoration.DividerPredicate {

                override fun shouldDrawDivider(position: Int): Boolean {
                    val adapter = binding.rvCityList.adapter
                    if (adapter is CityListAdapter) {
                        val itemType = adapter.getItemViewType(position)
                        return itemType != LayoutIds.item_city_location
                    }
                    return true
                }
            }
        }
        itemDecoration = decoration
        // With itemAnimator set to null, adapter swaps and data updates redraw without change
        // animations.
        binding.rvCityList.itemAnimator = null
        binding.rvCityList.adapter = cityAdapter
        binding.rvCityList.addItemDecoration(this.itemDecoration)
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    /**
     * Result-mode launch contract: the Int input becomes the source extra, and the output is the
     * City decoded from the returned JSON.
     */
    class CityResultContract : ActivityResultContract<Int, City?>() {

        override fun createIntent(context: Context, input: Int): Intent {
            val intent = with(
                Intent(
                    context,
                    CitySearchActivity::class.java
                )
            ) {
                if (context !is Activity) {
                    // Context isn't an activity, so we have to use the FLAG_ACTIVITY_NEW_TASK flag
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(EX_KEY_RESULT_MODE, true)
                putExtra(INTENT_KEY_FROM_KEY, input)
                this
            }
            return intent
        }

        override fun getSynchronousResult(
            context: Context,
            input: Int
        ): ActivityResultContract.SynchronousResult<City?>? {
            // Null means the contract never answers without launching the activity.
            return null
        }

        /**
         * resultCode is not checked; only a non-empty city extra matters. Malformed JSON is
         * printed and yields null instead of throwing, as do a missing intent or a missing extra.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): City? {
            return if (intent != null) {
                val result = intent.getStringExtra(EX_KEY_RESULT_CITY)
                if (result.isNullOrEmpty()) {
                    null
                } else {
                    kotlin.runCatching {
                        f0_2.getGson().fromJson(result, City::class.java) as City?
                    }.onFailure {
                        it.printStackTrace()
                    }.getOrNull()
                }
            } else null
        }
    }

    /**
     * Clearing the text runs the TextWatcher's empty branch, which cancels the pending query and
     * switches back to cityAdapter.
     */
    private class ClearClickListener(
        private val activity: CitySearchActivity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.binding.inputCityKey.setText(null)
        }
    }

    /**
     * Holds the extra keys shared by createIntent, CityResultContract and initView, and the
     * default source code.
     */
    companion object LaunchHelper {
        private const val DEFAULT_SOURCE = 0
        private const val INTENT_KEY_WORD_KEY = "INTENT_KEY_WORD"
        private const val INTENT_KEY_FROM_KEY = "INTENT_KEY_FROM"
        private const val EX_KEY_RESULT_MODE = "ex_key_result_mode"
        private const val EX_KEY_RESULT_CITY = "ex_key_result_city"

        /**
         * Maps source codes to analytics labels. For example, 3 gives "Weather", and 6 and 7 both
         * give "ManageCities". Zero or any unlisted code gives null, and callers then skip
         * logging.
         */
        fun getSourceName(source: Int): String? = when (source) {
            1 -> "Local"
            2 -> "Me"
            3 -> "Weather"
            4 -> "Map"
            5 -> "Post"
            6, 7 -> "ManageCities"
            8 -> "Reading"
            else -> null
        }

        /**
         * Launches in store-as-current mode, since no result-mode extra is set, with an empty
         * keyword that onResume ignores. A null source throws at the non-null assertion.
         */
        fun createIntent(
            activity: Activity,
            source: Int?,
        ): Intent = Intent(activity, CitySearchActivity::class.java).apply {
            putExtra(INTENT_KEY_FROM_KEY, source!!)
            putExtra(INTENT_KEY_WORD_KEY, "")
        }
    }
}
