/*
 * Shared RequestExecutor over NewsApiService with a settable service reference.
 */
package app.user

import request.RequestExecutor

object NewsApiHolder : RequestExecutor<NewsApiService?>() {
    @JvmField
    var apiService: NewsApiService? = null
}
