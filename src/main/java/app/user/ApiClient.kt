package app.user

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit client of [NewsApiService]. The server's address is a setting: the system
 * property [URL_SETTING], else the application's manifest meta-data of that name; with neither
 * there is no client, and requests fail as they do offline. Each request carries the app's versionCode as a header.
 */
object ApiClient {
    const val URL_SETTING = "localnews.api.url"

    fun create(context: Context): NewsApiService? {
        val url = System.getProperty(URL_SETTING) ?: context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(URL_SETTING)
            ?: return null
        // every request names the app's version (the update check reads it)
        val version = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        return Retrofit.Builder()
            .baseUrl(if (url.endsWith("/")) url else "$url/")
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("versionCode", version.toString()).build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(FlowCallAdapterFactory())
            .build()
            .create(NewsApiService::class.java)
    }
}
