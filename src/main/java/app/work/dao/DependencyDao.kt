/*
 * Serves several unrelated roles selected by kind. Kind 0 behaves as a value pair in equals,
 * hashCode and toString. Kind 1 wraps a WorkDatabase_Impl for dependency queries, kind 2 holds a
 * BillingConfig, and kind 3 applies an image path to a holder when isReady fires. first and second
 * hold each role's state. Each method casts them to the types its role stored, so it must be
 * called on an instance built for that role.
 */
package app.work.dao

import android.database.Cursor
import android.view.View
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.work.impl.WorkDatabase_Impl
import app.detail.holder.ImageClickHolder
import billing.BillingConfig
import app.web.ReadyCallback
import com.android.billingclient.api.a_2
import util.ValuePair
import workmodel.DependencyInsertAdapter

class DependencyDao : ReadyCallback {
    val kind: Int
    var first: Any? = null
    var second: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Only kind 2 fills first and second here; every other kind, 0 included, leaves both null.
        when (kind) {
            2 -> {
                val config = BillingConfig()
                first = config
                second = a_2(config)
            }
        }
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 1
        first = database
        second = DependencyInsertAdapter(database)
    }

    constructor(holder: ImageClickHolder, path: String) {
        kind = 3
        second = holder
        first = path
    }

    /**
     * Progress reports are ignored for every kind.
     */
    override fun onProgress(kind: Int) {
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite is id, binding SQL NULL
     * when id is null. It needs an instance from the database constructor. The cursor and
     * statement are released in finally, even when reading fails.
     */
    fun getDependentWorkIds(id: String?): ArrayList<String?> {
        val statement = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }
        val database = first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = query(database, statement, false, null)
        try {
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
            return list
        } finally {
            cursor.close()
            statement.release()
        }
    }

    fun allPrerequisitesFinished(id: String?): Boolean {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)",
            1
        )
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }
        val database = first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = query(database, statement, false, null)
        try {
            // The query yields 1 when none of id's prerequisites is a workspec row with a state
            // other than 2, so true means none remain. An empty cursor gives false.
            return cursor.moveToFirst() && cursor.getInt(0) != 0
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is ValuePair &&
                other.first == first as String? &&
                other.second == second as String?
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            // Null parts hash as 0, so a kind-0 instance with both parts null hashes to 0.
            0 -> ((first as String?)?.hashCode() ?: 0) xor ((second as String?)?.hashCode() ?: 0)
            else -> super.hashCode()
        }
    }

    /**
     * Valid only on an instance from the holder constructor, because second and first are cast to
     * the holder and path it stores.
     */
    override fun isReady() {
        (second as ImageClickHolder).let {
            // The image layout is hidden before the path is applied.
            it.binding.layoutImage.visibility = View.GONE
            (first as String).let(it::applyImage)
        }
    }

    override fun toString(): String {
        return when (kind) {
            0 -> "Pair{${first as String?} ${second as String?}}"
            else -> super.toString()
        }
    }
}
