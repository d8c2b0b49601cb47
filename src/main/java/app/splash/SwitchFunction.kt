/*
 * Packs several unrelated one-argument functions into a single Function1, with caseId fixed at
 * construction choosing which body invoke runs. Each case casts p1 to its own type, so a
 * mismatched argument throws ClassCastException. Cases 0 and 3 call the API service, 1 parses a
 * string, 2 reads a throwable's message, and 4 and 5 delete database rows. Any other caseId
 * persists a nullable city. Cases 2, 4, 5 and the default return Unit.
 */
package app.splash

import androidx.sqlite.SQLiteConnection
import app.dimen.Analytics
import app.location.CityLocator
import app.user.NewsApiService
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.rsp.EarthquakeAffectedArea

// Several small functions in one class, chosen by caseId
internal class SwitchFunction(private val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            // The campaign id from Analytics is sent as campaign_id.
            0 -> (p1 as NewsApiService).fetchUserInfo(HashMap<String, Any>().apply { put("campaign_id", Analytics.getCampaignId()) })
            1 -> EarthquakeAffectedArea.parse(p1 as String)
            2 -> {
                (p1 as Throwable).message
                Unit
            }
            3 -> (p1 as NewsApiService).fetchAdConfig()
            4 -> {
                val stmtDel = (p1 as SQLiteConnection).prepare("DELETE FROM headlines_news")
                try {
                    stmtDel.step()
                } finally {
                    // The finally block closes the statement even when step throws.
                    stmtDel.close()
                }
                Unit
            }
            5 -> {
                // This deletes the 500 rows with the lowest ids, for example ids 1–500 out of
                // 1–800. When fewer than 500 rows exist, all of them are removed.
                val stmtDel = (p1 as SQLiteConnection).prepare("DELETE FROM pop_recommend_news WHERE id IN (SELECT id FROM pop_recommend_news ORDER BY id ASC LIMIT ?)")
                try {
                    stmtDel.bindLong(1, 500)
                    stmtDel.step()
                } finally {
                    stmtDel.close()
                }
                Unit
            }
            else -> {
                // A null city makes this case a no-op that still returns Unit.
                val city = p1 as City?
                if (city != null) {
                    CityLocator.helper.persistCity(city, true, false)
                }
                Unit
            }
        }
    }
}
