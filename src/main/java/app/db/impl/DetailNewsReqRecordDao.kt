package app.db.impl

import com.telrenia.android.localnews.model.DetailNewsReqRecord

/** The detail_news_req_record table: news fetched for a detail page. */
interface DetailNewsReqRecordDao {
    suspend fun insert(entity: List<DetailNewsReqRecord>)

    suspend fun deleteDetailNewsReq(detailNewsId: Long, type: String)
}
