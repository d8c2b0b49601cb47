/*
 * Loads news categories on the IO dispatcher, with CoroutineErrorHandler in the context, and posts
 * them to categoriesLiveData; the inner class queries the repository with true first and falls
 * back to false.
 */
package app.settings

import app.dimen.CoroutineErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CategoryRequestCoroutine(private val categoryManager: PreferenceViewModel) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO + CoroutineErrorHandler) {
            CategoryRequestInner(categoryManager).invoke()
        }
    }

    private class CategoryRequestInner(private val categoryManager: PreferenceViewModel) {

        suspend operator fun invoke() {
            val liveData = categoryManager.categoriesLiveData

            val localLocations = categoryManager.categoryRepository.loadCategories(true)
            // An empty first result triggers the second query, and that list is posted even when
            // it is also empty.
            if (localLocations.isNotEmpty()) {
                liveData.postValue(localLocations)
            } else {
                val customLocations = categoryManager.categoryRepository.loadCategories(false)
                liveData.postValue(customLocations)
            }
        }
    }
}
