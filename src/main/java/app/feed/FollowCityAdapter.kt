/*
 * Keeps an editable list of followed cities for a RecyclerView and reports how it differs from the
 * list it was loaded with. setCities fills both the working list and a baseline copy, addCity
 * grows the working list, and getAddedCities and getRemovedCities compare the two with isSameCity.
 * Rows use one of two layouts picked by isHistory, and their buttons only pass the city to
 * onCityToggle, with false from the remove button and true from the add button, so the caller
 * decides how the list changes.
 */
package app.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLocalFollowCityBinding
import app.binding.ItemLocalHistoryFollowCityBinding
import app.dimen.click
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.FollowCityListItem

class FollowCityAdapter(
    private val context: Context,
    private val isHistory: Boolean,
    val onCityToggle: ((FollowCityListItem, Boolean) -> Unit)?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Working list that backs every row: a row's adapter position is its index here.
     */
    val selectedCities = ArrayList<FollowCityListItem>()
    /**
     * Baseline that only setCities writes, so the added and removed lists are measured against the
     * last load.
     */
    private val originalCities = ArrayList<FollowCityListItem>()

    /**
     * Set to true by addCity once a city is actually inserted; setCities leaves it as it is.
     */
    var changed = false

    /**
     * Both lists get the same contents, so right after this call getAddedCities and
     * getRemovedCities return empty lists.
     */
    fun setCities(selected: List<FollowCityListItem>) {
        selectedCities.clear()
        selectedCities.addAll(selected)
        originalCities.clear()
        originalCities.addAll(selected)
        notifyDataSetChanged()
    }

    /** No more cities can be followed: [MAX_CITIES] are. */
    val isFull: Boolean
        get() = selectedCities.size >= MAX_CITIES

    /**
     * A new list of working cities whose isRecommend is false, in list order; changing it does not
     * touch the adapter.
     */
    fun getCustomCities(): ArrayList<FollowCityListItem> {
        return ArrayList(selectedCities.filter { !it.isRecommend })
    }

    /**
     * A working city counts as added when no baseline entry matches it by that entry's id and
     * name; with baseline [A, B] and working [B, C] the result is [C].
     */
    fun getAddedCities(): ArrayList<FollowCityListItem> {
        val result = ArrayList<FollowCityListItem>()
        selectedCities.forEach { city ->
            val contains =
                originalCities.any { origin -> city.isSameCity(origin.id, origin.name) }
            if (!contains) {
                result.add(city)
            }
        }
        return result
    }

    /**
     * Mirror of getAddedCities: with baseline [A, B] and working [B, C] the result is [A], and the
     * items returned are the baseline objects.
     */
    fun getRemovedCities(): ArrayList<FollowCityListItem> {
        val result = ArrayList<FollowCityListItem>()
        originalCities.forEach { origin ->
            val contains = selectedCities.any { it.isSameCity(origin.id, origin.name) }
            if (!contains) {
                result.add(origin)
            }
        }
        return result
    }

    /**
     * The duplicate check uses contains, which compares with equals rather than isSameCity, and
     * addCity does not consult isFull.
     */
    fun addCity(city: FollowCityListItem, fromUser: Boolean) {
        if (selectedCities.contains(city)) {
            city.toString()
            return
        }
        // Cities added by the user go to the end; others go to the front without a notify, so the
        // caller must refresh the list itself.
        if (fromUser) {
            selectedCities.add(selectedCities.size, city)
        } else {
            selectedCities.add(0, city)
        }
        changed = true
        if (fromUser) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return selectedCities.size
    }

    /**
     * Both branches read the city at selectedCities[position]; the holder type alone decides
     * whether the row offers remove or add.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FollowCityViewHolder) {
            val cardItem = selectedCities[position]
            holder.binding.apply {
                cityName.text = cardItem.fullDisplayName
                actionRemove.click {
                    onCityToggle?.invoke(cardItem, false)
                }
                root.click {}
            }
        } else if (holder is HistoryCityViewHolder) {
            val cardItem = selectedCities[position]
            holder.binding.apply {
                cityName.text = cardItem.fullDisplayName
                // Recommended cities get the location icon, all others the history icon.
                if (cardItem.isRecommend) {
                    iconStart.setImageResource(R.drawable.icon_location)
                } else {
                    iconStart.setImageResource(R.drawable.history)
                }
                actionAdd.click {
                    onCityToggle?.invoke(cardItem, true)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is not used: every row of one adapter gets the same layout, fixed by isHistory
        // at construction.
        if (isHistory) {
            return HistoryCityViewHolder(
                ItemLocalHistoryFollowCityBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else {
            return FollowCityViewHolder(
                ItemLocalFollowCityBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    inner class FollowCityViewHolder(val binding: ItemLocalFollowCityBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class HistoryCityViewHolder(val binding: ItemLocalHistoryFollowCityBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Limit read only by isFull.
         */
        const val MAX_CITIES = 10
    }
}
