/*
 * Lays out the search text switcher and refreshes its current text. It does nothing while the
 * binding or search views are null.
 */
package app.home

import app.binding.MainLocalBinding
import com.telrenia.android.localnews.ui.home.MainLocalFragment

internal class SearchUiStarter(private val fragment: MainLocalFragment) {
    suspend fun start() {
        fragment.binding?.searchLayout?.searchTextSwitcher?.run {
            initOnLayout()
            updateCurrentText()
        }
    }
}
