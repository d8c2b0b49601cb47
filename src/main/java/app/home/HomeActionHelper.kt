package app.home

import android.appwidget.AppWidgetManager
import android.content.Intent
import com.telrenia.android.localnews.NewsApplication

/** Actions of the home screen that reach outside the app: the desktop widgets. */
object HomeActionHelper {

    /**
     * Asks every desktop widget of the app that the user has placed to draw itself again (as after
     * a city change, when their cached content is gone); with [force] the providers are asked even
     * when no widget of theirs is placed.
     */
    suspend fun refreshDesk(force: Boolean) {
        val context = NewsApplication.getContext()
        val manager = AppWidgetManager.getInstance(context) ?: return
        for (info in manager.installedProviders) {
            if (info.provider.packageName != context.packageName) continue
            val ids = manager.getAppWidgetIds(info.provider)
            if (ids.isEmpty() && !force) continue
            context.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }
    }
}
