package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.res2.LayoutIds
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import databinding.ItemCityBinding
import databinding.ItemCityLocationBinding
import databinding.ItemCitySearchEndBinding
import share.image.ViewClickLambda

/**
 * The city list of the city screens: one row per city (a tap chooses it). A blank city (no id, no
 * name) stands for a row of its own: in search mode the end of the results ("can't find your
 * city?", a tap asks the listener's empty action), otherwise the "use my location" row (a tap asks
 * the listener to locate: onCitySelected with no city).
 */
class CityListAdapter(
    private val inSearchMode: Boolean,
    cityChooseListener: CityChooseListener,
    private val showLabelTips: Boolean,
) : PagingDataAdapter<City, RecyclerView.ViewHolder>(CityDiff) {

    var cityListener: CityChooseListener = cityChooseListener

    /** What the user searched for; results of an older query are not shown. */
    var query: String? = null

    /** Whether a search may offer the "can't find your city?" row (the city guide turns it off). */
    var enableSuggestCity = true

    private var locateCallback: (() -> Unit)? = null

    /** Runs [callback] instead of asking the listener when the "use my location" row is tapped. */
    fun setCallback(callback: () -> Unit) {
        locateCallback = callback
    }

    /** Runs [listener] each time the shown rows change (the search screen then shows or hides its empty state). */
    fun setOnItemActionListener(listener: () -> Any?) {
        addOnPagesUpdatedListener { listener() }
    }

    interface CityChooseListener {
        /** The end row of search results was tapped. */
        fun onEmptyAction()

        /** A city was chosen; no city means "locate me". */
        fun onCitySelected(manualSelect: Boolean, city: City?)

        /** The user reported a city the search could not find. */
        fun onCityCodeSelected(admin: String, city: String, code: String)
    }

    override fun getItemViewType(position: Int): Int {
        val city = peek(position)
        return when {
            city == null || !isBlank(city) -> R.layout.item_city
            inSearchMode -> R.layout.item_city_search_end
            else -> LayoutIds.item_city_location
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            LayoutIds.item_city_location -> LocationHolder(ItemCityLocationBinding.inflate(inflater, parent, false))
            R.layout.item_city_search_end -> SearchItemHolder(ItemCitySearchEndBinding.inflate(inflater, parent, false))
            else -> CityHolder(ItemCityBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CityHolder -> {
                val city = getItem(position) ?: return
                holder.city = city
                holder.binding.tvCity.text = city.displayCityName
                holder.binding.tvState.text = listOf(city.stateName, city.postalCode).filter { it.isNotEmpty() }.joinToString(" ")
            }
            is LocationHolder -> {
                holder.binding.locationLayout.isClickable = true
                holder.binding.tvLocation.setText(R.string.App_City_Locate)
                holder.binding.pbLocation.visibility = android.view.View.GONE
            }
        }
    }

    inner class CityHolder(val binding: ItemCityBinding) : RecyclerView.ViewHolder(binding.root) {
        var city: City? = null

        init {
            binding.root.setOnClickListener { city?.let { cityListener.onCitySelected(true, it) } }
        }
    }

    inner class LocationHolder(val binding: ItemCityLocationBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.locationLayout.setOnClickListener { view ->
                locateCallback?.invoke() ?: SwitchClickListener(0, this, this@CityListAdapter).onClick(view)
            }
        }
    }

    inner class SearchItemHolder(val binding: ItemCitySearchEndBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener { cityListener.onEmptyAction() }
            binding.actionSubmit.setOnClickListener(ViewClickLambda(4, this, this@CityListAdapter)::invoke)
        }
    }

    private fun isBlank(city: City) = city.serviceCityId.isEmpty() && city.cityName.isEmpty()

    private object CityDiff : DiffUtil.ItemCallback<City>() {
        override fun areItemsTheSame(oldItem: City, newItem: City) = oldItem.isSameCity(newItem)
        override fun areContentsTheSame(oldItem: City, newItem: City) = oldItem == newItem
    }
}
