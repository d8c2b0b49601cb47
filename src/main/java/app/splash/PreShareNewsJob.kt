/*
 * Reads an incoming share link and turns it into launch extras for the splash screen. run takes
 * share parameters from the encrypted args query first. Failing that, it asks the server to
 * resolve the code query. When both queries are empty, the App Links target_url supplies them. A
 * news share starts a full-content load handled by SplashLaunchHandler, while an activity share
 * only tags the intent. NewsSaveJob looks up the stored row for the news and writes the ids and
 * type into the same intent.
 */
package app.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.dimen.Analytics
import app.json.CityJsonSerializer
import app.localnews.util.AppUtils
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.optimobi.ads.admanager.log.ThrowableLogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class PreShareNewsJob(private val intent: Intent, private val uri: Uri, private val activity: SplashActivity) {
    suspend fun run() {
        val scheme = uri.scheme
        val host = uri.host
        val path = uri.path
        Log.e("preShareNews", "uri=$uri,scheme=$scheme,host=$host,path=$path")
        if (uri.scheme != "sharenews" || uri.host != activity.packageName) {
            if (uri.scheme != "https" || uri.host != "www.share-link.example" || uri.path?.startsWith(
                    "/share/2010017"
                ) != true) {
                return
            }
        }
        try {
            var uriArgs = uri.getQueryParameter("args") ?: ""
            var uriCode = uri.getQueryParameter("code") ?: ""
            Log.e("preShareNews", "uri args=$uriArgs | code=$uriCode")
            var mJsonObject: JSONObject? = null
            // The App Links fallback is used only when args and code are both empty or the literal
            // text "null".
            if (uriArgs.isEmpty() || "null" == uriArgs) {
                if (uriCode.isEmpty() || "null" == uriCode) {
                    Log.e("preShareNews", "uri args and code isEmpty")
                    // Fall back to the link carried in the App Links data
                    val appLinkData: Bundle? = intent.getBundleExtra("al_applink_data")
                    if (appLinkData != null) {
                        var targetUrl = appLinkData.getString("target_url") ?: ""
                        // getQueryParameter decodes '+' as a space, so literal plus signs are
                        // escaped first to keep them in the values.
                        targetUrl = targetUrl.replace("+", "%2B")
                        Log.e("preShareNews", "targetUrl : $targetUrl")
                        uriArgs = Uri.parse(targetUrl).getQueryParameter("args") ?: ""
                        uriCode = Uri.parse(targetUrl).getQueryParameter("code") ?: ""
                        Log.e("preShareNews", "targetUrl args : $uriArgs | code : $uriCode")
                    }
                }
            }
            if (uriArgs.isNotEmpty()) {
                val decryptText = AppUtils.decryptAes(uriArgs)
                Log.e("preShareNews", "args=$decryptText")
                try {
                    // A parse failure leaves mJsonObject null, which lets the server lookup by
                    // code run next.
                    mJsonObject = JSONObject(decryptText)
                } catch (throwable: Throwable) {
                }
            }
            // The server is asked only when args produced no object and a code exists.
            if (mJsonObject == null && uriCode.isNotEmpty()) {
                Log.e("preShareNews", "code=$uriCode")
                // Resolve the share code to its parameters on the server
                val response = withContext(Dispatchers.IO) {
                    NewsApiHolder.collectAll {
                        fetchShareInfoByCode(hashMapOf("code" to uriCode))
                    }
                }.response
                val param = response?.data?.param
                if (param != null) {
                    try {
                        // The response param is serialized and reparsed so both sources give the
                        // same JSONObject type.
                        mJsonObject = JSONObject(CityJsonSerializer.toJson(param))
                    } catch (throwable: Throwable) {
                    }
                }
            }
            Log.e("preShareNews", "jsonObject=$mJsonObject")
            if (mJsonObject != null) {
                // If type is "activity" or the path contains /activity, only the source tag 100024
                // is added and no news is loaded.
                if (mJsonObject.optString("type") != "activity" && uri.path?.contains(
                        "/activity"
                    ) != true) {
                    val newsStrId = mJsonObject.optString("news_id")
                    Log.e("preShareNews", "newsStrId=$newsStrId")
                    Analytics.logEvent("FB_Share")
                    activity.reportDeepLinkSource("Share")
                    // An empty news_id gives -1 and skips the load. A non-numeric one throws
                    // NumberFormatException, which the outer catch handles.
                    val newsId = if (newsStrId.isNotEmpty()) newsStrId.toLong() else -1L
                    if (newsId != -1L) {
                        // optInt returns 0 when obj_type is missing.
                        val objType = mJsonObject.optInt("obj_type")
                        NewsLoadService.getFullContentNews(
                            newsId,
                            objType,
                            SplashLaunchHandler(activity, intent, newsId, objType)
                        )
                    }
                } else {
                    intent.putExtra("intent_param_from", 100024)
                }
            }
        } catch (throwable: Throwable) {
            // Any failure is only logged, and run returns normally with whatever extras were set
            // before the error.
            throwable.printStackTrace()
            Log.e("preShareNews", "error : ${ThrowableLogHelper.exception(throwable)}")
        }
    }

    /**
     * Completes a news share by putting the source tag 100019, the news id, the local row id and
     * the object type into the launch intent.
     */
    class NewsSaveJob(private val activity: SplashActivity, private val intent: Intent, private val newsId: Long, private val objType: Int, private val news: News) {
        suspend fun run() {
            // The database query runs on the IO dispatcher. The local news here shadows the
            // constructor's news, and a missing row or failed query gives 0.
            val newsAutoId: Long = withContext(Dispatchers.IO) {
                try {
                    val news = activity.newsRepository.value.getNewsById(news.newsId)
                    Log.e("preShareNews", "数据库查询 : ${CityJsonSerializer.toJson(news)}")
                    return@withContext news?.id ?: 0L
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    return@withContext 0L
                }
            }
            try {
                // Extras are written only while the activity is still alive, so a finishing splash
                // screen is left unchanged.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    intent.putExtra("intent_param_from", 100019)
                    intent.putExtra("news_id", newsId)
                    intent.putExtra("news_auto_id", newsAutoId)
                    intent.putExtra("obj_type", objType)
                    Log.e("preShareNews", "保存新闻到mmkv : $newsId | $newsAutoId")
                }
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
    }
}
