/*
 * Shows a non-cancelable choice between two cities and reports the chosen one back to the caller.
 * The caller stores the cities with setCities and sets onCitySelected before the views are set up.
 * initViews then writes "city, state" labels into the two rows. initData wires each row to invoke
 * the callback with its city and then close, while the close card dismisses without calling back.
 * createBinding requires eight child views but keeps only the root, the close card, both labels
 * and both rows.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LocationChooseBinding
import com.google.android.material.card.MaterialCardView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.res2.LayoutIds
import app.res2.ViewIds
import app.dimen.ViewUtils
import androidx.viewbinding.ViewBinding

class LocationChooseDialog : BaseBindingDialogFragment<LocationChooseBinding>() {

    /**
     * Both cities are read when the rows are labelled and again when a row is clicked, so they
     * have to be set before the dialog is shown.
     */
    var firstCity: City? = null
    var secondCity: City? = null

    override fun createBinding(): LocationChooseBinding {
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_location_choose, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = ViewIds.action_close
        // The error names the last id checked. If action_close and city_name_1 are found but
        // city_name_2 is not, the message names city_name_2.
        val actionClose = g_2.e(id, view) as MaterialCardView?
        if (actionClose != null) {
            id = ViewIds.city_name_1
            val cityName1 = g_2.e(id, view) as TextView?
            if (cityName1 != null) {
                id = ViewIds.city_name_2
                val cityName2 = g_2.e(id, view) as TextView?
                if (cityName2 != null) {
                    id = ViewIds.icon_1
                    if ((g_2.e(id, view) as AppCompatImageView?) != null) {
                        id = ViewIds.icon_2
                        if ((g_2.e(id, view) as AppCompatImageView?) != null) {
                            id = ViewIds.item_city_1
                            val itemCity1 = g_2.e(id, view) as ConstraintLayout?
                            if (itemCity1 != null) {
                                id = ViewIds.item_city_2
                                val itemCity2 = g_2.e(id, view) as ConstraintLayout?
                                if (itemCity2 != null) {
                                    id = ViewIds.top
                                    if ((g_2.e(id, view) as LinearLayout?) != null) {
                                        return LocationChooseBinding(
                                            view as ConstraintLayout, actionClose, cityName1, cityName2, itemCity1, itemCity2,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // A null city leaves its row label as the layout defines it; a city "Austin" in state
        // "Texas" is shown as "Austin, Texas".
        firstCity?.also { city ->
            val binding = binding ?: return@also
            binding.cityName1?.text = city.cityName + ", " + city.stateName
        }
        secondCity?.also { city ->
            val binding = binding ?: return@also
            binding.cityName2?.text = city.cityName + ", " + city.stateName
        }
        // With cancelability off, a back press or an outside touch does not close the dialog; only
        // the close card or a row click does.
        isCancelable = false
    }

    /**
     * Called with the chosen city before dismissal is requested; if it is left null, a row click
     * just closes the dialog.
     */
    var onCitySelected: ((City) -> Unit)? = null
    override fun initData() {
        binding?.also {
            ViewUtils.setOnClick(it.actionClose){
                 dismissAllowingStateLoss()
            }
            ViewUtils.setOnClick(it.itemCity1){
                 // The callback runs first and the dismiss follows, for each row alike.
                 onCitySelected?.invoke(firstCity!!)
                 dismissAllowingStateLoss()
            }
            ViewUtils.setOnClick(it.itemCity2){
                 onCitySelected?.invoke(secondCity!!)
                 dismissAllowingStateLoss()
            }

        }
    }

    /**
     * Overwrites both fields; initViews reads them when it labels the rows, so call this before
     * showing.
     */
    fun setCities(city1: City, city2: City){
        this.firstCity = city1
        this.secondCity = city2
    }
}
