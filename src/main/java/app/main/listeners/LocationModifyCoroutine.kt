/*
 * Calls setupMeBadge(0) for a location-modify event unless the event's isFromLocal flag is set.
 */
package app.main.listeners

import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.ui.MainActivity

internal suspend fun locationModifyCoroutine(it: LocationModifyOpenEvent, activity: MainActivity) {
  if (!it.isFromLocal) {
    activity.setupMeBadge(0)
  }
}
