/*
 * Long-click listener for a CitySearchFragment; it returns false, so the long click is not
 * consumed and normal handling continues.
 */
package app.home

import android.view.View
import com.telrenia.android.localnews.ui.home.CitySearchFragment

class CitySearchLongClickListener(
    val activity: CitySearchFragment,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        activity.childFragmentManager
        return false
    }
}
