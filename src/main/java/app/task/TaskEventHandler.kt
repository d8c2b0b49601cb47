/*
 * Reacts to task-screen events by kind: kind 0 handles network changes, and any other kind reloads
 * the data on a Boolean signal.
 */
package app.task

import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.ui.task.TaskActivity

class TaskEventHandler(
    val activity: TaskActivity,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        with(activity) {
            when (kind) {
                0 -> {
                    val event = p1 as NetworkChangeEvent
                    // A reload happens only when needReload was set. The flag is cleared even when
                    // the network is still unavailable, so a single offline event uses it up.
                    if (needReload) {
                        needReload = false
                        if (event.isAvailable) {
                            // 网络可用，重新请求数据
                            loadData()
                        }
                    }
                }
                else -> {
                    p1 as Boolean
                    loadData()
                }
            }
        }
        return Unit
    }
}
