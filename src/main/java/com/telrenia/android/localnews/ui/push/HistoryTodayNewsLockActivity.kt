/*
 * Shows a "today in history" news card on the lock screen through the hooks of BaseLockActivity.
 * parseIntent loads cached news JSON, the FCM flag, a local row id and a push config from
 * CacheStore, logs the show and runs LockScreenTasks.onShow on the IO dispatcher. initView sizes
 * the root and records a push id in MMKV. It then resolves the news on an IO coroutine, either by
 * parsing the cached JSON in the FCM case or by loading localId through NewsRepository. Afterwards
 * it switches to the main thread to bind time, image, type badge, title, content and the tap
 * handler. pushConfig decides whether tapping outside or pressing back closes the card.
 */
package com.telrenia.android.localnews.ui.push

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.f0_2
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.widget.CustomCardView
import com.tencent.mmkv.MMKV
import com.bumptech.glide.Glide as ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ClosePopClickListener
import lockscreen.BaseLockActivity
import lockscreen.NewsClickListener
import app.repository.NewsRepository
import tasks.LockScreenTasks
import app.dimen.TimeUtils
import app.dimen.ViewUtils
import app.dimen.Analytics
import utils.ImageModeUtils
import app.dimen.CacheStore

class HistoryTodayNewsLockActivity : BaseLockActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Selects the news source: true parses newsJson, false looks up localId in the database.
     */
    private var fromFcm = false
    private var news: News? = null
    private var newsJson = ""
    private var sourceName = "HistoryTodayNews"
    /**
     * Overwritten in parseIntent by the intent_key_push_id extra, or by an empty string when that
     * extra is missing.
     */
    private var pushId = "0"
    private var pushConfig: PushConfig? = null
    private var localId = 0L

    /**
     * Built when the activity is constructed, from the application context rather than from this
     * activity.
     */
    private val newsRepository = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))

    override fun onBackPressed() {
        // Back closes only when the config sets maskReturnKey to exactly 0; with any other value,
        // or with no config at all (null is not 0), back is ignored.
        if (pushConfig?.maskReturnKey == 0) {
            finish()
        }
    }

    override fun parseIntent(intent: Intent?) {
        intent?.apply {
            // Every input except pushId comes from CacheStore rather than the intent extras, so
            // the values are whatever was last cached.
            newsJson = CacheStore.getString("history_today_news_json")
            fromFcm = CacheStore.getBoolean("history_today_news_from_fcm", false)
            pushId = getStringExtra("intent_key_push_id") ?: ""
            localId = CacheStore.getLong("key_push_history_today_news_local_id", 0L)
            // An FCM push needs parseable JSON and a local push needs a nonzero id, otherwise
            // finish is requested; finish only schedules the close, and the lines after it,
            // including the show event, still run.
            if (fromFcm) {
                news = parseNews()
                if (news == null) {
                    finish()
                }
            } else {
                if (localId == 0L) {
                    finish()
                }
            }

            Analytics.logEvent("Sum_HistoryTodayNews_ActivityShow")
            lifecycleScope.launch(Dispatchers.IO) {
                LockScreenTasks.onShow()
            }
            // A parse failure yields null, which leaves the root without a close listener and
            // keeps back from closing.
            pushConfig = try {
                val str = CacheStore.getString("key_daily_paper_config")
                f0_2.getGson().fromJson(str, PushConfig::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
        }
    }

    override fun initView(onReady: () -> Unit) {
        AppConfig.isPushActivityShowing = true
        val rlRoot = findViewById<FrameLayout>(R.id.notification_root)
        rlRoot.layoutParams =
            FrameLayout.LayoutParams(width, height)
        try {
            // A failure writing this MMKV entry is swallowed so that view setup continues.
            MMKV.defaultMMKV().encode("intent_key_ac_push_id", 10008)
        } catch (e: Exception) {
            e.toString()
        }
        pushConfig?.apply {
            // Only closePopWindow == 1 makes a tap on the root dismiss the card; otherwise the
            // root gets no click listener.
            if (closePopWindow == 1) {
                rlRoot.setOnClickListener(ClosePopClickListener(this@HistoryTodayNewsLockActivity, 1))
            }
        }

        val body = findViewById<CustomCardView?>(R.id.lly_body)
        cardView = body
        if (body != null) {
            try {
                body.apply {
                    val params = layoutParams
                    params.width = ViewUtils.getScreenWidth() - ViewUtils.dpToPx(18f).toInt()
                    layoutParams = params
                }
                findViewById<TextView?>(R.id.tv_push_title)?.apply {
                    setText(R.string.App_TodayInHistory)
                }

                // Parsing and the database lookup run on IO, and the binding below is switched to
                // Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    // Chooses between the thumbnail layout and the text-only layout, in which
                    // ic_rl is hidden and iv_left is shown.
                    val showImage = ImageModeUtils.canLoadImage(applicationContext)
                    if (fromFcm) {
                        // parseIntent may already have parsed the news, so parsing is repeated
                        // only when that result is null.
                        if (news == null) {
                            news = parseNews()
                        }
                    } else {
                        if (localId == 0L) {
                            finish()
                        }
                        // The row for localId is loaded on each initView, replacing any earlier
                        // value of news.
                        news = newsRepository.getNewsById(localId)
                    }
                    if (news == null) {
                        finish()
                    }
                    // Binding happens only for non-null news; this@apply below is that News, which
                    // is handed to NewsClickListener.
                    news?.apply {
                        withContext(Dispatchers.Main) {
                            findViewById<TextView?>(R.id.tv_time)?.apply {
                                text = TimeUtils.formatDayTime(applicationContext, dayTime)
                            }

                            if (showImage) {
                                // The thumbnail loads only when hasCover is true, and the loading
                                // drawable serves as both the placeholder and the error image.
                                if (hasCover()) {
                                    ImageLoader.with(this@HistoryTodayNewsLockActivity).load(thumbnailUrl)
                                        .placeholder(R.drawable.small_news_loading)
                                        .error(R.drawable.small_news_loading)
                                        .into(findViewById<ImageView>(R.id.iv_icon))
                                }
                                val ivType: ImageView = findViewById(R.id.iv_type)
                                ivType.apply {
                                    // FCM news uses a numeric pushType, where 3 shows the video
                                    // icon, 4 the audio icon and any other value hides the badge;
                                    // local news uses isVideoNews, then isVoiceNews, in that
                                    // order.
                                    if (fromFcm) {
                                        when (pushType) {
                                            3 -> {
                                                visibility = View.VISIBLE
                                                setImageResource(R.drawable.icon_video)
                                            }
                                            4 -> {
                                                visibility = View.VISIBLE
                                                setImageResource(R.drawable.ic_audio_frequency_list)
                                            }
                                            else -> {
                                                visibility = View.GONE
                                            }
                                        }
                                    } else {
                                        if (isVideoNews) {
                                            visibility = View.VISIBLE
                                            setImageResource(R.drawable.icon_video)
                                        } else if (isVoiceNews) {
                                            visibility = View.VISIBLE
                                            setImageResource(R.drawable.ic_audio_frequency_list)
                                        } else {
                                            visibility = View.GONE
                                        }
                                    }
                                }
                            } else {
                                findViewById<RelativeLayout?>(R.id.ic_rl)?.apply {
                                    visibility = View.GONE
                                }
                                findViewById<ImageView?>(R.id.iv_left)?.apply {
                                    visibility = View.VISIBLE
                                }
                            }
                            findViewById<TextView?>(R.id.tv_news_title)?.apply {
                                text = showTitle
                            }
                            findViewById<TextView?>(R.id.tv_news_content)?.apply {
                                text = content
                            }
                            findViewById<LinearLayout?>(R.id.notice_root)
                                ?.setOnClickListener(NewsClickListener(this@HistoryTodayNewsLockActivity, this@apply))
                        }
                    }
                }
            } catch (e: Throwable) {
                e.toString()
                e.printStackTrace()
            }
        }

        // Runs as soon as the coroutine is launched, before the news has been bound, so the card
        // can appear before its text is filled.
        onReady.invoke()
    }

    /**
     * Returns null for an empty newsJson and for any Throwable raised while Gson parses it; the
     * TypeToken supplies News as the target type.
     */
    fun parseNews(): News? {
        return try {
            newsJson.takeIf { it.isNotEmpty() }?.let {
                f0_2.getGson().fromJson<News>(it, object : TypeToken<News>() {}.type)
            }
        } catch (e: Throwable) {
            null
        }
    }


    override fun getLayoutId() = R.layout.layout_history_today_news_ac_notification
}
