/*
 * Builds a dialog that shows current weather and five forecast rows. createBinding inflates the
 * layout and checks each required child view one after another. It returns a
 * DialogFutureWeatherBinding, or throws naming the first view it could not obtain. initViews logs
 * a show event and launches FutureWeatherCoroutine with this dialog on the fragment's lifecycle
 * scope. initData makes both the content area and the close icon dismiss the dialog.
 * bindWeatherItem fills one forecast row from a WeatherInfo and is public, since nothing in this
 * class calls it.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.R
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.weather.data.WeatherInfo
import databinding.DialogFutureWeatherBinding
import databinding.LayoutWeatherItemBinding
import kotlinx.coroutines.launch
import app.callbacks.FutureWeatherCoroutine
import app.dimen.Analytics
import app.dimen.ViewUtils

/**
 * The base class is typed to plain ViewBinding, so every method here casts binding back to
 * DialogFutureWeatherBinding before using it.
 */
class FutureWeatherDialog : BaseBindingDialogFragment<ViewBinding>() {
    override fun createBinding(): ViewBinding {
        // With a null parent and attachToRoot false, inflate returns the layout's own root view;
        // the return statement later casts that root to ConstraintLayout.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_future_weather, null, false)
        // Each lookup records its id so a missing view can be reported by name
        var id = R.id.action_close
        val actionClose = g_2.e(id, view) as ShapeableImageView?
        if (actionClose != null) {
            id = R.id.card_alert
            val cardAlert = g_2.e(id, view) as CardView?
            if (cardAlert != null) {
                id = R.id.card_dialog
                // card_dialog must be present for the binding to be built, but it is not passed
                // into the binding.
                if ((g_2.e(id, view) as CardView?) != null) {
                    id = R.id.iv_cur_weather
                    val ivCurWeather = g_2.e(id, view) as AppCompatImageView?
                    if (ivCurWeather != null) {
                        id = R.id.layout_weather_item_0
                        // The five forecast slots are found as plain Views, and each is wrapped by
                        // LayoutWeatherItemBinding.bind; item0 to item4 follow
                        // layout_weather_item_0 to _4 in order.
                        val itemView0 = g_2.e<android.view.View>(id, view)
                        if (itemView0 != null) {
                            val item0 = LayoutWeatherItemBinding.bind(itemView0)
                            id = R.id.layout_weather_item_1
                            val itemView1 = g_2.e<android.view.View>(id, view)
                            if (itemView1 != null) {
                                val item1 = LayoutWeatherItemBinding.bind(itemView1)
                                id = R.id.layout_weather_item_2
                                val itemView2 = g_2.e<android.view.View>(id, view)
                                if (itemView2 != null) {
                                    val item2 = LayoutWeatherItemBinding.bind(itemView2)
                                    id = R.id.layout_weather_item_3
                                    val itemView3 = g_2.e<android.view.View>(id, view)
                                    if (itemView3 != null) {
                                        val item3 = LayoutWeatherItemBinding.bind(itemView3)
                                        id = R.id.layout_weather_item_4
                                        val itemView4 = g_2.e<android.view.View>(id, view)
                                        if (itemView4 != null) {
                                            val item4 = LayoutWeatherItemBinding.bind(itemView4)
                                            id = R.id.ll_content
                                            val llContent = g_2.e(id, view) as LinearLayout?
                                            if (llContent != null) {
                                                id = R.id.tv_cur_tem_unit
                                                val tvCurTemUnit = g_2.e(id, view) as AppCompatTextView?
                                                if (tvCurTemUnit != null) {
                                                    id = R.id.tv_cur_tem_value
                                                    val tvCurTemValue = g_2.e(id, view) as AppCompatTextView?
                                                    if (tvCurTemValue != null) {
                                                        id = R.id.tv_cur_weather
                                                        val tvCurWeather = g_2.e(id, view) as AppCompatTextView?
                                                        if (tvCurWeather != null) {
                                                            id = R.id.tv_location
                                                            val tvLocation = g_2.e(id, view) as AppCompatTextView?
                                                            if (tvLocation != null) {
                                                                id = R.id.tv_weather_range
                                                                val tvWeatherRange = g_2.e(id, view) as AppCompatTextView?
                                                                if (tvWeatherRange != null) {
                                                                    id = R.id.tv_weather_warnning
                                                                    val tvWeatherWarnning = g_2.e(id, view) as AppCompatTextView?
                                                                    if (tvWeatherWarnning != null) {
                                                                        // Arguments are positional, so their order must
                                                                        // match the DialogFutureWeatherBinding constructor:
                                                                        // root first, then the children.
                                                                        return DialogFutureWeatherBinding(
                                                                            view as ConstraintLayout,
                                                                            actionClose, cardAlert, ivCurWeather,
                                                                            item0, item1, item2, item3, item4,
                                                                            llContent, tvCurTemUnit, tvCurTemValue,
                                                                            tvCurWeather, tvLocation, tvWeatherRange,
                                                                            tvWeatherWarnning
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Execution only reaches here when a lookup came back null. At that point id still holds
        // the view that failed: if tv_location is missing, id is R.id.tv_location and the message
        // names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        Analytics.logEvent("Deeplink_WeatherPop_Show")
        // The coroutine is given this dialog, and because it runs in lifecycleScope it is
        // cancelled when the fragment's lifecycle is destroyed.
        lifecycleScope.launch(block = FutureWeatherCoroutine(this, null))
    }

    override fun initData() {
        // If the binding is absent, no click handlers are attached, so neither view can dismiss
        // the dialog.
        val binding = (binding as DialogFutureWeatherBinding?) ?: return

        ViewUtils.setOnClick(binding.llContent) {
            dismiss()
        }

        ViewUtils.setOnClick(binding.actionClose) {
            dismiss()
        }
    }

    /**
     * getString needs showWeekDayResId to be a valid string resource id, and setImageResource
     * needs resId to be a drawable id; tempStr is shown as given.
     */
    fun bindWeatherItem(itemBinding: LayoutWeatherItemBinding, info: WeatherInfo) {
        itemBinding.tvWeek.text = getString(info.showWeekDayResId)
        itemBinding.ivWeather.setImageResource(info.resId)
        itemBinding.tvTemp.text = info.tempStr
    }
}
