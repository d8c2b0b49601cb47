/*
 * Toggles whether the user follows one news category. The stored preference list is read and
 * edited on the IO dispatcher, and a follow or unfollow event is logged. The resulting list is
 * then passed to the view model back on the caller's context.
 */
package app.settings

import com.telrenia.android.localnews.network.event.FollowCategoryEvent
import com.telrenia.android.localnews.network.rsp.NewsCategory
import app.user.UserCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FollowCategoryJob(val viewModel: PreferenceViewModel, val category: NewsCategory ) {

    suspend fun changeFollowNewsCategory() {
        val work = suspend {
            val isFollowed = PreferenceViewModel.isPreferred(category)
            @Suppress("UNCHECKED_CAST")
            val preferenceCategoryList = (UserCenter.getPreferenceCategoryList() as List<Int>?)
                ?.toMutableList()
                ?: mutableListOf()
            if (isFollowed) {
                // removeIf drops every copy of the id. For example, [3, 5, 5] with category 5
                // becomes [3] and logs "unfollow", while [3] with category 5 becomes [3, 5] and
                // logs "follow".
                preferenceCategoryList.removeIf { it == category.id }
                FollowCategoryEvent.onEvent(listOf(category.id), "unfollow")
            } else {
                preferenceCategoryList.add(category.id)
                FollowCategoryEvent.onEvent(listOf(category.id), "follow")
            }

            preferenceCategoryList
        }
        viewModel.updatePreferenceCategories(withContext(Dispatchers.IO) {
            work()
        })
    }

}
