/*
 * Fetches the ad configuration from the news API with retries and saves each successful response
 * along with the request time given to the constructor.
 */
package news.ad

import request.RetryConfig
import app.user.NewsApiHolder
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

class FetchAdConfigAction(private val requestTime: String) {
    suspend fun run() {
        NewsApiHolder.fetchWithRetry(NewsApiHolder.fetchAsFlow { it.fetchAdConfig() },
            RetryConfig(true) {
                // Retry delay is 10 s for 5xx responses and non-HTTP failures, and 20 s for any
                // other HTTP error code, such as 404.
                if (it is HttpException) {
                    if (it.code() >= 500) {
                        TimeUnit.SECONDS.toMillis(10)
                    } else {
                        TimeUnit.SECONDS.toMillis(20)
                    }
                } else {
                    TimeUnit.SECONDS.toMillis(10)
                }
            },
            { }) {
            SaveAdConfigAction.save(it, requestTime)
        }
    }
}
