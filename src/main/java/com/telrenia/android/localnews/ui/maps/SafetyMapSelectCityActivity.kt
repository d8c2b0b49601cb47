package com.telrenia.android.localnews.ui.maps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import app.binding.SafetyMapSelectCityBinding
import app.feed.CityListAdapter
import app.json.CityJsonSerializer
import app.location.CityLocator2
import app.ui.base.BaseDialogActivity
import app.user.NewsApiHolder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.CitySeachReq
import kotlinx.coroutines.launch

/**
 * The safety map's city picker: the country's main cities, or the server's cities matching what is
 * typed; the picked city is the result ("ex_key_result_city", as JSON).
 */
class SafetyMapSelectCityActivity : BaseDialogActivity<SafetyMapSelectCityBinding>() {

    val adapter by lazy { CityListAdapter(false, CityClickCallback(this), true) }

    override fun createBinding(parent: ViewGroup?) = SafetyMapSelectCityBinding.inflate(layoutInflater, parent, false)

    override fun initView() {
        setToolbarTitle(getString(R.string.App_Manage_City))
        binding.rvCityList.adapter = adapter
        // The fixed list's first entry is an empty placeholder for the located city.
        showCities(CityLocator2.getCities().drop(1))
    }

    override fun initData() {
        binding.inputCityKey.doAfterTextChanged { text ->
            val query = text?.toString()?.trim().orEmpty()
            if (query.isEmpty()) {
                showCities(CityLocator2.getCities().drop(1))
            } else {
                lifecycleScope.launch {
                    val found = NewsApiHolder.collectAll { searchCities(CitySeachReq(query)) }.response?.data?.list
                    if (query == binding.inputCityKey.text.toString().trim()) showCities(found.orEmpty())
                }
            }
        }
    }

    private fun showCities(cities: List<City>) {
        lifecycleScope.launch { adapter.submitData(PagingData.from(cities)) }
    }

    /** A city was picked: it becomes the result and the picker closes. */
    class CityClickCallback(private val activity: SafetyMapSelectCityActivity) : CityListAdapter.CityChooseListener {
        override fun onEmptyAction() {}

        override fun onCitySelected(manualSelect: Boolean, city: City?) {
            if (city == null) return
            city.displayCache = null
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("ex_key_result_city", CityJsonSerializer.toJson(city)))
            activity.finish()
        }

        override fun onCityCodeSelected(admin: String, city: String, code: String) {}
    }

    /** Opens the picker ([input]: where it was opened from); the picked city, or null. */
    class SelectCityContract : ActivityResultContract<String, City?>() {
        override fun createIntent(context: Context, input: String): Intent =
            Intent(context, SafetyMapSelectCityActivity::class.java).putExtra("INTENT_KEY_FROM", input)

        override fun parseResult(resultCode: Int, intent: Intent?): City? {
            val json = intent?.getStringExtra("ex_key_result_city")
            if (resultCode != Activity.RESULT_OK || json.isNullOrEmpty()) return null
            return CityJsonSerializer.fromJson(json, City::class.java)
        }
    }
}
