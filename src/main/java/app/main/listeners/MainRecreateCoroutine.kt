/*
 * Suspending wrapper that recreates the activity, which destroys and rebuilds the current
 * instance.
 */
package app.main.listeners

import com.telrenia.android.localnews.ui.MainActivity

internal suspend fun mainRecreateCoroutine(activity: MainActivity) {
  activity.recreate()
}
