package app.home

import android.view.KeyEvent
import android.view.View
import com.telrenia.android.localnews.ui.home.CitySearchFragment

/** The city search box's Enter key: searches the typed text at once and closes the keyboard. */
class CitySearchKeyListener(private val fragment: CitySearchFragment) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_ENTER) return false
        if (event?.action == KeyEvent.ACTION_UP) {
            fragment.searchCity(fragment.binding?.inputCityKey?.text?.toString().orEmpty())
            fragment.activity?.let { app.dimen.ViewUtils.hideKeyboard(it) }
        }
        return true
    }
}
