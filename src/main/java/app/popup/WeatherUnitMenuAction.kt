/*
 * Applies a temperature unit chosen from the weather menu, with Fahrenheit as 0 and Centigrade as
 * 1. Each branch logs analytics, calls WeatherConst.changeUnit, stores the code in MMKV and then
 * passes the same code to onUnitSelected.
 */
package app.popup

import app.dispatch4.UiEventHandler2
import app.location.CityLocator2
import app.dimen.Analytics
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import app.ui.base.BaseDialogActivity

class WeatherUnitMenuAction(private val activity: BaseDialogActivity<*>, private val onUnitSelected:UiEventHandler2):
    CommonToolbarPop.OnMenuItemClickListener {

    override fun onMenuItemClick(menu: MenuAction) {
        if (activity.isFinishing) return

        when (menu) {
            MenuAction.MENU_WEATHER_FAHRENHEIT -> {
                Analytics.logEvent("Weather_Setting_Fahrenheit_Click")
                WeatherConst.changeUnit(0)

                // The key ends with the detected country code, so each country keeps its own
                // stored unit.
                val key = "weather_unit_type" + CityLocator2.detectCountryCode()
                try {
                    MMKV.defaultMMKV()
                        .encode(key, 0)
                }catch (e: Exception){
                    // A storage failure is swallowed; the in-memory unit has already changed and
                    // onUnitSelected still runs.
                    e.toString()
                }
                onUnitSelected(0)
            }
            MenuAction.MENU_WEATHER_CENTIGRADE -> {
                Analytics.logEvent("Weather_Setting_Centigrade_Click")
                WeatherConst.changeUnit(1)
                val key = "weather_unit_type" + CityLocator2.detectCountryCode()
                try {
                    MMKV.defaultMMKV()
                        .encode(key, 1)
                }catch (e: Exception){
                    e.toString()
                }

                onUnitSelected(1)
            }
            else -> {}
        }
    }
}
