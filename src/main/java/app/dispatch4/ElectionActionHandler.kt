/*
 * Packs two callbacks into one function type, chosen by kind. Kind 0 opens the election schedule
 * detail screen from a view holder, passing the schedule and its source through static fields of
 * ElectionScheduleDetailActivity rather than through the intent. Every other kind treats target as
 * SQL text and p1 as the object it is run on, and returns a list built with
 * FcmPushStore.entityFromStatement.
 */
package app.dispatch4

import election.ElectionScheduleViewHolder as ElectionItemHolder
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.db.impl.FcmPushStore
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.ui.election.ElectionScheduleDetailActivity
import k4.a0_2
import s4.b_2

class ElectionActionHandler(
    val target: Any?,
    val schedule: Any?,
    val item: Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val t = target as ElectionItemHolder
                // Nothing opens when the holder's context is not a FragmentActivity.
                if (t.binding.root.context is FragmentActivity) {
                    val activity = t.binding.root.context as FragmentActivity
                    val fromType = (item as NewsModel.ElectionScheduleItem).from
                    val schedule = schedule as ElectionSchedule
                    val intent = Intent(activity, ElectionScheduleDetailActivity::class.java)
                    intent.putExtra("intent_schedule_detail", true)
                    // The static fields are set before startActivity so they hold these values
                    // when the screen starts. Because they are shared, each launch overwrites the
                    // previous values.
                    ElectionScheduleDetailActivity.schedule = schedule
                    ElectionScheduleDetailActivity.fromType = fromType
                    activity.startActivity(intent)
                }
                Unit
            }

            else -> {
                val sql = target as String
                val block = schedule as a0_2
                val db = p1 as b_2
                val stmt = db.s0(sql)
                val results = ArrayList<Any?>()
                try {
                    // bind the query arguments, then read every row
                    block.a.invoke(stmt)
                    while (stmt.q0()) {
                        results.add(FcmPushStore.entityFromStatement(stmt))
                    }
                } finally {
                    // stmt is closed in finally even when the bind block or entityFromStatement
                    // throws. Otherwise the collected list is returned.
                    stmt.close()
                }
                results
            }
        }
    }
}
