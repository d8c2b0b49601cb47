package app.settings

import app.dimen.CoroutineErrorHandler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dimen.CacheStore
import app.repository.weather.CategoryManager
import scope.ScopeFactory
import app.user.UserCenter
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreferenceViewModel : ViewModel() {

    val categoryRepository = CategoryManager()

    val categoriesLiveData: MutableLiveData<List<NewsCategory>> = MutableLiveData()

    private var locationIds: MutableList<Int> = mutableListOf()

    val resultLiveData: MutableLiveData<Boolean> = MutableLiveData()

    val syncLiveData: MutableLiveData<Boolean> = MutableLiveData()

    companion object {
        // A null category, or no stored preference list, counts as not preferred.
        fun isPreferred(category: NewsCategory?): Boolean {
            if (category == null) return false
            return UserCenter.getPreferenceCategoryList()?.contains(category.id) ?: false
        }
    }

    /** Whether the page's category is among the user's preferences; the category page sets its follow label from it. */
    val followStateLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /** Posts whether [category] is among the user's preferences (the category page asks when it opens). */
    suspend fun loadFollowState(category: NewsCategory?) = followStateLiveData.postValue(isPreferred(category))

    /** Follows [category] when it is not among the user's preferences, else unfollows it. */
    suspend fun follow(category: NewsCategory) = FollowCategoryJob(this, category).changeFollowNewsCategory()

    fun updatePreferenceCategories(ids: List<@JvmSuppressWildcards Int>) {
        // Read the cached auth model JSON and parse it; any failure yields null
        val model = (try {
            var json = ""
            try {
                val cached = MMKV.defaultMMKV().decodeString("key_auth_model")
                if (cached != null) {
                    json = cached
                }
            } catch (e: Exception) {
                e.toString()
            }
            f0_2.getGson().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }) as AuthModel?

        var saved = false
        if (model != null) {
            // Runs only when the cached user already has a preference list. The ids replace its
            // contents in place, then the model is saved. The user and visible-config caches are
            // reset so getVisibleConfig rebuilds from the saved model.
            model.user.preferenceCategories?.run {
                clear()
                addAll(ids)
                CacheStore.put(model, "key_auth_model")
                UserCenter.clearUserCache()
                UserCenter.cachedVisibleConfig = null
                UserCenter.loadVisibleConfig()
                saved = true
            }
        }
        // Posted true only when the cached model was read and its preference list saved.
        resultLiveData.postValue(saved)
        // SyncCategoryJob runs in the background after the local update and reports through
        // syncLiveData, not resultLiveData.
        ScopeFactory.create(Dispatchers.IO, Dispatchers.IO, CoroutineErrorHandler).launch {
            SyncCategoryJob(syncLiveData).syncCategory()
        }
    }
}
