/*
 * Suspending block that asks the repository to mark the given list unread, then posts true to
 * unReadMarked, which postValue allows off the main thread.
 */
package app.news.viewmodel

import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

class MarkUnReadCoroutine(
    private val viewModel: ReadNewsViewModel,
    private val list: ArrayList<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.repository.markNewsUnRead(list)
        viewModel.unReadMarked.postValue(true)
    }
}
