/*
 * Waits three seconds, then on the main thread sends the activity to its main screen unless
 * pendingMainNavigation is already set. AdCallback's show and completion events set that flag,
 * which skips this delayed navigation.
 */
package app.splash

import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ShowSupplementInsertCoroutine(private val activity: NewGuideLocationActivity) {
    suspend fun invokeSuspend() {
        delay(3000L)
        withContext(Dispatchers.Main) {
            ShowInsertAdCoroutine(activity).invokeSuspend()
        }
    }

    class ShowInsertAdCoroutine(private val activity: NewGuideLocationActivity) {
        fun invokeSuspend() {
            if (!activity.pendingMainNavigation) {
                activity.navigateToMain()
            }
        }
    }
}
