package app.home

import android.app.Activity
import android.content.Intent
import app.repository.weather.CategoryManager
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.ui.home.PreferenceActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A tapped category label: opens that category's news page (PreferenceActivity with the category
 * as JSON). An id the app does not know opens nothing.
 */
class ClassificationFetchTask(
    private val categoryId: Int,
    private val activity: Activity,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val category = CategoryManager.getCategoryById(categoryId) ?: return
        withContext(Dispatchers.Main) {
            activity.startActivity(
                Intent(activity, PreferenceActivity::class.java)
                    .putExtra("ex_data_key_news_category", f0_2.getGson().toJson(category))
            )
        }
    }
}
