package com.telrenia.android.localnews.weather.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.binding.ViewWeatherItemBinding
import app.weather2.WeatherItemClickListener
import com.telrenia.android.localnews.R

/**
 * One value of the weather detail page (rain, UV, visibility, humidity, dew point, pressure): its
 * title and unit from the layout, the value the page sets as [indexValue], and a tip explaining
 * the value that a tap on the title row shows.
 */
class WeatherItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: ViewWeatherItemBinding =
        ViewWeatherItemBinding.inflate(LayoutInflater.from(context), this, true)

    private val tips: String?

    /** The value shown; its unit stays as the layout or the page set it. */
    var indexValue: String? = null
        set(value) {
            field = value
            binding.index.text = value
        }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.WeatherItem)
        binding.title.text = ta.getString(R.styleable.WeatherItem_weather_item_title)
        binding.unit.text = ta.getString(R.styleable.WeatherItem_weather_item_unit)
        tips = ta.getString(R.styleable.WeatherItem_weather_item_tips)
        ta.recycle()
        binding.info.setOnClickListener(WeatherItemClickListener(this))
    }

    /** Shows the item's tip in a popup below [anchor]; a tap outside closes it. */
    fun showQaTips(context: Context, anchor: View) {
        if (tips.isNullOrEmpty() || anchor.windowToken == null) return
        val text = TextView(context).apply {
            text = tips
            setPadding(24, 16, 24, 16)
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.DKGRAY)
        }
        PopupWindow(text, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            showAsDropDown(anchor)
        }
    }
}
