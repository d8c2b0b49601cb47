/*
 * Dismisses the given popup from a new main-dispatcher coroutine.
 */
package app.popup

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

fun closePop(pop: DeepLinkNewsPop) {
    MainScope().launch {
        pop.dismiss()
    }
}
