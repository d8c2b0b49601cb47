/*
 * Writes push messages into fcm_push and rebuilds them from query rows, both on a connection the
 * caller supplies. fcmPushDao holds one FcmPushInsert, whose insertPush prepares, binds and steps
 * a single statement. entityFromStatement reads the statement's current row by column name, so the
 * caller must have stepped to a row first. It passes the columns to FcmPush's constructor by
 * position, so their order must follow that constructor.
 */
package app.db.impl

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.db.NewsDb_Impl
import com.telrenia.android.localnews.model.FcmPush

/**
 * The fcm_push table: the push messages the app received. Its merged lambdas insert a message
 * ([fcmPushDao]) and read rows back ([entityFromStatement]) on the connection they are given.
 */
class FcmPushStore(@JvmField val __db: NewsDb_Impl) {

    /** Writes one message; the row id is made by the table when the message has none. */
    class FcmPushInsert {
        /**
         * INSERT OR REPLACE overwrites a row with the same key. nullif(?, 0) turns an id of 0 into
         * NULL, so the table assigns the id instead.
         */
        fun insertPush(connection: SQLiteConnection, push: FcmPush) {
            connection.prepare(
                "INSERT OR REPLACE INTO `fcm_push` (`notice_type`,`jump_pape`,`news_id`,`title`,`content`,`img_url`,`comment_count`,`news_type`,`obj_type`,`push_group`,`push_id`,`push_conf`,`commentator_list`,`hot_comment`,`res_id`,`timestamp`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))",
            ).use { statement ->
                statement.bindText(1, push.noticeType)
                statement.bindText(2, push.jumpPape)
                statement.bindText(3, push.newsId)
                statement.bindText(4, push.title)
                statement.bindText(5, push.content)
                statement.bindText(6, push.imgUrl)
                statement.bindLong(7, push.commentCount.toLong())
                statement.bindLong(8, push.newsType.toLong())
                statement.bindText(9, push.objType)
                statement.bindText(10, push.group)
                statement.bindText(11, push.pushId)
                statement.bindText(12, push.pushConf)
                statement.bindText(13, push.commentatorList)
                statement.bindText(14, push.hotComment)
                statement.bindText(15, push.resId)
                statement.bindLong(16, push.timestamp)
                // An id of 0 goes through the nullif and gets a new row id; any other id replaces
                // the row holding that id.
                statement.bindLong(17, push.id)
                statement.step()
            }
        }
    }

    @JvmField
    val fcmPushDao = FcmPushInsert()

    companion object {
        /** The message in the statement's current row. */
        @JvmStatic
        fun entityFromStatement(statement: SQLiteStatement): FcmPush {
            // Each column index is looked up by name on every read, and a missing column throws
            // from getColumnIndexOrThrow.
            fun text(column: String) = statement.getText(getColumnIndexOrThrow(statement, column))
            fun number(column: String) = statement.getLong(getColumnIndexOrThrow(statement, column))
            // id is not a constructor argument, so it is set after construction from the id
            // column.
            return FcmPush(
                text("notice_type"), text("jump_pape"), text("news_id"), text("title"), text("content"),
                text("img_url"), number("comment_count").toInt(), number("news_type").toInt(), text("obj_type"),
                text("push_group"), text("push_id"), text("push_conf"), text("commentator_list"),
                text("hot_comment"), text("res_id"), number("timestamp"),
            ).apply { id = number("id") }
        }
    }
}
