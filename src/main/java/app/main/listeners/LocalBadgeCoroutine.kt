/*
 * Shows the local-tab badge in the bottom navigation with the badge background color.
 */
package app.main.listeners

import androidx.core.content.ContextCompat
import app.location.CityLocator.CityLocatorHelper
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.MainActivity

internal suspend fun localBadgeCoroutine(activity: MainActivity) {
  activity.binding.bottomNavigation.getOrCreateBadge(R.id.navigation_local).run {
    // showMeBadge is true only when CityLocatorHelper.isModifiedFromMy() returns false.
    activity.showMeBadge = !CityLocatorHelper.isModifiedFromMy()
    backgroundColor = ContextCompat.getColor(activity, R.color.badge_background)
    isVisible = true
  }
}
