package push2

import android.app.Notification
import android.content.pm.ShortcutManager
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.delay

/**
 * Removes the conversation shortcut of a message-style push one second after it was shown.
 */
internal suspend fun shortcutCleanupCoroutine(notification: Notification) {
    try {
        // If cancelled during the delay, it returns early and leaves the shortcut in place.
        delay(1000)
    } catch (throwable: Throwable) {
        return
    }
    try {
        NewsApplication.getContext().getSystemService(ShortcutManager::class.java)
            ?.removeDynamicShortcuts(listOf(notification.shortcutId))
    } catch (ignored: Throwable) {
    }
}
