package com.telrenia.android.localnews.deskwidget

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.dimen.Analytics
import app.dimen.AppDispatchers
import app.location.CityLocator
import app.repository.weather.MMKVWeatherRepository
import app.user.NewsApiHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.req.ForWidgetReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.googleTrendRetSuspend
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import text.TextJoiner

/**
 * The app's home-screen widgets: opens the quick-add screen, asks the launcher to pin a widget and
 * tells whether any of the app's widgets is on the home screen.
 */
object DeskWidgetHelper {

    /**
     * Where an add request comes from (label goes to analytics and the quick-add screen's
     * EX_KEY_FROM), or, for the upper-case ones, which widget the quick-add screen pins.
     */
    enum class WidgetType(val label: String, val provider: Class<*>? = null, val title: Int = 0) {
        Me("Me"), WidgetPopNews("WidgetPopNews"), Weather("Weather"), TopNews("TopNews"),
        NewsDetail("NewsDetail"), GoogleTrend("GoogleTrend"), CrimeMap("CrimeMap"), Task("Task"),
        TRENDS("Trends", BigGoogleTrendsDeskWidget::class.java, R.string.desk_widget_trends),
        SAFETY_MAP("SafetyMap", BigSafetyMapDeskWidget::class.java, R.string.desk_widget_safety_map),
        MIN_TRENDS("MinTrends", MinGoogleTrendsDeskWidget::class.java, R.string.desk_widget_trends),
        MIN_SAFETY_MAP("MinSafetyMap", MinSafetyMapDeskWidget::class.java, R.string.desk_widget_safety_map),
        MIN_NEWS("MinNews", MinNewsDeskWidget::class.java, R.string.App_Top_News),
        MIN_WEATHER("MinWeather", MinWeatherDeskWidget::class.java, R.string.desk_widget_weather),
        LONG_NEWS("LongNews", LongNewsDeskWidget::class.java, R.string.App_Top_News),
        LONG_WEATHER("LongWeather", LongWeatherDeskWidget::class.java, R.string.desk_widget_weather),
    }

    /** The news widget's cache (key_news_desk_widget_cache_info); kept only for one app version. */
    class CacheInfo {
        var versionCode: Int = 10210000
    }

    /** Opens the quick-add screen, telling it where the request came from. */
    fun addWidget(activity: Activity, from: WidgetType) {
        // named, not referenced: the quick-add screen comes into the build after this helper
        activity.startActivity(
            Intent().setClassName(activity, "com.telrenia.android.localnews.ui.deskwidget.DeskWidgetQuickAddActivity")
                .putExtra("EX_KEY_FROM", from.name)
        )
    }

    /** Asks the launcher to pin the widget [provider]; false when the launcher can't pin widgets. */
    fun addWidget(activity: Activity, provider: Class<*>, from: WidgetType): Boolean {
        val manager = AppWidgetManager.getInstance(activity)
        if (!manager.isRequestPinAppWidgetSupported) return false
        Analytics.logEvent("Widget_Add", "From", from.label, "Widget", provider.simpleName)
        return manager.requestPinAppWidget(ComponentName(activity, provider), null, null)
    }

    /** Pins the widget of [kind] from the quick-add screen, then runs [onRequested]. */
    fun gotoDeskAddWidget(activity: Activity, kind: WidgetType, onRequested: () -> Unit) {
        if (addWidget(activity, kind.provider ?: return, kind)) onRequested()
    }

    /** Whether the launcher can pin widgets, so that the quick-add screen can do its work. */
    fun hasQuickAddWidget(context: Context): Boolean =
        AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported

    /** Whether any of the app's widgets is on the home screen. */
    fun isWidgetAdded(): Boolean {
        val context = NewsApplication.getContext()
        val manager = AppWidgetManager.getInstance(context)
        return WidgetType.values().any {
            it.provider != null && manager.getAppWidgetIds(ComponentName(context, it.provider)).isNotEmpty()
        }
    }

    /**
     * Draws the widgets [ids] of [kind]: its title, a tap on which opens the app; a news widget then shows the
     * server's top widget news (fetchWidgetNews), a trends widget the top trending search, a tap on either opening
     * its news, a weather widget the current city's temperature and a safety-map widget the city's report count.
     */
    fun update(context: Context, manager: AppWidgetManager, ids: IntArray, kind: WidgetType) {
        val open = PendingIntent.getActivity(
            context, kind.ordinal, Intent(context, SplashActivity::class.java).putExtra("EX_KEY_FROM", kind.label),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val views = RemoteViews(context.packageName, R.layout.desk_widget)
        views.setTextViewText(R.id.tv_widget_title, context.getString(kind.title))
        views.setOnClickPendingIntent(R.id.tv_widget_title, open)
        manager.updateAppWidget(ids, views)
        AppDispatchers.appScope.launch {
            val api = NewsApiHolder.apiService ?: return@launch
            // the line under the title and the news a tap on it opens
            val (text, news) = try {
                when (kind) {
                    WidgetType.MIN_NEWS, WidgetType.LONG_NEWS -> api.fetchWidgetNews(ForWidgetReq()).data?.list?.firstOrNull()?.let { it.title to it }
                    WidgetType.TRENDS, WidgetType.MIN_TRENDS -> googleTrendRetSuspend(api).data?.keywordsList?.firstOrNull()?.let { it.keywords.orEmpty() to it.news }
                    WidgetType.MIN_WEATHER, WidgetType.LONG_WEATHER -> CityLocator.CityLocatorHelper.getCurrentCity().let { city ->
                        MMKVWeatherRepository.requestWeather(city)?.current?.main?.let { "${city.displayCityName} ${WeatherConst.show(it.temp)}${WeatherConst.unit}" to null }
                    }
                    WidgetType.SAFETY_MAP, WidgetType.MIN_SAFETY_MAP -> CityLocator.CityLocatorHelper.getCurrentCity().let { city ->
                        val req = hashMapOf<String, Any>("city_id" to city.serviceCityId, "city_name" to city.cityNameAscii, "admin_name" to city.stateNameAscii)
                        api.fetchCityAdminReport(req).data?.let { TextJoiner.join(it.count1, context.getString(R.string.App_Map_Report_Sum), ": ") to null }
                    }
                    else -> null
                }
            } catch (e: Exception) {
                null
            } ?: return@launch
            views.setTextViewText(R.id.tv_widget_news, text)
            news?.let {
                views.setOnClickPendingIntent(
                    R.id.tv_widget_news, PendingIntent.getActivity(
                        context, kind.ordinal + WidgetType.values().size,
                        MainActivity.buildNewsIdIntent(0, it.newsId, it.objType, "", "Widget_" + kind.label),
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }
            withContext(Dispatchers.Main) { manager.updateAppWidget(ids, views) }
        }
    }
}
