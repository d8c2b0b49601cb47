/*
 * Lets the user pick a city, showing popular cities while the query box is empty and debounced
 * paged search results once it holds text. Both lists share the activity-scoped LocationViewModel
 * and report choices back through the CityChooseListener callbacks, as does the
 * LocationChooseEvent observed on the app event bus. A chosen city is checked for change,
 * recorded, persisted with its country code, and then a LocationGuideEvent is posted. A null
 * choice asks for the current location or for location permission first. initData wires the
 * view-model and bus observers, and initView wires the list, the input box and the scroll
 * listeners.
 */
package com.telrenia.android.localnews.ui.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cardnews.ScreenFactory
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.feed.CityListAdapter
import app.home.CitySearchKeyListener
import app.home.CitySearchLongClickListener
import app.lambdas.DispatchFunction0
import app.location.CityLocator
import app.location.CityLocator2 as CountryCodeStore
import app.popup.CityNoFindTipPop
import app.settings.LocationViewModel
import app.trend.ViewActionInvoker
import app.decoration.CityItemDecoration
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationGuideEvent
import com.telrenia.android.localnews.databinding.FragmentSearchCityBinding
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.dialog.LoadingSuccessDialogFragment
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import com.telrenia.android.localnews.ui.dialog.SearchCityNoFindDialog
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import androidx.paging.PagingData

class CitySearchFragment : BaseBindingFragment<FragmentSearchCityBinding>(), CityListAdapter.CityChooseListener {
    /**
     * Adapter for the popular list. It is attached whenever the query box is empty, and its item
     * count decides whether popular cities are requested again.
     */
    val cityAdapter by lazy { CityListAdapter(false, this, false) }
    /**
     * Adapter for paged search results. It is fed by searchCity and swapped into the list on the
     * first non-blank keystroke.
     */
    val searchAdapter = CityListAdapter(true, this, false)
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }
    /**
     * Read once when the fragment is constructed. onCitySelected reads the stored code again
     * instead of using this field.
     */
    var countryCode: String = CountryCodeStore.detectCountryCode()
    val source = 1
    val screenFactory by lazy { ScreenFactory(this, 15) }
    val loadingDialog by lazy { LoadingSuccessDialogFragment() }

    /** The "city not found" dialog, shown from the tip that pops up at the end of the list. */
    val noFindDialog = lazy { screenFactory() as SearchCityNoFindDialog }
    /**
     * The pending debounced search, posted on the input view. It is kept so that a later keystroke
     * or a cleared box can remove it before it runs.
     */
    var searchRunnable: Runnable? = null

    val viewModelLazy = activityViewModels<LocationViewModel>()
    val locationViewModel by viewModelLazy
    /**
     * Each flag only moves from false to true through compareAndSet. As a result, the not-found
     * tip shows at most once per fragment instance and the Nocity-Show event is logged at most
     * once.
     */
    val popupShown = AtomicBoolean(false)
    val noCityLogged = AtomicBoolean(false)

    companion object {
        // Posts a fresh LocationGuideEvent keyed by its class name, and does nothing when the
        // shared event view model is null.
        fun postGuideEvent() {
            val event = LocationGuideEvent()
            val bus = ViewModelStoreHolder.eventViewModel
            if (bus != null) {
                val name = LocationGuideEvent::class.java.name
                bus.postEvent(false, name, event)
            }
        }
    }

    lateinit var itemDecoration: CityItemDecoration

    override fun initData() {
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        locationViewModel.popularCities.observe(this) { }
        // Closes the loading dialog that onCityCodeSelected opens before submitting a report.
        // Allowing state loss keeps the dismiss from failing after state was saved.
        locationViewModel.reportSubmitted.observe(this) {
            loadingDialog.dismissAllowingStateLoss()
        }

        // 订阅城市选择事件
        val chooseBus = ViewModelStoreHolder.eventViewModel
        if (chooseBus != null) {
            val name = LocationChooseEvent::class.java.name
            // A chosen city with a blank state name only posts the guide event. Any other city
            // goes through onCitySelected with add set to false.
            chooseBus.observeEvent(this, name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false)
            { e: LocationChooseEvent ->
                if (e.city1.stateName.isBlank()) {
                    postGuideEvent()
                } else {
                    onCitySelected(false, e.city1)
                }
            }
        }

        val locationBus = ViewModelStoreHolder.eventViewModel
        if (locationBus != null) {
            val name = LocationEvent::class.java.name
            locationBus.observeEvent(this, name, Dispatchers.Main.immediate, false)
            { e: LocationEvent ->
                val city = e.city
                val admin = e.admin
                // Events missing the city or the admin are ignored. The guide event is posted only
                // when isCityChanged reports that the stored city is unchanged.
                if (city.isNullOrBlank() || admin.isNullOrBlank()) {
                    return@observeEvent
                }
                if (!CityLocator.helper.isCityChanged(city, admin)) {
                    postGuideEvent()
                }
            }
        }
    }

    fun searchCity(str: String) {
        // Whitespace-only input never reaches the view model.
        if (str.trim().isEmpty()) return
        lifecycleScope.launch {
            // collectLatest restarts submitData each time the search flow emits a new PagingData.
            locationViewModel.searchCities(str).collectLatest { searchAdapter.submitData(it) }
        }
    }

    override fun createBinding(): FragmentSearchCityBinding {
        return FragmentSearchCityBinding.inflate(layoutInflater, null, false)
    }

    override fun initView() {
        binding?.actionBack?.run {
            setOnLongClickListener(CitySearchLongClickListener(this@CitySearchFragment))
        }
        searchAdapter.setOnItemActionListener(ViewActionInvoker(this, 7))

        itemDecoration = CityItemDecoration(requireContext(), 1, ContextCompat.getColor(requireContext(),
            R.color.c3
        ))
        itemDecoration.horizontalSpacing =
            ViewUtils.dpToPx(20f).toInt()

        binding?.rvCityList?.run {
            itemAnimator = null
            adapter = cityAdapter
            addItemDecoration(itemDecoration)
        }

        binding?.inputCityKey?.setOnTouchListener(object : View.OnTouchListener {

            // Touch-down time and position, compared on ACTION_UP to tell a tap from a drag or a
            // long press.
            private var downTime = 0L
            private var downX = -1f
            private var downY = -1f
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downTime = System.currentTimeMillis()
                        downX = event.x
                        downY = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        val v = System.currentTimeMillis() - downTime
                        // A tap counts when the finger lifts within 500 ms and moves less than 5
                        // dp. For example, moving 3 px across and 4 px down gives sqrt(9 + 16) = 5
                        // px, which counts only when 5 dp converts to more than 5 px.
                        if (v < 500) {
                            val mx = downX - event.x
                            val my = downY - event.y
                            val dis = sqrt(mx * mx + my * my)
                            if (dis < ViewUtils.dpToPx(5f)) {
                                val from = CitySearchActivity.getSourceName(source)
                                if (from != null) {
                                    Analytics.logEvent("SelectCity_Search_Click", "From", from)
                                }
                            }
                        }
                        // Reset so that a stray ACTION_UP without a fresh ACTION_DOWN measures a
                        // long elapsed time and is not taken for a tap.
                        downTime = 0L
                    }
                }
                // Returning false leaves the event to the EditText, so focus, cursor placement and
                // the keyboard behave normally.
                return false
            }

        })
        binding?.inputCityKey?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val str = s?.trim()
                // Empty trimmed text restores the popular list and the search icon and cancels any
                // pending search. It refetches popular cities only when none are loaded.
                if (TextUtils.isEmpty(str)) {
                    binding?.rvCityList?.adapter = cityAdapter
                    binding?.ivBtn?.setImageResource(R.drawable.icon_search)
                    binding?.llBtn?.setOnClickListener(null)
                    searchRunnable?.let { binding?.inputCityKey?.removeCallbacks(it) }
                    if (cityAdapter.itemCount == 0) locationViewModel.requestPopularCityList()
                } else {
                    // The adapter swap, close icon and clear action are applied only when leaving
                    // the popular list, not on every keystroke.
                    if (binding?.rvCityList?.adapter != searchAdapter) {
                        binding?.rvCityList?.adapter = searchAdapter
                        binding?.ivBtn?.setImageResource(R.drawable.ic_closed_black)
                        //清空文本输入框内容
                        binding?.llBtn?.setOnClickListener(ClearClickListener(this@CitySearchFragment))
                    }
                    // Queries longer than two characters are searched one second after the last
                    // change, because each keystroke removes the previous runnable before posting
                    // a new one. Typing "par" and then "pari" within a second therefore searches
                    // only "pari". Shorter text cancels the pending search and empties the
                    // results.
                    if (str.toString().length > 2) {
                        searchRunnable?.let {
                            binding?.inputCityKey?.removeCallbacks(
                                it
                            )
                        }
                        searchRunnable = Runnable {
                            searchCity(str.toString())
                        }
                        binding?.inputCityKey?.postDelayed(searchRunnable,
                            1000L
                        )
                    } else {
                        searchRunnable?.let { binding?.inputCityKey?.removeCallbacks(it) }
                        lifecycleScope.launch {
                            searchAdapter.submitData(PagingData.empty())
                        }
                    }
                }
            }

        })
        binding?.inputCityKey?.setOnKeyListener(CitySearchKeyListener(this))
        binding?.rvCityList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The keyboard is hidden as soon as the user starts dragging the list. Errors are
                // caught, so a detached fragment, where requireActivity throws, does not crash the
                // scroll.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    try {
                        ViewUtils.hideKeyboard(requireActivity())
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val delta = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // When the last visible row reaches position 61, the not-found tip pops up over
                // the root view. popupShown limits this to once.
                if (delta == 61 && popupShown.compareAndSet(false, true)) {
                    CityNoFindTipPop.Launcher.show(
                        requireActivity(),
                        binding?.root,
                        DispatchFunction0(this@CitySearchFragment, 19)::invoke
                    )
                }
                // A SearchItemHolder in the last visible row is logged once as a bottom
                // Nocity-Show impression.
                if (binding?.rvCityList?.findViewHolderForAdapterPosition(delta) is CityListAdapter.SearchItemHolder) {
                    if (noCityLogged.compareAndSet(false, true)) {
                        Analytics.logEvent("Nocity-Show", "style", "bottom")
                    }
                }
            }
        })
        // The decoration set just above is removed and rebuilt with DividerItemDecoration.VERTICAL
        // as its orientation and the same 20 dp horizontal spacing, then the adapter is attached
        // again.
        binding?.rvCityList?.removeItemDecoration(itemDecoration)
        itemDecoration = CityItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL,
            ContextCompat.getColor(requireContext(), R.color.c3)
        )
        itemDecoration.horizontalSpacing =
            ViewUtils.dpToPx(20f).toInt()
        binding?.rvCityList?.run {
            itemAnimator = null
            adapter = cityAdapter
            addItemDecoration(itemDecoration)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Result launchers must be registered no later than onCreate, so this is decided here from
        // the permission state at creation. The callback reloads popular cities whatever the user
        // answered.
        if (ContextCompat.checkSelfPermission(
                NewsApplication.getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) {
                locationViewModel.requestPopularCityList()
            }
        }
    }

    /**
     * Stays null when coarse location was already granted at creation. The safe call in
     * onCitySelected then launches nothing.
     */
    var permissionLauncher: ActivityResultLauncher<String>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
    }

    /**
     * The list's empty action ends the flow the same way a completed selection does.
     */
    override fun onEmptyAction() {
        postGuideEvent()
    }

    /**
     * A null city means "use my location". With coarse permission granted it requests a location
     * update. Otherwise it shows the permission dialog, whose allow button launches the system
     * request.
     */
    override fun onCitySelected(add: Boolean, city: City?) {
        if (city == null) {
            if (ContextCompat.checkSelfPermission(
                    NewsApplication.getContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED) {
                CityLocator.helper.requestLocationUpdate(requireActivity())
            } else {
                LocationPermissionDialog().apply {
                    setAllowCallback {
                        permissionLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                    }
                    onCancelCallback = {
                    }
                }.showFrom(childFragmentManager, "CityChoose")
            }
        } else {
            // The change check runs before the new selection is recorded and persisted, and its
            // result alone decides whether a location event is sent.
            val changed = CityLocator.helper.isCityChanged(city.cityName, city.stateName)
            CityLocator.helper.recordCitySelection(city.cityNameAscii, city.stateNameAscii)
            val countryCodeValue = CountryCodeStore.detectCountryCode()
            // The stored country code is overwritten only when it differs from the chosen city's
            // ISO code.
            if (countryCodeValue != city.iso) {
                CountryCodeStore.saveCountry(city.iso)
            }
            CityLocator.helper.persistCity(city, add, true)
            if (changed) {
                CityLocator.helper.sendLocationEvent(0, "")
            }
            postGuideEvent()
        }
    }

    override fun onCityCodeSelected(admin: String, city: String, code: String) {
        // The dialog stays up until reportSubmitted emits, and the observer in initData then
        // dismisses it.
        loadingDialog.showDialog(childFragmentManager)
        locationViewModel.submitReport(admin, city, code)
    }

}
