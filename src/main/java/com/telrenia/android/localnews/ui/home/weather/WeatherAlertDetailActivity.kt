/*
 * Shows the weather alerts for the current city on a dialog-style screen. createBinding inflates
 * the layout and requires its list view. initView sets the toolbar title, hides the right menu
 * button and attaches the adapter with an 8dp divider. initData reads the alerts on the IO
 * dispatcher and hands them to the adapter on the main thread. The adapter owns the alert list,
 * and each row shows the current city's name, the alert's update time and its description.
 */
package com.telrenia.android.localnews.ui.home.weather

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogActivity
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.weather.data.WeatherAlert
import databinding.ActivityWeatherAlertDetailBinding
import databinding.ItemAlertDetailBinding
import app.util.DateFormatUtils
import app.decoration.CityItemDecoration
import app.location.CityLocator
import app.repository.weather.MMKVWeatherRepository as WeatherRepository
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.R as ThemeR
import app.dimen.ViewUtils
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeatherAlertDetailActivity : BaseDialogActivity<ViewBinding>() {

    override fun createBinding(rootView: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_weather_alert_detail, rootView, false)
        val listViewId = R.id.list_view
        // The lookup result is cast to RecyclerView, and a null result ends creation with a
        // NullPointerException that names the missing resource, so a layout without list_view
        // fails as soon as the screen is built.
        val listView = g_2.e(listViewId, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(listViewId)
            )
        return ActivityWeatherAlertDetailBinding(view as ConstraintLayout, listView)
    }

    override fun initView() {
        setToolbarTitle(getString(R.string.App_BadWeather_Push_Title))
        // Setting isGone makes the button GONE, so it takes no space in the toolbar layout.
        mToolbarBinding.actionRightMainMenu.isGone = true
        (binding as ActivityWeatherAlertDetailBinding).listView.run {
            adapter = this@WeatherAlertDetailActivity.adapter
            addItemDecoration(
                CityItemDecoration(
                    this@WeatherAlertDetailActivity,
                    ViewUtils.dpToPx(8).toInt(),
                    ContextCompat.getColor(this@WeatherAlertDetailActivity, ThemeR.color.c3)
                )
            )
        }
    }

    override fun initData() {
        // The repository read runs on the IO dispatcher so it does not block the UI thread, and
        // lifecycleScope cancels it if the activity is destroyed before it finishes.
        lifecycleScope.launch(Dispatchers.IO) {
            val alertData = WeatherRepository.getWeatherAlert(CityLocator.CityLocatorHelper.getCurrentCity())
            // RecyclerView adapters must be changed and notified on the main thread, so the list
            // swap happens here. Clearing before addAll replaces the rows instead of appending, so
            // a repeated load does not duplicate them, and notifyDataSetChanged redraws every row.
            withContext(Dispatchers.Main) {
                adapter.alerts.clear()
                adapter.alerts.addAll(alertData)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The adapter is created on first access, so initView and initData share one instance
     * whichever of them touches it first.
     */
    val adapter by lazy {
        AlertAdapter()
    }

    inner class AlertAdapter : RecyclerView.Adapter<AlertViewHolder>() {
        val alerts = ArrayList<WeatherAlert>()

        override fun getItemCount(): Int {
            return alerts.size
        }

        override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
            val alert = alerts[position]
            holder.binding.run {
                // Every row shows the current city's name from CityLocator, not a value taken from
                // the alert.
                tvLocation.text = CityLocator.CityLocatorHelper.getCurrentCity().displayCityName
                val updateTime = alert.updateTime
                // Reuse the cached formatter for this pattern, creating it on first use
                val formatCache = DateFormatUtils.dateFormatCache.get()
                var format: SimpleDateFormat? = formatCache["M/dd/yyyy h:mm a"]
                if (format == null) {
                    format = SimpleDateFormat("M/dd/yyyy h:mm a")
                    formatCache["M/dd/yyyy h:mm a"] = format
                }
                // updateTime is passed to Date(long), so it is read as milliseconds since the
                // epoch. The pattern gives an unpadded month, a two-digit day, a four-digit year
                // and a 12-hour clock with an AM/PM marker.
                tvTime.text = format.format(Date(updateTime))
                tvDesc.text = alert.desc
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
            val itemView =
                layoutInflater.inflate(R.layout.item_alert_detail, parent, false)
            // id always holds the last resource looked up, so the exception at the end names the
            // first view that came back null. For example, a missing tv_location leaves id at
            // R.id.tv_location, and tv_time is never checked.
            var id = R.id.tv_desc
            val tvDesc = g_2.e(id, itemView) as AppCompatTextView?
            if (tvDesc != null) {
                id = R.id.tv_location
                val tvLocation = g_2.e(id, itemView) as AppCompatTextView?
                if (tvLocation != null) {
                    id = R.id.tv_time
                    val tvTime = g_2.e(id, itemView) as AppCompatTextView?
                    if (tvTime != null) {
                        return AlertViewHolder(
                            ItemAlertDetailBinding(itemView as LinearLayout, tvDesc, tvLocation, tvTime)
                        )
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(id)
            )
        }
    }

    inner class AlertViewHolder(val binding: ItemAlertDetailBinding) :
        RecyclerView.ViewHolder(binding.root)
}
