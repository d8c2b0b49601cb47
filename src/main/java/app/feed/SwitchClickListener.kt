/*
 * Handles two unrelated clicks chosen by type. Type 0 treats target as a city-list location
 * holder: it disables the location row, clears its text, shows the progress bar and calls
 * onCitySelected(true, null) on the adapter's listener. Any other type reads a Boolean from the
 * clicked view's tag. With network it hides the NoNetworkView and loads categories in the
 * activity's lifecycleScope; without, it sets pendingRecreate and opens the wireless settings
 * screen.
 */
package app.feed

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dimen.ViewUtils
import app.font.NoNetworkView
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity
import kotlinx.coroutines.launch

class SwitchClickListener(
    val type: Int,
    val target: Any,
    val owner: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                if (ViewUtils.isFastClick()) return
                val holder = target as CityListAdapter.LocationHolder
                holder.binding.locationLayout.isClickable = false
                val binding = holder.binding
                binding.tvLocation.text = null
                binding.pbLocation.visibility = View.VISIBLE
                (owner as CityListAdapter).cityListener.onCitySelected(true, null)
            }
            else -> {
                // The tag must hold a Boolean; the cast throws on null or any other type.
                val isHaveNet = v.tag as Boolean
                val activity = owner as NewsNotificationCategorySettingsActivity
                if (isHaveNet) {
                    (target as NoNetworkView).setVisibility(View.GONE)
                    activity.lifecycleScope.launch {
                        activity.loadCategories()
                    }
                } else {
                    activity.pendingRecreate = true
                    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    // Settings open only when some activity resolves the intent; pendingRecreate
                    // is set either way.
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }
}
