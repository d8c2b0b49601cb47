package app.city

import app.dimen.ViewUtils
import com.telrenia.android.localnews.ui.home.CitySearchFragment

/**
 * A city page's delayed step. Kind 11, the city search: 300 ms after the "city not found" feedback was sent and its
 * fields cleared (ActionInvoker 8), the keyboard the user typed with is put away.
 */
class FragmentAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            11 -> {
                val activity = (target as CitySearchFragment).activity ?: return
                ViewUtils.hideKeyboard(activity)
            }
        }
    }
}
