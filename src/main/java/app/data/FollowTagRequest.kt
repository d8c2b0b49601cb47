package app.data

import app.user.NewsApiService
import com.telrenia.android.localnews.model.UserNewsTag
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * The request that follows ([type] 1) or unfollows ([type] 2) the tags of [tags] for the user;
 * [kind] is the request's case (0, the only one made: NewsTagRepository.followTag).
 */
class FollowTagRequest(
    private val type: Int,
    private val kind: Int,
    private val tags: List<UserNewsTag>,
) : (NewsApiService) -> Flow<BaseResponse<Any>> {
    override fun invoke(api: NewsApiService): Flow<BaseResponse<Any>> =
        api.followTag(hashMapOf("type" to type, "tagList" to tags.map { it.tag }))
}
