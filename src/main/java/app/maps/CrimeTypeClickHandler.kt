/*
 * Handles a tap on a crime type in the safety map. It reads the top category at the tapped index
 * and logs it. When the category differs from the activity's current categoryKey, it stores the
 * category, updates the type label and reloads the map data.
 */
package app.maps

import app.dimen.Analytics
import com.telrenia.android.localnews.network.req.CrimeTopCategory
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class CrimeTypeClickHandler(
    val categories: ArrayList<CrimeTopCategory>,
    val useLocalizedNames: Ref.BooleanRef,
    val activity: SafetyMapActivity,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any?  {
        p1 as Int
        val category = categories[p1]
        val categoryName = category.topCategory
        val displayName = category.name
        Analytics.logEvent("CrimeMap_Type_Click", "Event", categoryName)
        // Tapping the type that is already selected does nothing beyond the analytics event.
        if (activity.categoryKey != categoryName) {
            activity.categoryKey = categoryName
            // With localized names on, a category missing from topCategoryLabels shows an empty
            // label; otherwise the category's own name is shown.
            val typeName = if (useLocalizedNames.element) CrimeMapLabels.topCategoryLabels[categoryName]
                ?.let { activity.getString(it) } ?: "" else displayName
            activity.binding.tvType.text = typeName
            activity.loadData()
        }
        return Unit
    }
}
