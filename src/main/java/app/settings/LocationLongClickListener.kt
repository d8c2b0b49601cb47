/*
 * Long-click listener for the location screen.
 */
package app.settings

import android.view.View
import com.telrenia.android.localnews.ui.settings.LocationActivity

class LocationLongClickListener(
    private val activity: LocationActivity,
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        activity.supportFragmentManager
        // Returning false leaves the long click unconsumed, so it passes on.
        return false
    }
}
