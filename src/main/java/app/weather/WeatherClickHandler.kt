/*
 * kind picks the behaviour. Kind 0 treats the argument as an anchor view and shows a temperature
 * unit popup with Fahrenheit and Celsius entries below it. Any other kind expects a Boolean and
 * refreshes the activity's notification permission state.
 */
package app.weather

import android.view.View
import app.dimen.Analytics
import app.dispatch4.UiEventHandler2
import app.popup.CommonToolbarPop
import app.popup.MenuAction
import app.popup.ToolbarPopMenu
import app.popup.WeatherUnitMenuAction
import app.res2.StringRes
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity

class WeatherClickHandler(
    val activity: WeatherDetailActivity,
    val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * Both branches cast p1 without checking first, so a wrong argument type throws.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val view = p1 as View
                val onClickLister = UiEventHandler2(activity, 4)
                // The click is logged before the finishing check, so it is counted even when no
                // popup follows.
                Analytics.logEvent("Weather_Setting_Click")
                // This returns early before any menu objects are built for an activity that is
                // closing.
                if (activity.isFinishing) return
                val menuList = ArrayList<ToolbarPopMenu>()
                menuList.add(
                    ToolbarPopMenu(
                        activity.getString(StringRes.App_Weather_Unit_F),
                        menu = MenuAction.MENU_WEATHER_FAHRENHEIT
                    )
                )
                menuList.add(
                    ToolbarPopMenu(
                        activity.getString(StringRes.App_Weather_Unit_C),
                        menu = MenuAction.MENU_WEATHER_CENTIGRADE
                    )
                )
                // The chosen unit is handled by WeatherUnitMenuAction, which gets the activity and
                // a UiEventHandler2 to pass on.
                val menuAction =
                    WeatherUnitMenuAction(
                        activity,
                        onClickLister
                    )
                val toolbarPop =
                    CommonToolbarPop(
                        activity,
                        menuList,
                        menuAction
                    )
                // The state is checked again just before showing, because a popup attached to a
                // finishing or destroyed activity's window can throw.
                if (activity.isFinishing || activity.isDestroyed) return
                toolbarPop.showBelow(view)
            }
            else -> {
                // The cast only enforces the type; the Boolean value itself is not used.
                p1 as Boolean
                activity.updatePermissionNotice()
            }
        }
    }
}
