/*
 * A switch listener for the dark mode menu item. Each change first blocks clicks on the switch and
 * turns off automatic day/night mode. Logging, saving the choice to MMKV and posting a
 * DayNightEvent happen only when the change came from a press, so a change made in code skips
 * them. Each try block catches its own failure, so the next step and the delayed re-enable still
 * run. One second later, clicks are allowed again on the main dispatcher.
 */
package app.font

import android.widget.CompoundButton
import app.dimen.Analytics
import app.dimen.AppDispatchers
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.widget.MenuItemView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DarkModeCheckListener(val menuItem: MenuItemView) :
  CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    menuItem.binding.switchCompat.isClickable = false
    AppConfig.autoDayNightMode = false
    if (buttonView.isPressed) {
      if (isChecked)
        Analytics.logEvent("Me_DarkMode_Open_Click", "From", "Me")
      else
        Analytics.logEvent("Me_DarkMode_Close_Click", "From", "Me")
      try {
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("DAY_NIGHT_MODE", isChecked)
      } catch (e: Exception) {
        e.toString()
      }
      try {
        val event = DayNightEvent(isChecked)
        val eventViewModel = ViewModelStoreHolder.eventViewModel
        // When the shared event view model is null, no event is posted.
        eventViewModel?.postEvent(false, DayNightEvent::class.java.name, event)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    AppDispatchers.main.launch {
      delay(1000)
      menuItem.binding.switchCompat.isClickable = true
    }
  }

}
