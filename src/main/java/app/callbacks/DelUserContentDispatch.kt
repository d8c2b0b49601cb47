/*
 * Runs the delete request through NewsApiHolder.collectAll, passing its receiver as the service;
 * the caller reads response and error from the returned result.
 */
package app.callbacks

import app.user.NewsApiHolder.collectAll
import app.user.NewsApiHolder
import com.telrenia.android.localnews.ui.dialog.DelUserContentDialog

class DelUserContentDispatch(private val dialog: DelUserContentDialog) {
    suspend operator fun invoke() = NewsApiHolder.collectAll {
        DelUserContentRequest(dialog).invoke(this)
    }
}
