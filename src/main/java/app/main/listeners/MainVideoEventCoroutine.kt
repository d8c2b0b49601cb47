/*
 * Posts a CandidateLoader for the event's news id to the bottom navigation, so it runs later on
 * the main thread.
 */
package app.main.listeners

import com.telrenia.android.localnews.core.eventbus.OpenMainVideoEvent
import com.telrenia.android.localnews.ui.MainActivity

internal suspend fun mainVideoEventCoroutine(activity: MainActivity, it: OpenMainVideoEvent) {
  val newsId = it.newsId
  activity.binding.bottomNavigation.post(CandidateLoader(activity, newsId, false))
}
