/*
 * Shows a dialog that offers to add a weather home-screen widget, with close, add and more buttons
 * wired in initData. initViews logs an analytics event and then runs updateWeatherItems with the
 * binding in a coroutine in the fragment's lifecycleScope, so that work is cancelled when the
 * lifecycle ends. WeatherItemBinder is a standalone helper that fills one forecast row. It hides
 * the row when no data is given and picks the row's day label from its position.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.weather.data.WeatherInfo
import app.binding.DialogAddWeatherWidgetTipBinding
import kotlinx.coroutines.launch
import com.telrenia.android.localnews.R
import app.dimen.Analytics
import app.dimen.click

class AddWeatherWidgetTipDialog : BaseBindingDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding =
        DialogAddWeatherWidgetTipBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {
        Analytics.logEvent("WidgetList_Show", "From", "Weather")

        val wType = DeskWidgetHelper.WidgetType.Me

        // Returns early only when there is no binding; the analytics event above is logged either
        // way.
        val binding = binding as DialogAddWeatherWidgetTipBinding? ?: return

        lifecycleScope.launch {
            updateWeatherItems(binding)
        }
    }

    private suspend fun updateWeatherItems(binding: DialogAddWeatherWidgetTipBinding) {
    }

    override fun initData() {
        val binding = binding as DialogAddWeatherWidgetTipBinding? ?: return

        binding.actionClose.click {
            dismissAllowingStateLoss()
        }

        // The dialog is dismissed before the widget is requested; the !! below throws if
        // MIN_WEATHER has no provider.
        binding.tvAdd.click {
            dismissAllowingStateLoss()

            DeskWidgetHelper.addWidget(requireActivity(), DeskWidgetHelper.WidgetType.MIN_WEATHER.provider!!, DeskWidgetHelper.WidgetType.Weather)
        }

        // This requests the Weather widget but leaves the dialog open.
        binding.tvMore.click {
           DeskWidgetHelper.addWidget(requireActivity(), DeskWidgetHelper.WidgetType.Weather)
        }
    }

    object WeatherItemBinder {

        /**
         * pos is the row index, and isTomorrowFromToday decides how the first two rows are
         * labelled.
         */
        fun bindItem(
            context: Context,
            pos: Int,
            isTomorrowFromToday:Boolean,
            model: WeatherInfo?,
            rootView: LinearLayout,
            timeView: TextView,
            iconView: ImageView,
            temView: TextView,
        ) {
            // A missing model hides the whole row rather than leaving stale values in it.
            if (model == null) {
                rootView.isVisible = false
                return
            }

            // For example, pos 0 with isTomorrowFromToday true gives the today string and pos 1
            // gives tomorrow. With it false, pos 0 reads tomorrow and pos 1 uses the model's
            // weekday, as every position from 2 up always does.
            val dayShow = when (pos) {
                0 -> {
                    if (isTomorrowFromToday) {
                        context.getString(R.string.App_Date_Today)
                    } else {
                        context.getString(R.string.App_Date_Tomorrow)
                    }
                }

                1 -> {
                    if (isTomorrowFromToday) {
                        context.getString(R.string.App_Date_Tomorrow)
                    } else {
                        context.getString(model.showWeekDayResId)

                    }

                }

                else -> context.getString(model.showWeekDayResId)
            }
            // The row is made visible again because an earlier call with a null model may have
            // hidden this same view.
            rootView.isVisible = true
            timeView.text = dayShow
            iconView.setImageResource(model.resId)
            // A null main sets null text, which leaves the temperature view empty.
            temView.text = model.main?.rangTempDesOneUnit
        }
    }
}
