/*
 * A dialog-style screen where the user picks the city for local news by detecting their location,
 * confirming the stored current city, or searching by name. Setup registers a launcher for system
 * location settings and fills the list with default hot cities. Listeners then swap the list
 * between a default-city adapter and a search adapter as the typed text changes, and start an
 * intro animation that asks for coarse location permission. When a city is picked, tapped or
 * located, it is stored through CityLocator.helper.setCurrentCity and the activity finishes.
 * Search results arrive as paging data and are dropped if the typed text no longer matches the
 * adapter's query.
 */
package com.telrenia.android.localnews.ui.home

import app.feed.CityListAdapter
import app.feed.CityListAdapter.CityChooseListener
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import app.ui.base.BaseDialogActivity
import com.baseflow.geolocator.errors.PermissionUndefinedException
import com.baseflow.geolocator.permission.LocationPermission
import com.telrenia.android.localnews.model.City
import databinding.ActivityLocationGuideBinding
import app.decoration.CityItemDecoration
import v6.b_2 as LocationPermissionChecker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.location.CityLocator
import app.location.CityLocator2 as HotCityProvider
import app.location.handleGuideLocation
import permission.PermissionRequest
import com.telrenia.android.localnews.R
import app.dimen.Analytics
import app.dimen.AppDispatchers
import app.dimen.ViewUtils
import app.dimen.click
import app.settings.LocationViewModel
import kotlin.math.sqrt
import kotlin.coroutines.Continuation
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import com.telrenia.android.localnews.R as CommonR

class LocationGuideActivity : BaseDialogActivity<ActivityLocationGuideBinding>(), CityChooseListener {

    companion object {
        const val INITIAL_STATE = 0
    }

    /** A city chosen on the guide, handed to [callback] in the screen's scope. */
    class CityChosenFlow(
        private val callback: (City) -> Unit,
        private val city: City,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * The callback runs directly on whatever thread resumes the coroutine, and the scope
         * argument is not used.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            callback(city)
        }
    }

    /** A choice made on the guide (the chosen item's index), handed to [callback] in the screen's scope. */
    class SelectTask(
        private val item: Int,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
        private val callback: (Any?) -> Any?
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * The item index is boxed into Any? for the callback, and the callback's return value is
         * thrown away.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            callback(item)
        }
    }

    /**
     * Supplies the paged search results that startSearchCity collects.
     */
    private val cityViewModel by viewModels<LocationViewModel>()

    /**
     * Filled by showCurrentCity from the stored city and saved again by the confirm button; it
     * stays null until showCurrentCity runs or if nothing is stored.
     */
    var currentCity: City? = null

    private lateinit var itemDecoration: CityItemDecoration

    /**
     * Opens system location settings; whatever result comes back, the callback re-reads and shows
     * the stored city.
     */
    var permissionLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Both adapters report taps to this activity, so a choice from either list ends in
     * onCitySelected; this one holds the default hot cities.
     */
    private val locationAdapter = CityListAdapter(true, this, false).apply {
        enableSuggestCity = false
    }

    /**
     * Holds search results; its query field records which query the shown pages belong to.
     */
    private val searchAdapter = CityListAdapter(true, this, false).apply {
        enableSuggestCity = false
    }

    /**
     * Kept so the next keystroke can cancel a search that was posted but has not run yet.
     */
    private var searchRunnable: Runnable? = null

    var selectedCity: City? = null

    override fun isFullScreen(): Boolean = false

    override fun createBinding(parent: ViewGroup?): ActivityLocationGuideBinding =
        ActivityLocationGuideBinding.inflate(layoutInflater, parent, false)

    override fun initView() {
        Analytics.logEvent("First_CityChoose_Show")
        // Registering during setup meets the rule that result launchers be registered before the
        // activity is started.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            showCurrentCity()
        }

        binding.tvSelectDifferentLocation.apply {
            // OR-ing the flag adds the underline and keeps the existing paint flags.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        itemDecoration = CityItemDecoration(
            this,
            1,
            ContextCompat.getColor(this, CommonR.color.c3)
        ).apply {
            horizontalSpacing = ViewUtils.dpToPx(20f).toInt()
        }
        binding.rvCityList.apply {
            // With no item animator, swapping adapters or submitting new data redraws rows without
            // change animations.
            itemAnimator = null
            adapter = locationAdapter
            addItemDecoration(itemDecoration)
        }
    }

    override fun initListener() {
        binding.tvConfirm.click {
            // The city is saved only if one was loaded; the screen closes either way.
            currentCity?.let { CityLocator.helper.setCurrentCity(it) }
            finish()
        }
        binding.cardLocation.click {
            showSearchPanel()
        }
        binding.tvSelectDifferentLocation.click {
            showSearchPanel()
        }
        binding.vSearchBg.click {
            showBottomPanel()
        }
        // On success the located city is saved and the screen closes; any error code opens
        // location settings, and their result refreshes the shown city.
        binding.clLocation.click {
            locateCity({ city ->
                CityLocator.helper.setCurrentCity(city)
                finish()
            }, {
                permissionLauncher?.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            })
        }
        binding.ivDoLocation.click {
            locateCity({ city ->
                CityLocator.helper.setCurrentCity(city)
                finish()
            }, {
                permissionLauncher?.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            })
        }

        // The listener only logs analytics and returns false, so the field still gets focus and
        // cursor handling.
        binding.inputCityKey.setOnTouchListener(SearchTouchListener())
        binding.inputCityKey.apply {

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(p0: Editable?) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    // Blank or whitespace-only text restores the default list and the search icon,
                    // and removes the clear handler.
                    if (TextUtils.isEmpty(s?.trim())) {
                        binding.clLocation.isVisible = true
                        binding.rvCityList.adapter = locationAdapter
                        binding.ivBtn.setImageResource(CommonR.drawable.icon_search)
                        binding.llBtn.setOnClickListener(null)
                    } else {
                        // The adapter check keeps the swap and the clear listener from being
                        // redone on every keystroke.
                        if (binding.rvCityList.adapter != searchAdapter) {
                            binding.rvCityList.adapter = searchAdapter
                            binding.ivBtn.setImageResource(R.drawable.ic_closed_black)
                            binding.llBtn.setOnClickListener {
                                binding.inputCityKey.setText(null)
                            }
                        }
                        binding.clLocation.isGone = true
                        val query = s.toString().trim()

                        // Longer queries are searched after the user stops typing for a second
                        if (query.length > 2) {
                            // For example, typing "Par" posts a search for one second later;
                            // typing "Pari" within that second removes the "Par" runnable and
                            // posts one for "Pari".
                            searchRunnable?.let { removeCallbacks(it) }
                            val searchRunnable = Runnable { startSearchCity(query) }
                            this@LocationGuideActivity.searchRunnable = searchRunnable
                            postDelayed(searchRunnable, 1000L)
                        } else {
                            // A pending delayed search is not cancelled here. If "Par" is cut back
                            // to "Pa", the "Par" search still runs, but startSearchCity drops its
                            // results because the text no longer matches.
                            lifecycleScope.launch {
                                searchAdapter.submitData(PagingData.empty())
                            }
                        }
                    }
                }
            })
            // Enter searches at once, for a query of any length, and consumes only the key-down
            // event.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN) {
                    ViewUtils.hideKeyboard(this@LocationGuideActivity)
                    startSearchCity(text.toString().trim())
                    true
                } else {
                    false
                }
            }
        }
        lifecycleScope.launch {
            val defaultCitys = HotCityProvider.getCities()
            // The first hot city is left out of the default list
            if (defaultCitys.isNotEmpty()) {
                // For example, five hot cities show as four.
                defaultCitys.removeAt(0)
            }
            locationAdapter.submitData(PagingData.from(defaultCitys))

            // Runs only after the default list is submitted, and suspends through about a second
            // of delays.
            startLocationFlow()
        }
    }

    /**
     * The intro is staged: a background and tip fade-in, then two animations played from progress
     * 0, then the permission request. The request's callback ignores the grant result and shows
     * the current city either way, after which the location controls fade in. Any throwable,
     * including one from the delays, is printed rather than propagated.
     */
    private suspend fun startLocationFlow() {
        with(binding) {
            try {
                ivBg.fadeIn()
                tvTopTip.fadeIn()
                tvTopTipSmall.fadeIn()

                delay(500)

                ivLocationTip.apply {
                    progress = 0f
                    playAnimation()
                }
                ivFire.apply {
                    progress = 0f
                    playAnimation()
                }
                delay(500)

                PermissionRequest(this@LocationGuideActivity).apply {
                    addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    request { _, _ -> showCurrentCity() }
                }
                ivArrowUp.fadeIn()
                llLocation.fadeIn()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only alpha is animated, over 500 ms; visibility is left as it is.
     */
    private fun View.fadeIn() {
        animate().alpha(1f).setDuration(500).start()
    }

    /**
     * A null city sets null text, which shows as empty, and the bottom group is shown either way.
     */
    fun showCurrentCity() {
        currentCity = CityLocator.helper.getCurrentCity()
        binding.tvCurCityName.text = currentCity?.displayName
        binding.groupBottom.isVisible = true
    }

    /**
     * This and showSearchPanel toggle between the search panel and the bottom group; this one also
     * hides the keyboard.
     */
    fun showBottomPanel() {
        binding.clSearch.isGone = true
        binding.groupBottom.isVisible = true
        ViewUtils.hideKeyboard(this@LocationGuideActivity)
    }

    /**
     * Both callbacks are wrapped in runOnUiThread because the position provider and timeout may
     * call back on other threads. Permission below whileInUse reports -1 at once. Otherwise one
     * AtomicBoolean lets exactly one of three outcomes through: a position, handed to
     * handleGuideLocation; a position error, which falls back to resolving the city by IP; or the
     * timeout, which reports -1.
     */
    fun locateCity(callback: (City) -> Unit, errorCallback: (Int) -> Unit) {
        val locationCallback: (City) -> Unit = { city -> runOnUiThread { callback(city) } }
        val locationErrorCallback: (Int) -> Unit = { code -> runOnUiThread { errorCallback(code) } }

        val cityLocator = CityLocator()
        val positionProvider = cityLocator.locationManager
        val permission = try {
            // A permission check that throws is treated as denied.
            LocationPermissionChecker.a(applicationContext)
        } catch (ignore: PermissionUndefinedException) {
            ignore.printStackTrace()
            LocationPermission.denied
        }
        if (permission < LocationPermission.whileInUse) {
            locationErrorCallback(-1)
        } else {
            // compareAndSet lets only the first finisher act, so a late position after the timeout
            // is ignored.
            val isHandled = AtomicBoolean(false)
            positionProvider.a(
                this,
                false,
                { position ->
                    if (isHandled.compareAndSet(false, true)) {
                        lifecycleScope.launch { handleGuideLocation(position, locationErrorCallback, locationCallback, this@LocationGuideActivity) }
                    }
                },
                { _ ->
                    if (isHandled.compareAndSet(false, true)) {
                        cityLocator.resolveCityByIp(this, locationCallback, locationErrorCallback)
                    }
                }
            )
            // This timeout runs in the app-wide scope, not in the activity's lifecycle scope.
            AppDispatchers.appScope.launch {
                cityLocator.awaitTimeout()
                if (isHandled.compareAndSet(false, true)) {
                    locationErrorCallback(-1)
                }
            }
        }
    }

    /**
     * Back closes the search panel first and leaves the screen only on a second press.
     */
    override fun onBackPressed() {
        if (binding.clSearch.isVisible) {
            showBottomPanel()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Runs on every resume, so returning from settings after granting permission hides the
     * warning.
     */
    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            binding.ivLocationWarn.isGone = true
        } else {
            binding.ivLocationWarn.isVisible = true
        }
    }

    fun showSearchPanel() {
        binding.clSearch.isVisible = true
        binding.groupBottom.isGone = true
    }

    /**
     * The adapter query is set before collecting, so the check below compares each emission
     * against the latest search started. collectLatest abandons work on an older emission when a
     * newer one arrives.
     */
    private fun startSearchCity(query: String) {
        if (query.trim().isEmpty()) return
        lifecycleScope.launch {
            searchAdapter.query = query
            val flow = cityViewModel.searchCities(query)
            flow.collectLatest {
                val q = binding.inputCityKey.text.toString().trim()
                // Results of an outdated query are dropped
                if (q.length > 0 && q == searchAdapter.query) {
                    searchAdapter.submitData(it)
                }
            }
        }
    }

    override fun onEmptyAction() {

    }

    /**
     * A null city is ignored. The same source label is recorded whether the tap came from the
     * default list or from search results, because isHotCity is not read.
     */
    override fun onCitySelected(isHotCity: Boolean, city: City?) {
        city?.let {
            MainLocalFragment.chooseCitySource = "First_CityChoose_Search"
            CityLocator.helper.setCurrentCity(it)
            finish()
        }
    }

    override fun onCityCodeSelected(admin: String, city: String, code: String) {

    }

    /**
     * Counts a tap on the search field for analytics. For example, a press at (100,100) released
     * 300 ms later at (103,104) has moved 5 px; at density 2 the 5 dp limit is 10 px, so it
     * counts.
     */
    class SearchTouchListener : View.OnTouchListener {

        private var lastDownTime = 0L
        private var downY: Float = -1f
        private var downX = -1f

        override fun onTouch(p0: View?, event: MotionEvent?): Boolean {
            if (event == null) return false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastDownTime = System.currentTimeMillis()
                    downX = event.x
                    downY = event.y
                }

                MotionEvent.ACTION_UP -> {
                    // A short touch that barely moved counts as a click
                    if (System.currentTimeMillis() - lastDownTime < 500L) {
                        val dx = downX - event.x
                        val dy = downY - event.y
                        if (sqrt(dy * dy + dx * dx) < ViewUtils.dpToPx(5)) {
                            Analytics.logEvent("First_CityChoose_Search_Click")
                        }
                    }
                    // Resetting to 0 makes the elapsed time huge, so an up without a fresh down
                    // never counts.
                    lastDownTime = 0
                }
            }
            // Always returns false, so the touch still reaches the field's own handling.
            return false
        }
    }
}
