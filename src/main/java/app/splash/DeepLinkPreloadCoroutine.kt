/*
 * Turns an incoming deep link from two specific https hosts into a JSON payload. The payload comes
 * first from the deep_link_sub2 parameter after AppUtils.decryptAes. If that yields nothing, it
 * comes from share info fetched on the IO dispatcher with the deep_link_sub3 code. For payloads
 * whose type is not "activity", it logs an EmailClickActionEvent, maps the event's source to a
 * label for splashActivity and, when a news id is present, requests the full news through a
 * SplashNewsHandler. saveDeepLinkNews caches the stored news and then writes the deep-link extras
 * onto the intent. Failures are caught and printed rather than thrown.
 */
package app.splash

import android.content.Intent
import android.net.Uri
import android.util.Log
import app.dimen.CacheStore
import app.json.CityJsonSerializer
import app.localnews.util.AppUtils
import app.user.NewsApiHolder
import com.telrenia.analysis.AnalysisTracker
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.EmailClickActionEvent
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.ui.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class DeepLinkPreloadCoroutine(private val intent: Intent, private val uri: Uri, private val splashActivity: SplashActivity) {

    suspend fun preLoadDeepLinkNews() {
        try {
            // Links with any other scheme or host are ignored.
            if (uri.scheme == "https" && (uri.host == "newsdeliverdaily.onelink.me" || uri.host == "nova-news.onelink.me")) {
                Log.e("preLoadDeepLinkNews", "uri=${uri}")
                // Missing parameters become empty strings, so the later isNotEmpty checks decide
                // which path runs.
                val deepLinkValue = uri.getQueryParameter("deep_link_value") ?: ""
                val deep_link_sub2 = uri.getQueryParameter("deep_link_sub2") ?: ""
                var jsonObject: JSONObject? = null
                if (deep_link_sub2.isNotEmpty()) {
                    Log.e("preLoadDeepLinkNews", "原来deep_link_sub2=${deep_link_sub2}")
                    val decrypt = AppUtils.decryptAes(deep_link_sub2)
                    Log.e("preLoadDeepLinkNews", "deep_link_sub2=${decrypt}")
                    if (!decrypt.isNullOrEmpty()) {
                        // Text that decrypts but is not valid JSON gives null here, which lets the
                        // deep_link_sub3 fallback run.
                        jsonObject = runCatching {
                            JSONObject(decrypt)
                        }.getOrNull()
                    }
                }
                // The share-code lookup runs only when deep_link_sub2 produced no usable object.
                if (jsonObject == null) {
                    val deepLinkSub3 = uri.getQueryParameter("deep_link_sub3") ?: ""
                    Log.e("preLoadDeepLinkNews", "deep_link_sub3=${deepLinkSub3}")
                    if (deepLinkSub3.isNotEmpty()) {
                        val params = hashMapOf("code" to deepLinkSub3)
                        val result = withContext(Dispatchers.IO) {
                            NewsApiHolder.collectAll {
                                fetchShareInfoByCode(params)
                            }
                        }
                        // The JSON conversion has its own runCatching, so this outer handler
                        // catches failures from reading the result.
                        kotlin.runCatching {
                            val shareInfo = result.response?.data
                            shareInfo?.param?.let {
                                jsonObject = runCatching {
                                    JSONObject(CityJsonSerializer.toJson(it))
                                }.getOrNull()
                            }
                        }.onFailure {
                            it.printStackTrace()
                            // This return leaves preLoadDeepLinkNews itself, skipping all tracking
                            // and loading.
                            return
                        }
                    }
                }
                runCatching {
                    Log.e("preLoadDeepLinkNews", "jsonObject=${jsonObject}")
                    jsonObject?.let {
                        val newsStrId = it.optString("news_id")
                        val from_email = it.optString("email")
                        val email_id = it.optString("email_id")
                        Log.e("preLoadDeepLinkNews", "newsStrId=${newsStrId}")
                        val type = it.optString("type")
                        if (type != "activity") {
                            val newsId = if (newsStrId.isNotEmpty()) {
                                // A non-numeric news_id throws here, and the runCatching around
                                // this block stops the event and the load.
                                newsStrId.toLong()
                            } else {
                                -1L
                            }
                            val event = EmailClickActionEvent(
                                EmailClickActionEvent.Action.OPEN_SCREEN_SHOW, deepLinkValue, from_email, email_id, newsStrId
                            )
                            AnalysisTracker.logEvent(event)
                            // For example, FromType.EMAIL maps to "Email". Any unmatched source
                            // maps to "", which is still passed to setDeepLinkSource, but
                            // reporting is skipped.
                            val norNalFromStr = if (event.fromType == EmailClickActionEvent.FromType.EMAIL) {
                                "Email"
                            } else if (event.fromType == EmailClickActionEvent.FromType.WEB2APP) {
                                "Email_Web"
                            } else if (event.fromType == EmailClickActionEvent.FromType.SHARE) {
                                "Share"
                            } else if (event.fromType == EmailClickActionEvent.FromType.WEB_OFFICIAL) {
                                "Web_Official"
                            } else {
                                ""
                            }
                            splashActivity.setDeepLinkSource(norNalFromStr)
                            if (norNalFromStr.isNotEmpty()) {
                                splashActivity.reportDeepLinkSource(norNalFromStr)
                            }
                            // An empty news_id gives -1, so only the event and the source are
                            // recorded and no content is requested.
                            if (newsId != -1L) {
                                NewsLoadService.getFullContentNews(newsId, it.optInt("obj_type"),
                                    SplashNewsHandler(splashActivity, intent, deepLinkValue, norNalFromStr, from_email, email_id, newsStrId)
                                )
                            }
                        } else {
                            // Payloads of type "activity" only tag the intent with source code
                            // 100024; no event is logged.
                            intent.putExtra("intent_param_from", 100024)
                        }
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    suspend fun saveDeepLinkNews(
        activity: SplashActivity,
        intent: Intent,
        deepLinkValue: String,
        norNalFromStr: String,
        from_email: String,
        email_id: String,
        newsStrId: String,
        news: News
    ) {
        // The lookup completes on IO before any intent extras are written.
        withContext(Dispatchers.IO) {
            queryNews(activity, news)
        }
        kotlin.runCatching {
            // The extras are written only while the activity is still alive. This intent is the
            // parameter, not the constructor's intent.
            if (!activity.isFinishing && !activity.isDestroyed) {
                // Source code 29 marks a news deep link, as opposed to 100024 for the activity
                // path.
                intent.putExtra("intent_param_from", 29)
                intent.putExtra("deep_link_value", deepLinkValue)
                intent.putExtra("nor_event_from_str", norNalFromStr)
                intent.putExtra("email", from_email)
                intent.putExtra("email_id", email_id)
                intent.putExtra("news_id", newsStrId)
                Log.e("preLoadDeepLinkNews", "保存新闻到mmkv")
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    private suspend fun queryNews(activity: SplashActivity, news: News) {
        runCatching {
            // The stored copy is read by id, rather than using the passed News object directly.
            val queriedNews = activity.newsRepository.value.getNewsById(news.newsId)
            Log.e("preLoadDeepLinkNews", "数据库查询 : ${CityJsonSerializer.toJson(queriedNews)}")
            // The result is cached under the key "deep_link_news". Lookup or caching errors are
            // printed and do not stop the intent extras from being written.
            CacheStore.put(queriedNews, "deep_link_news")
        }.onFailure {
            it.printStackTrace()
        }
    }
}
