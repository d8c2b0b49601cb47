package app.user

import android.content.Context
import android.content.pm.PackageManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit client of [NewsApiService]. The server's address is a setting: the system
 * property [URL_SETTING], else the application's manifest meta-data of that name; with neither
 * there is no client, and requests fail as they do offline.
 */
object ApiClient {
    const val URL_SETTING = "localnews.api.url"

    fun create(context: Context): NewsApiService? {
        val url = System.getProperty(URL_SETTING) ?: context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(URL_SETTING)
            ?: return null
        return Retrofit.Builder()
            .baseUrl(if (url.endsWith("/")) url else "$url/")
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(FlowCallAdapterFactory())
            .build()
            .create(NewsApiService::class.java)
    }
}
