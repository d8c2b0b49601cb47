/*
 * Fetches the editor's choice news and stores it in the view model's deepLinkNews.
 */
package app.home

import com.telrenia.android.localnews.network.req.editorchoice.EditorChoiceReq

internal class ForYouEditorChoiceTask(private val viewModel: NewsViewModel) {
    suspend fun run() {
        viewModel.deepLinkNews = EditorChoiceReq.getEditorChoiceNews()
    }
}
