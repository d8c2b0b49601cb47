/*
 * Hosts the city-picker screen. A list of popular cities from LocationViewModel is shown, and a
 * cached GPS-detected city is offered in a choice dialog. Passing a non-null city to
 * onCitySelected persists it through CityLocator, sends a location event and closes the screen.
 * Passing a null city instead requests coarse-location permission or a location lookup. The
 * popularCities LiveData is filled either from stored cities or by LocationUpdateCoroutine, and
 * its observer hands each list to CityListLoader. A LocationChooseEvent from the event bus also
 * closes the screen.
 */
package com.telrenia.android.localnews.ui.settings

import android.Manifest
import android.content.pm.PackageManager
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.feed.CityListAdapter
import app.ui.base.BaseDialogActivity
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.dialog.LocationChooseDialog
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.R
import databinding.ActivityLocationBinding
import app.decoration.CityItemDecoration
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.CityLocator.CityLocatorHelper as CityLocator
import app.location.CityLocator2
import app.dimen.Analytics
import app.dimen.CacheStore
import app.dimen.ViewUtils
import app.dimen.dp
import app.settings.CityListLoader
import app.settings.LocationUpdateCoroutine
import app.settings.LocationViewModel
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.dialog.SearchCityNoFindDialog

class LocationActivity : BaseDialogActivity<ViewBinding>(), CityListAdapter.CityChooseListener {

    /**
     * Reports picks back through this activity as its CityChooseListener; initData attaches it to
     * rvCityList.
     */
    val cityAdapter = CityListAdapter(false, this, false)
    /**
     * Its callback calls onCitySelected with a null city, which leads to a permission check or a
     * location request instead of saving a city.
     */
    private val gpsAdapter = CityListAdapter(true, this, false)
    private lateinit var itemDecoration: CityItemDecoration
    var chooseDialog: LocationChooseDialog? = null
    /**
     * Captured once at construction; onCitySelected calls detectCountryCode again instead of
     * reading this field.
     */
    var iso = CityLocator2.detectCountryCode()

    val viewModel by viewModels<LocationViewModel>()

    /**
     * Retries the city location lookup only when the launched screen returns RESULT_OK. It is
     * registered during construction, since the Activity Result API requires registration before
     * the activity starts.
     */
    val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                CityLocator.requestCityLocation(this, null)
            }
        }

    // Only registered when the location permission is missing
    var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Entry-point code read from INTENT_KEY_FROM in initView; stays EXTRA_KEY_FROM_UNKNOWN (0)
     * when the extra is absent.
     */
    private var fromSource = EXTRA_KEY_FROM_UNKNOWN

    /**
     * Closes this screen when the started activity reports RESULT_OK; any other result leaves it
     * open.
     */
    private val locationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                finish()
            }
        }

    override fun createBinding(viewGroup: ViewGroup?): ViewBinding {
        return ActivityLocationBinding.inflate(layoutInflater, viewGroup, false)
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun initView() {
        setStatusBar(this, ContextCompat.getColor(this, R.color.c1))
        fromSource = intent.getIntExtra(INTENT_KEY_FROM, EXTRA_KEY_FROM_UNKNOWN)
        // Maps the entry code to an analytics label. Codes 6 and 7 both report as ManageCities,
        // and any unlisted code gives null, so no show event is logged.
        val fromName = when (fromSource) {
            EXTRA_KEY_FROM_LOCAL -> "Local"
            EXTRA_KEY_FROM_ME -> "Me"
            EXTRA_KEY_FROM_WEATHER -> "Weather"
            EXTRA_KEY_FROM_MAP -> "Map"
            EXTRA_KEY_FROM_POST -> "Post"
            EXTRA_KEY_FROM_MANAGE_1, EXTRA_KEY_FROM_MANAGE_2 -> "ManageCities"
            EXTRA_KEY_FROM_READING -> "Reading"
            else -> null
        }
        if (fromName != null) {
            Analytics.logEvent("PositionChange_Show", "From", fromName)
        }

        // Runs only for a known entry point while at least one of the two modified-from flags is
        // unset. The flag passed to markModifiedFrom and to LocationModifyOpenEvent is true only
        // for the Local entry (1), so opening from Me (2) passes false.
        if (fromSource != EXTRA_KEY_FROM_UNKNOWN &&
            (!CityLocator.isModifiedFromLocal() || !CityLocator.isModifiedFromMy())
        ) {
            CityLocator.markModifiedFrom(fromSource == EXTRA_KEY_FROM_LOCAL)
            val event = LocationModifyOpenEvent(fromSource == EXTRA_KEY_FROM_LOCAL)
            ViewModelStoreHolder.eventViewModel?.postEvent(
                false,
                LocationModifyOpenEvent::class.java.name,
                event
            )
        }

        // Each new popular-city list is loaded by CityListLoader in a lifecycleScope coroutine, so
        // loading stops if the activity is destroyed.
        viewModel.popularCities.observe(this) {
            lifecycleScope.launch { CityListLoader(this@LocationActivity, it).load() }
        }
        viewModel.requestPopularCityList()

        // Any read failure falls back to false, which selects the location-based path below.
        val useManual = try {
            MMKV.defaultMMKV().decodeBool("key_location_use_manual", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (useManual) {
            // Writing the stored cities straight into popularCities triggers the observer above,
            // just as a list from the view model would.
            viewModel.popularCities.value = CityLocator2.getCities()
        } else {
            // loadCitiesByLocation needs a coroutine, and lifecycleScope is cancelled when this
            // activity is destroyed.
            lifecycleScope.launch {
                LocationUpdateCoroutine(this@LocationActivity, viewModel)
            }
        }

        // Observed from the CREATED state on Dispatchers.Main.immediate, so a chosen city closes
        // the screen on the main thread without an extra dispatch when already there.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            LocationChooseEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LocationChooseEvent ->
            onCityChanged(event)
        }
        // Every LocationEvent refreshes the popular-city list; the event's contents are not read.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            LocationEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: LocationEvent ->
            observeEvent(event)
        }

        val permissionGranted = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // When permission is already granted, permissionLauncher stays null. On a grant, the
        // launcher's callback starts the city location request; on a refusal it does nothing.
        if (!permissionGranted) {
            permissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { granted ->
                if (granted) {
                    CityLocator.requestCityLocation(this, null)
                }
            }
        }

        // Offer the last GPS-detected city if one was cached
        val cacheCity = (try {
            var json = ""
            try {
                val saved = MMKV.defaultMMKV().decodeString("key_gps_location_city")
                if (saved != null) {
                    json = saved
                }
            } catch (e: Exception) {
                e.toString()
            }
            // An absent or unreadable stored value, or any exception while parsing, leaves
            // cacheCity null, and then no dialog is shown.
            f0_2.getGson().fromJson(json, City::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }) as City?
        if (cacheCity != null) {
            val curCity = CityLocator.getCurrentCity()
            // Writes null through CacheStore under the key the cached city was read from, before
            // the dialog offers the cached and current city; the dialog's selection callback is
            // empty.
            CacheStore.put(null, "key_gps_location_city")
            val dialog = LocationChooseDialog()
            dialog.setCities(cacheCity, curCity)
            dialog.onCitySelected = { }
            dialog.show(supportFragmentManager, null)
        }
    }

    /**
     * Ignores the event's fields and only re-requests the popular-city list.
     */
    private fun observeEvent(event: LocationEvent) {
        viewModel.requestPopularCityList()
    }

    override fun initData() {
        with(binding as ActivityLocationBinding) {
            actionClose.setOnClickListener {
                finish()
            }
            // Shows the current city's state and city names as a toast. Returning true consumes
            // the long click, so no regular click follows.
            actionClose.setOnLongClickListener {
                val city = CityLocator.getCurrentCity()
                if (city != null) {
                    Toast.makeText(
                        this@LocationActivity,
                        "AdName:${city.stateName}, Name:${city.cityName}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                true
            }

            gpsAdapter.setCallback {
                onCitySelected(false, null)
            }
            // Divider in colour c3 with 20dp of vertical spacing converted to pixels; clearing
            // itemAnimator disables item change animations on the list.
            itemDecoration = CityItemDecoration(
                this@LocationActivity,
                1,
                ContextCompat.getColor(this@LocationActivity, R.color.c3)
            )
            itemDecoration.verticalSpacing = 20f.dp.toInt()
            rvCityList.itemAnimator = null
            rvCityList.adapter = cityAdapter
            rvCityList.addItemDecoration(itemDecoration)
            moreCityBtn.setOnClickListener {
                SearchCityNoFindDialog().apply {
                    // The dialog's submit is forwarded to onCityCodeSelected, and each !! throws
                    // if the dialog passes a null value.
                    onSubmitListener = { admin, city, code -> onCityCodeSelected(admin!!, city!!, code!!) }
                }.showDialog(supportFragmentManager)
            }

            // Removes the decoration added above and installs a fresh one with the same settings,
            // leaving exactly one of these decorations on rvCityList.
            rvCityList.removeItemDecoration(itemDecoration)
            itemDecoration = CityItemDecoration(
                this@LocationActivity,
                1,
                ContextCompat.getColor(this@LocationActivity, R.color.c3)
            )
            itemDecoration.verticalSpacing = 20f.dp.toInt()
            rvCityList.itemAnimator = null
            rvCityList.adapter = cityAdapter
            rvCityList.addItemDecoration(itemDecoration)
        }
    }

    override fun onEmptyAction() {

    }

    /**
     * For a non-null city, isCityChanged is computed before recordCitySelection and persistCity
     * run, and its result is passed to persistCity. The country is saved only when the city's iso
     * differs from the detected code, and the screen then closes.
     */
    override fun onCitySelected(manualSelect: Boolean, city: City?) {
        if (city != null) {
            CacheStore.put(null, "key_gps_location_city")
            val isCityChanged = CityLocator.isCityChanged(city.cityName, city.stateName)
            CityLocator.recordCitySelection(city.cityNameAscii, city.stateNameAscii)
            if (CityLocator2.detectCountryCode() != city.iso) {
                CityLocator2.saveCountry(city.iso)
            }
            CityLocator.persistCity(city, manualSelect, isCityChanged)
            CityLocator.sendLocationEvent(0, "")
            finish()
        } else {
            // A null city asks for location. With permission, the lookup starts directly. Without
            // it, a dialog is shown whose allow action launches the system request through
            // permissionLauncher, and whose cancel action does nothing.
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                CityLocator.requestCityLocation(this, null)
            } else {
                val dialog = LocationPermissionDialog()
                dialog.onAllowCallback = {
                    permissionLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                }
                dialog.onCancelCallback = {

                }
                dialog.showFrom(supportFragmentManager, "CityChoose")
            }
        }
    }

    override fun onCityCodeSelected(admin: String, city: String, code: String) {
    }

    private fun onCityChanged(e: LocationChooseEvent) {
        finish()
    }

    /**
     * INTENT_KEY_FROM carries one of the EXTRA_KEY_FROM codes below. initView turns the code into
     * an analytics label and checks it against the Local code (1) to set the modified-from flag.
     */
    companion object {
        const val INTENT_KEY_FROM = "INTENT_KEY_FROM"

        const val EXTRA_KEY_FROM_UNKNOWN = 0
        const val EXTRA_KEY_FROM_LOCAL = 1
        const val EXTRA_KEY_FROM_ME = 2
        const val EXTRA_KEY_FROM_WEATHER = 3
        const val EXTRA_KEY_FROM_MAP = 4
        const val EXTRA_KEY_FROM_POST = 5
        const val EXTRA_KEY_FROM_MANAGE_1 = 6
        const val EXTRA_KEY_FROM_MANAGE_2 = 7
        const val EXTRA_KEY_FROM_READING = 8
    }

}
