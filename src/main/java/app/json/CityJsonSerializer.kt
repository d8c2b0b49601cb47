package app.json

import com.android.billingclient.api.f0_2

/** JSON of the app's objects (cities, share parameters, news) through the app's one Gson. */
object CityJsonSerializer {

    @JvmStatic
    fun toJson(obj: Any?): String = f0_2.getGson().toJson(obj)

    /** The object [json] holds, as Gson answers it (null for a null or empty string, as callers of Gson expect). */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T = f0_2.getGson().fromJson(json, type)
}
