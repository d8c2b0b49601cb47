/*
 * Picks the delete endpoint by object type: a post goes to deleteUgcContent and every other type
 * to deleteElectionContent, each sending the news id as a string under the key news_id.
 */
package app.callbacks

import app.user.NewsApiService
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.dialog.DelUserContentDialog

class DelUserContentRequest(private val dialog: DelUserContentDialog) {
    suspend operator fun invoke(service: NewsApiService) = if (dialog.objType == ObjTypeEnum.Post.type) {
        service.deleteUgcContent(hashMapOf("news_id" to dialog.newsId.toString()))
    } else {
        service.deleteElectionContent(hashMapOf("news_id" to dialog.newsId.toString()))
    }
}
