/*
 * Reads and writes ElectionSchedule rows of the election_schedule table on a Room database. Each
 * method passes its SQL work as a lambda to b_2.d with db; writes pass false and true, and the
 * read passes true and false. insert hands the entity to ElectionScheduleInsertAdapter, whose b()
 * gives the INSERT OR REPLACE text and whose a() fills its twelve placeholders in column-list
 * order. The other methods prepare their own statement and close it in a finally block, so it is
 * released even when step throws.
 */
package app.db.impl

import com.telrenia.android.localnews.model.election.ElectionSchedule
import k4.g_2
import androidx.room.RoomDatabase
import q4.b_2
import s4.d_2

internal class ElectionScheduleDaoImpl(
    __db: RoomDatabase,
) : ElectionScheduleDao {
    private val db: RoomDatabase = __db

    val insertAdapter = ElectionScheduleInsertAdapter()

    /**
     * An entity that clashes with an existing row on a unique or primary key replaces that row
     * instead of failing, because the adapter's SQL is INSERT OR REPLACE.
     */
    override suspend fun insert(schedule: ElectionSchedule) {
        b_2.d<Unit>(db, false, true) { _connection ->
            this@ElectionScheduleDaoImpl.insertAdapter.insert(_connection, schedule)
        }
    }

    override suspend fun deleteById(id: Long) {
        b_2.d<Unit>(db, false, true) { _connection ->
            val _sql: String = "DELETE FROM election_schedule WHERE id = ?"
            val _stmt: d_2 = _connection.prepare(_sql)
            // Deleting an id that no row has changes nothing and raises no error.
            try {
                _stmt.b(1, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * All three placeholders receive status. A nonzero status matches rows with exactly that
     * status, while zero instead matches every row whose status is not zero; for example, status 2
     * finds only status 2, and status 0 finds 1, 2 and any other nonzero value. Of the matches,
     * the row with the latest start_time is returned, or null when none match.
     */
    override suspend fun findByStatus(status: Int): ElectionSchedule? =
        b_2.d<ElectionSchedule?>(db, true, false) { _connection ->
            val _sql: String =
                "SELECT * FROM election_schedule WHERE CASE WHEN ? != 0 THEN status = ? ELSE status != ? END ORDER BY start_time DESC LIMIT 1"
            val _stmt: d_2 = _connection.prepare(_sql)
            try {
                _stmt.b(1, status.toLong())
                _stmt.b(2, status.toLong())
                _stmt.b(3, status.toLong())
                val _stmtResult: ElectionSchedule? =
                    if (_stmt.step()) {
                        // These fixed positions assume SELECT * yields columns in the same order
                        // as the insert column list, from id through insert_time.
                        val _columnIndexOfId = 0
                        val _columnIndexOfStatus = 1
                        val _columnIndexOfSpecialId = 2
                        val _columnIndexOfTitle = 3
                        val _columnIndexOfDesc = 4
                        val _columnIndexOfStartTime = 5
                        val _columnIndexOfEndTime = 6
                        val _columnIndexOfHasNew = 7
                        val _columnIndexOfIsSubscription = 8
                        val _columnIndexOfSubscriptionType = 9
                        val _columnIndexOfSystemCalendarId = 10
                        val _columnIndexOfInsertTime = 11
                        // is_subscription holds 0 or 1 and becomes a Boolean again by comparing it
                        // with zero.
                        ElectionSchedule(
                            _stmt.getLong(_columnIndexOfId),
                            _stmt.getInt(_columnIndexOfStatus),
                            _stmt.getInt(_columnIndexOfSpecialId),
                            _stmt.getText(_columnIndexOfTitle),
                            _stmt.getText(_columnIndexOfDesc),
                            _stmt.getLong(_columnIndexOfStartTime),
                            _stmt.getLong(_columnIndexOfEndTime),
                            _stmt.getInt(_columnIndexOfHasNew),
                            _stmt.getLong(_columnIndexOfIsSubscription) != 0L,
                            _stmt.getInt(_columnIndexOfSubscriptionType),
                            _stmt.getLong(_columnIndexOfSystemCalendarId),
                            _stmt.getLong(_columnIndexOfInsertTime),
                        )
                    } else {
                        null
                    }
                _stmtResult
            } finally {
                _stmt.close()
            }
        }

    class ElectionScheduleInsertAdapter :
        g_2<ElectionSchedule>() {
        override fun b(): kotlin.String =
            "INSERT OR REPLACE INTO `election_schedule` (`id`,`status`,`specialId`,`title`,`desc`,`start_time`,`end_time`,`has_news`,`is_subscription`,`subscription_type`,`system_calendar_id`,`insert_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun a(
            statement: d_2,
            entity: ElectionSchedule,
        ) {
            statement.b(1, entity.id)
            statement.b(2, entity.status.toLong())
            statement.b(3, entity.specialId.toLong())
            statement.l(4, entity.title)
            statement.l(5, entity.desc)
            statement.b(6, entity.startTime)
            statement.b(7, entity.endTime)
            statement.b(8, entity.hasNew.toLong())
            // The Boolean is written as 1 for true and 0 for false.
            val _tmp: kotlin.Int = (if (entity.isSubscription) 1 else 0)
            statement.b(9, _tmp.toLong())
            statement.b(10, entity.subscriptionType.toLong())
            statement.b(11, entity.systemCalendarId)
            statement.b(12, entity.insertTime)
        }
    }
}
