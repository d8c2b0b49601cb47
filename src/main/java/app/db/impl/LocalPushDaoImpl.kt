/*
 * Implements LocalPushDao over a RoomDatabase. insert hands each LocalPush, inside a lambda, to
 * one shared LocalPushInsertionAdapter created in init. deleteByNewsId passes a
 * DeleteByNewsIdCallable built from newsId and 1. Both calls go through b_2.d with the flags false
 * and true.
 */
package app.db.impl

import app.newsdetail.DeleteByNewsIdCallable
import com.telrenia.android.localnews.model.LocalPush
import androidx.room.RoomDatabase
import q4.b_2

class LocalPushDaoImpl(private val __db: RoomDatabase) : LocalPushDao {
  internal val __insertionAdapterOfLocalPush: LocalPushInsertionAdapter

  init {
    this.__insertionAdapterOfLocalPush = LocalPushInsertionAdapter()
  }

  override suspend fun insert(item: LocalPush) {
    b_2.d(__db, { _connection ->
      __insertionAdapterOfLocalPush.insert(_connection, item)
    }, false, true)
  }

  override suspend fun deleteByNewsId(newsId: Long) {
    b_2.d(__db, DeleteByNewsIdCallable(newsId, 1), false, true)
  }

}
