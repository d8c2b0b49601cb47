/*
 * Dispatches one of several unrelated actions on an untyped argument, chosen by kind. The actions
 * are map-to-model conversion, string and paragraph-type checks, a VIP notice reset, three SQLite
 * maintenance statements, a row count and a service call. Each branch casts its argument to the
 * type it needs, so an argument of the wrong type for its kind throws ClassCastException.
 */
package app.action

import android.view.View
import androidx.sqlite.SQLiteConnection
import app.location.CityLocator
import app.user.NewsApiService
import app.user.UserCenter
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.rsp.EarthquakeAffectedArea
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity

// One function object shared by several call sites; kind selects the action.
class ActionFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The cast only checks that the argument is a Map; the key and value types are
            // unchecked, so they are not verified here.
            0 -> EarthquakeAffectedArea.fromMap(p1 as Map<String, Any?>)
            1 -> p1 as String
            2 -> (p1 as ParagraphModel) is ParagraphModel.AddNewsDeskWidgetTipModel
            3 -> {
                p1 as Boolean
                // Only non-VIP users with a stored user can reach the reset, and the updated user
                // is saved before the notification settings are refreshed from it.
                if (!UserCenter.isVip()) {
                    UserCenter.getUser()?.let {
                        it.isVipNoticeNeedToReset()
                        if (it.isVipNoticeNeedToReset()) {
                            it.resetVipNoticeSwitch()
                            UserCenter.updateUser(it)
                            NewsNotificationSettingsActivity.updateNoticeSettings(it)
                        }
                    }
                }
                Unit
            }
            4 -> {
                (p1 as SQLiteConnection).prepare("UPDATE sqlite_sequence SET seq = 0 WHERE name='favor_news'").use { stmt -> stmt.step() }
                Unit
            }
            // Returns 0 when the query yields no row, and the Long count is narrowed to Int.
            5 -> (p1 as SQLiteConnection).prepare("SELECT COUNT(*) FROM news WHERE is_read = 0").use { stmt ->
                if (stmt.step()) stmt.getLong(0).toInt() else 0
            }
            6 -> {
                (p1 as SQLiteConnection).prepare("DELETE FROM news where news.is_history= 1").use { stmt -> stmt.step() }
                Unit
            }
            7 -> {
                (p1 as SQLiteConnection).prepare("DELETE FROM video_news").use { stmt -> stmt.step() }
                Unit
            }
            8 -> (p1 as NewsApiService).checkUsSafetyWarning()
            else -> {
                p1 as View
                CityLocator.CityLocatorHelper.sendLocationEvent(-1, "")
                Unit
            }
        }
    }
}
