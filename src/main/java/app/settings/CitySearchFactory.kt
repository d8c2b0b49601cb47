/*
 * Returns one object chosen by caseIndex. A value of 0 builds a CityListAdapter. Any other value
 * shows locationHelper as a SearchCityNoFindDialog and returns that call's result.
 */
package app.settings

import app.feed.CityListAdapter
import com.telrenia.android.localnews.ui.dialog.SearchCityNoFindDialog
import com.telrenia.android.localnews.ui.settings.CitySearchActivity

class CitySearchFactory(private val activity: CitySearchActivity, private val caseIndex: Int) : () -> Any {

    override fun invoke(): Any {

        return when (caseIndex) {
            0 -> CityListAdapter(false, activity, activity.resultMode)
            else -> (activity.locationHelper as SearchCityNoFindDialog).showDialog(activity.supportFragmentManager)
        }
    }
}
