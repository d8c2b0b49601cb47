/*
 * Suspending access to the election_schedule table: insert, delete by id, and lookup by status.
 */
package app.db.impl

import com.telrenia.android.localnews.model.election.ElectionSchedule

/** The election_schedule table. */
interface ElectionScheduleDao {
    suspend fun insert(schedule: ElectionSchedule)

    suspend fun deleteById(id: Long)

    suspend fun findByStatus(status: Int): ElectionSchedule?
}
