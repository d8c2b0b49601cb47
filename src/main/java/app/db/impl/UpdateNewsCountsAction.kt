/*
 * Overwrites nine count and flag columns of the news row that has the given news_id, using the
 * connection passed to invoke. The statement is bound, stepped once and closed in finally.
 */
package app.db.impl

class UpdateNewsCountsAction(
  private val likeCount: Int,
  private val angryCount: Int,
  private val interestedCount: Int,
  private val notInterestedCount: Int,
  private val surprisedCount: Int,
  private val liked: Int,
  private val shareCount: Int,
  private val readCount: Int,
  private val collectionCount: Int,
  private val newsId: Long,
) : Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    val _connection = p1 as s4.b_2
    // Parameters 1 to 9 follow the column order written here and parameter 10 is the news_id
    // filter. When no row matches, nothing changes and no error is raised.
    val _stmt = _connection.s0("UPDATE news SET like_count = ?, angry_count = ?, interested_count = ?, not_interested_count = ?, surprised_count = ?, is_liked=?, share_count = ?, read_count = ?, collection_count = ? WHERE news_id = ?")
    try {
      // Int values are widened to Long before binding.
      _stmt.b(1, likeCount.toLong())
      _stmt.b(2, angryCount.toLong())
      _stmt.b(3, interestedCount.toLong())
      _stmt.b(4, notInterestedCount.toLong())
      _stmt.b(5, surprisedCount.toLong())
      _stmt.b(6, liked.toLong())
      _stmt.b(7, shareCount.toLong())
      _stmt.b(8, readCount.toLong())
      _stmt.b(9, collectionCount.toLong())
      _stmt.b(10, newsId)
      _stmt.q0()
    } finally {
      _stmt.close()
    }
  }
}
