package com.telrenia.android.localnews.network.req

import androidx.lifecycle.ViewModel
import app.user.NewsApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

/** Asks for the posts of a subject, for the subject page's view model. */
class SubjectNewsRequest(private val viewModel: ViewModel, private val subjectId: Long) :
    (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>>? {
    override fun invoke(api: NewsApiService): Flow<BaseResponse<PageResponse<News>>>? =
        api.fetchUgcBySubject(hashMapOf<String, Any>("subject_id" to subjectId))
}
