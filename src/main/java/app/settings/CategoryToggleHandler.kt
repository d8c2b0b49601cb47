/*
 * Toggles one news category in the settings screen and refreshes its list. Each call marks the
 * activity as changed and edits activity.categoriesByTop in place, first under
 * activity.allCategory and then under the first entry whose categoryTopId matches. If no entry
 * matches, it adds a new one-item entry. It then hands the whole map to the adapter, so the
 * adapter always receives the mutated map.
 */
package app.settings

import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import app.dimen.Analytics

/**
 * Implemented as a function type, so an instance can be passed directly as a (category, checked)
 * listener.
 */
class CategoryToggleHandler(
    private val activity: PreferenceSettingsActivity,
    private val topCategories: ArrayList<NewsTopCategory>
) : (NewsCategory, Boolean) -> Unit {

    override fun invoke(
        category: NewsCategory,
        checked: Boolean
    ) {
        val tag = PreferenceSettingsActivity.INITIAL_INDEX
        category.toString()


        // 标记有更改
        activity.hasChanges = true

        // 更新本地数据
        val categoriesMap = activity.categoriesByTop
        // Starts as activity.allCategory and is used as the key for the new entry at the end,
        // unless the unchecked path replaces it.
        var targetTopCategory: NewsTopCategory? = activity.allCategory

        // 在现有分类中查找并更新

        if (categoriesMap.containsKey(targetTopCategory)) {
            val list = categoriesMap[targetTopCategory]
            if (checked) {
                list?.add(category)

                Analytics.logEvent("${category.id}_${category.name}")

            } else {
                list?.remove(category)
            }
        }

        // 检查列表中是否有相同categoryTopId的分类
        var foundExisting = false
        // An explicit iterator is used so that an entry left empty can be removed while iterating
        // without a ConcurrentModificationException.
        val iterator = categoriesMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // Only the first matching entry is changed, because of the break. Checking removes the
            // category from that entry and unchecking adds it, the opposite of the allCategory
            // branch above.
            if (entry.key.categoryTopId == category.categoryTopId) {
                if (checked) {
                    entry.value.remove(category)
                    // Example: checking a category whose list was [category] leaves an empty list,
                    // so the whole entry is dropped.
                    if (entry.value.isEmpty()) {
                        iterator.remove()
                    }
                } else {
                    entry.value.add(category)
                }
                foundExisting = true
                break
            }
        }

        // 没找到相同categoryTopId的分类时，创建新分类项
        if (!foundExisting) {
            if (!checked) {
                targetTopCategory = null
                // There is no break, so the last top category with a matching id wins. If none
                // matches, the target stays null and nothing is added.
                for (topCategory in topCategories) {
                    if (category.categoryTopId == topCategory.categoryTopId) {
                        targetTopCategory = topCategory
                    }
                }
            }
            val newCategories =
                arrayListOf(category)

            // When checked, the target is still allCategory, so the one-item list is stored under
            // that key.
            if (targetTopCategory != null) {
                categoriesMap[targetTopCategory] = newCategories
            }
        }

        //刷新列表
        activity.adapter.submitCategories(categoriesMap)
    }
}
