/*
 * Starts the safety map's city report in one of two ways, chosen by kind. Kind 0 opens the report
 * screen through reportLauncher, passing the current city, its coordinates, reportType and forCity
 * in a Bundle. Any other kind calls fetchCityReport on the passed NewsApiService with the same
 * city fields as a parameter map.
 */
package app.maps

import android.os.Bundle
import app.json.CityJsonSerializer
import app.user.NewsApiService
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity

class RepostClickHandler(
    val activity: SafetyMapActivity,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any?  = when (kind) {
0 -> {
        // The city is sent both as JSON and as separate lat and lon doubles.
        activity.reportLauncher.launch(Bundle().apply {
            putString(
                "KEY_CITY",
                CityJsonSerializer.toJson(activity.city),
            )
            putDouble(
                "KEY_LAT",
                activity.city.lat,
            )
            putDouble(
                "KEY_LON",
                activity.city.lng,
            )
            putInt(
                "KEY_REPORT_TYPE",
                activity.reportType,
            )
            putInt(
                "KEY_FOR_CITY",
                activity.forCity,
            )
            putString("KEY_FROM_EVENT", "FullRepost_Click")
        })
    }

else -> {
        // p1 must be a NewsApiService. Each value is read from the activity at call time, so it
        // reflects the current city and report type.
        val service = p1 as NewsApiService
        service.fetchCityReport(
    hashMapOf<String, Any>().also {
        it["city_id"] = activity.city.serviceCityId
        it["lat"] = activity.city.lat
        it["lon"] = activity.city.lng
        it["country"] = activity.city.iso
        it["admin_name"] = activity.city.stateNameAscii
        it["city_name"] = activity.city.cityNameAscii
        it["report_type"] = activity.reportType
        it["for_city"] = activity.forCity
    },
)
    }

}

}
