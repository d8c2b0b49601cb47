/*
 * Suspending block that asks the repository to mark the given list of videos unread, then posts
 * true to unVideoReadMarked, which postValue allows off the main thread.
 */
package app.news.viewmodel

import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

class MarkUnVideoReadCoroutine(
    private val viewModel: ReadNewsViewModel,
    private val list: ArrayList<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.repository.markVideoUnRead(list)
        viewModel.unVideoReadMarked.postValue(true)
    }
}
