/*
 * Acts as a callback whose kind picks one of three jobs: building a favor-status request on a
 * NewsApiService, reading CityNews rows for a city name from city_news, or reacting to a tap on
 * the crime report page. The same param field serves as the request type, the row limit or the
 * tapped action, depending on kind.
 */
package app.newsdetail

import android.view.View
import app.dimen.Analytics
import app.user.NewsApiService
import com.telrenia.android.localnews.model.CityNews
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.ui.push.CrimeReportPushActivity
import androidx.room.util.getColumnIndexOrThrow
import s4.b_2

// kind 0: favor status request, kind 1: city news query, otherwise: click on the crime report page
class CrimeReportHandler(private val param:Int,
    private val kind: Int,
    private val payload: Any?
): (Any?) -> Any? {

    /**
     * Kind 2 with the activity as payload routes invoke to the click branch, which casts payload
     * back to CrimeReportPushActivity.
     */
    constructor(param:Int,activity: CrimeReportPushActivity) : this(param,2, activity)

    override fun invoke(p1: Any?): Any? {
        when(kind) {
            0 -> return (p1 as NewsApiService ).checkFavorStatus(CommonNewsIdReq(payload as Long?,param))
            1 -> {
                val cityName = payload as String
                val _connection = p1 as b_2
                // cityName and param are passed with argument indices 1 and 2, the order of the
                // city_name and LIMIT placeholders in this SQL.
                val _stmt = _connection.s0("SELECT * FROM city_news WHERE city_name =? LIMIT ?")
                try {
                    var _argIndex: Int = 1
                    _stmt.l(_argIndex, cityName)
                    _argIndex = 2
                    _stmt.b(_argIndex, param.toLong())
                    // getColumnIndexOrThrow fails at once if any of the four columns is missing
                    // from the result.
                    val _columnIndexOfNewsId: Int = getColumnIndexOrThrow(_stmt, "news_id")
                    val _columnIndexOfCityName: Int = getColumnIndexOrThrow(_stmt, "city_name")
                    val _columnIndexOfResId: Int = getColumnIndexOrThrow(_stmt, "res_id")
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _result = mutableListOf<CityNews>()

                    while (_stmt.q0()) {
                        val _tmpNewsId: Long
                        _tmpNewsId = _stmt.getLong(_columnIndexOfNewsId)
                        val _tmpCityName: String
                        _tmpCityName = _stmt.c0(_columnIndexOfCityName)
                        val _tmpResId: Int
                        // res_id is read as a Long and narrowed to Int for the CityNews
                        // constructor.
                        _tmpResId = _stmt.getLong(_columnIndexOfResId).toInt()
                        val _item = CityNews(_tmpNewsId, _tmpCityName, _tmpResId)
                        _item.id = _stmt.getLong(_columnIndexOfId)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                (p1 as View?).apply {
                    val argCheck = param
                    val activityCheck = payload as CrimeReportPushActivity
                    // param 1 switches the activity to Blank mode and refreshes it; param 2 logs
                    // the map click and opens the map; other values do nothing.
                    if (argCheck == 1) {
                        activityCheck.setMode("Blank")
                        activityCheck.refresh()
                    }
                    if (argCheck == 2) {

                        Analytics.logEvent("Sum_CrimeMap_ActivityClick")
                        activityCheck.openMap()
                    }

                }
            }

        }
        return Unit
    }

}
