package app.settings

import android.view.View
import com.telrenia.android.localnews.ui.settings.CitySearchActivity

/**
 * Holds only the activity; a long press changes nothing in it.
 */
class CitySearchLongClickListener(private val activity: CitySearchActivity) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {

        // Only the fragment manager is looked up; nothing is shown and the click is not consumed.
        activity.supportFragmentManager

        return false
    }
}
