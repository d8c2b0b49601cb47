package com.telrenia.android.localnews.network.req

import androidx.sqlite.SQLiteConnection

/** Marks one item as reported, so it is not reported again. */
class NewsRequestUpdate(private val newsId: Long, kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("UPDATE news SET need_reporting = 0 WHERE news_id = ?").use {
            it.bindLong(1, newsId)
            it.step()
        }
    }
}
