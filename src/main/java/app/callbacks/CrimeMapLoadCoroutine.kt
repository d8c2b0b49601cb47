/*
 * Fetches the city report for the current city and stores it on the crime-map dialog, then, on the
 * main thread, clears isShownOnce and asks the dialog's manager to show its next dialog. A failed
 * fetch is handed to the error handler together with the same dialog and attempt count.
 */
package app.callbacks

import app.cardnews.EventCallback
import app.location.CityLocator
import app.callbacks.DeeplinkLoadErrorHandler as CrimeMapCollector
import app.user.NewsApiHolder.fetchAsFlow
import app.user.NewsApiHolder
import com.telrenia.android.localnews.network.rsp.QueryCityReportResp
import com.telrenia.android.localnews.ui.dialog.DeeplinkCrimeMapDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CrimeMapLoadCoroutine(
    private val count: Int,
    private val dialog: DeeplinkCrimeMapDialog,
) {
    suspend fun run() {
        val city = CityLocator.CityLocatorHelper.getCurrentCity()
        NewsApiHolder.fetchWithRetry(
            NewsApiHolder.fetchAsFlow(EventCallback(city, 23)),
            onError = { CrimeMapCollector(dialog, count)(it) }
        ) { resp: QueryCityReportResp ->
            dialog.apply {
                cityReport = resp
                // cityReport is set on whatever dispatcher runs this block; only the flag reset
                // and showNext are moved to Main.
                withContext(Dispatchers.Main) {
                    isShownOnce = false
                    dialogManager?.showNext()
                }
            }
        }
    }
}
