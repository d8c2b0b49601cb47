/*
 * Declares a suspend insert and a lookup by id for ReadingReports records.
 */
package app.db.impl

import com.telrenia.android.localnews.model.ReadingReports

interface ReadingReportsDao {
    suspend fun insert(readingReports: ReadingReports)

    suspend fun findById(id: Long): ReadingReports
}
