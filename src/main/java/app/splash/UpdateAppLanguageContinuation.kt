/*
 * Sends the language as the app_lang field through updateUserInfo and reports the outcome on
 * resultLiveData. A success with code 0 posts the language, an error or a missing response posts
 * an empty string, and any other server code posts nothing.
 */
package app.splash

import app.user.NewsApiHolder.collectAll
import app.user.NewsApiHolder
import kotlinx.coroutines.CoroutineScope

// update app language
internal class UpdateAppLanguageContinuation(
    private val viewModel: NewGuideInterestViewModel,
    private val lang: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val data = hashMapOf("app_lang" to lang)
        val result = collectAll { updateUserInfo(data) }
        val rsp = result.response
        val error = result.error
        // result live data
        val resultLiveData = viewModel.resultLiveData
        if (error == null && rsp != null) {
            if (rsp.code == 0) {
                resultLiveData.postValue(lang)
            }
        } else {
            resultLiveData.postValue("")
        }
    }
}
