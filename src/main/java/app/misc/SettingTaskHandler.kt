package app.misc

import app.dimen.Analytics
import app.font.IndexSelectionListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.telrenia.android.localnews.network.rsp.User
import kotlin.jvm.internal.Ref

/**
 * Which interface method is called decides what first and second must hold. onComplete needs a
 * TaskQueue and its TaskCompletionSource, get needs a da.v_2 and an xo.a_2, and onItemSelected
 * needs a User and a Ref.IntRef; any other types throw ClassCastException.
 */
class SettingTaskHandler(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : OnCompleteListener<Any?>, y9.b_2<Any>, IndexSelectionListener {
    override fun onComplete(task: Task<Any?>) {
        val queue = first as TaskQueue
        val source = second as TaskCompletionSource<*>
        // The completed source is removed from pending while holding queue.lock.
        synchronized(queue.lock) {
            queue.pending.remove(source)
        }
    }

    override fun get(): Any {
        val firstPart = ub.e_2()
        val secondPart = c0.v_2()
        val held = da.f_2.a_2.a.get()
        val provided = (first as da.v_2).get()
        return da.m_2(firstPart, secondPart, held as da.e_2, provided as da.u_2, second as xo.a_2)
    }

    /**
     * noticeFreq is stored as position plus one. The event is logged only when the position
     * differs from the one held in the IntRef, so position 1 sets noticeFreq to 2 and logs
     * "Normal", while position 3 or higher logs an empty level.
     */
    override fun onItemSelected(position: Int) {
        (first as User).noticeFreq = position + 1
        val selected = second as Ref.IntRef
        if (selected.element != position) {
            selected.element = position
            val level = when (position) {
                0 -> "Low"
                1 -> "Normal"
                2 -> "High"
                else -> ""
            }
            Analytics.logEvent("NotificaionSetting_NumberClick", "from", level)
        }
    }
}
