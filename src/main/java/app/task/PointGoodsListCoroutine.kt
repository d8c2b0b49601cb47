/*
 * Runs PointsGoodsListLoader.load on the IO dispatcher with CoroutineErrorHandler installed, and
 * returns whatever it produces, which may be null.
 */
package app.task

import app.dimen.CoroutineErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PointGoodsListCoroutine {
    suspend fun invoke(): Any? {
        val loader = PointsGoodsListLoader
        return withContext(Dispatchers.IO + CoroutineErrorHandler) {
            loader.load()
        }
    }
}
