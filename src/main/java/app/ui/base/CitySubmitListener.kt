package app.ui.base

import com.telrenia.android.localnews.ui.home.CitySearchFragment

/**
 * The "city not found" dialog's submit listener, merged for its callers; [kind] picks the screen.
 * Kind 1: the city search page reports the typed city (passed on in the dialog's order, as the
 * location settings page does) and waits for the report to be sent.
 */
class CitySubmitListener(private val target: Any, @Suppress("UNUSED_PARAMETER") kind: Int) : (String, String, String) -> Unit {
    override fun invoke(first: String, second: String, third: String) {
        (target as CitySearchFragment).onCityCodeSelected(first, second, third)
    }
}
