/*
 * Fills the widget preview in the add-top-news-widget tip dialog. It loads top news on the IO
 * dispatcher through FetchNewsListLambda and falls back to the three latest news when that list is
 * empty. It then either hides the preview or shows the city, the current weather and the news
 * list.
 */
package app.callbacks

import android.view.View
import app.binding.DialogAddTopNewsWidgetTipBinding
import app.feed.NewsListAdapter
import app.location.CityLocator
import app.repository.weather.MMKVWeatherRepository as WeatherRepository
import com.telrenia.android.localnews.ui.dialog.AddTopNewsWidgetTipDialog
import com.telrenia.android.localnews.weather.data.WeatherConst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddTopNewsWidgetTipInitLambda(
    private val dialog: AddTopNewsWidgetTipDialog,
    private val layoutBinding: DialogAddTopNewsWidgetTipBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // toMutableList copies the result so the fallback below can append to it.
        val newsList = withContext(Dispatchers.IO, FetchNewsListLambda(dialog)).toMutableList()

        // Fall back to the latest news when nothing was loaded.
        if (newsList.isEmpty()) {
            newsList.addAll(dialog.newsRepository.database.newsDao().loadLatestNews(3))
        }

        // When both sources are empty, only the preview root is hidden and its child views stay
        // untouched.
        if (newsList.isEmpty()) {
            with(layoutBinding.includeWidgetPreview) {
                root.visibility = View.GONE
            }
        } else {
            with(layoutBinding.includeWidgetPreview) {
                root.visibility = View.VISIBLE
                tvLoadingTip.visibility = View.GONE
                listView.visibility = View.VISIBLE
                tvCity.text = CityLocator.CityLocatorHelper.getCurrentCityDisplayName()
                // The icon is set only when the weather lookup returns a current entry, and the
                // temperature and unit only when that entry also has a main part.
                WeatherRepository.requestWeather(CityLocator.CityLocatorHelper.getCurrentCity())?.current?.let {
                    weatherIcon.setImageResource(it.resId)
                    it.main?.apply {
                        tvTemp.text = tempDes
                        tvUnit.text = WeatherConst.unit
                    }
                }
                listView.adapter = NewsListAdapter(root.context, newsList)
            }
        }
    }
}
