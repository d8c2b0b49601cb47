/*
 * Estimates the news cache size from the news DAO of the view model's database and emits that
 * value once to the collector. The estimate scales the summed storage size of the loaded news by
 * the stored total.
 */
package app.home

import kotlinx.coroutines.flow.FlowCollector

class CacheSizeFlowLambda(val meViewModel: MeViewModel): suspend (FlowCollector<Long>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Long>) {
        val newsDao = meViewModel.newsDb.getPreferenceDao()
        val findNews = newsDao.getAllNewsArray()
        val storage = newsDao.getNewsTotal()
        var totalStorage = 0
        findNews.forEach {
            totalStorage += it.deduceStorageSize()
        }
        // Average stored size of the loaded news, scaled by the stored count
        val estimateCacheSize: Long = if (totalStorage == 0 || findNews.isEmpty()) {
            // Avoids dividing by an empty list; otherwise, for example, a total of 10 with 4
            // loaded items summing to 2000 gives (10/4)*2000 = 5000.
            0
        } else {
            ((storage.toFloat() / findNews.size) * totalStorage).toLong()
        }
        collector.emit(estimateCacheSize)
        return Unit
    }

}
