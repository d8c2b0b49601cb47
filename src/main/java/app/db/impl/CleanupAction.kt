/*
 * Executes one of three fixed SQL statements on the connection passed to invoke, or accepts a View
 * or Throwable and does nothing further with it, depending on the id given at construction. Every
 * branch returns Unit. For ids 0 to 2 the statement is prepared, stepped once and closed.
 */
package app.db.impl

import android.view.View

// Runs one of several small actions, chosen by id.
class CleanupAction(private val id: Int) : Function1<Any?, Any> {
  override fun invoke(p1: Any?): Any {
    return when(id) {
      0 -> {
        val _connection = p1 as s4.b_2
        // Id 0 sets the AUTOINCREMENT counter of follow_news to 0, so the next generated id there
        // is 1 when the table holds no rows.
        val _stmt = _connection.s0("UPDATE sqlite_sequence SET seq = 0 WHERE name='follow_news'")
        // The finally block releases the statement even when stepping throws.
        try {
          _stmt.q0()
        } finally {
          _stmt.close()
        }
        Unit
      }
      1 -> {
        val _connection = p1 as s4.b_2
        val _stmt = _connection.s0("DELETE FROM news WHERE is_read = 0")
        try {
          _stmt.q0()
        } finally {
          _stmt.close()
        }
        Unit
      }
      2 -> {
        val _connection = p1 as s4.b_2
        val _stmt = _connection.s0("DELETE FROM search_video_news")
        try {
          _stmt.q0()
        } finally {
          _stmt.close()
        }
        Unit
      }
      3 -> {
        p1 as View
        Unit
      }
      else -> {
        // Any id other than 0 to 3 lands here and expects a nullable Throwable; any other argument
        // type fails the cast.
        val throwable = p1 as Throwable?
        throwable.toString()
        Unit
      }
    }
  }
}
