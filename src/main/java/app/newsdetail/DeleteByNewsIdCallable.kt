package app.newsdetail

/** Deletes the local pushes of one news item (LocalPushDaoImpl.deleteByNewsId). */
class DeleteByNewsIdCallable(
    private val newsId: Long,
    kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val _connection = p1 as s4.b_2
        val _stmt = _connection.s0("DELETE FROM local_push WHERE news_id = ?")
        try {
            _stmt.b(1, newsId)
            _stmt.q0()
        } finally {
            _stmt.close()
        }
    }
}
