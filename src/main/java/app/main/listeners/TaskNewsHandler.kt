/*
 * Callback chosen by id: id 0 handles a TaskCompleteEvent by calling handleTaskComplete(0) and
 * then refreshTaskViews(), and any other id shows a non-null News through the activity's deep-link
 * handler.
 */
package app.main.listeners

import com.telrenia.android.localnews.core.eventbus.TaskCompleteEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity

class TaskNewsHandler(val activity: MainActivity, val id: Int):
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when(id) {
            0 -> {
                it as TaskCompleteEvent
                activity.handleTaskComplete(0)
                activity.refreshTaskViews()
            }

            else -> {
                // A null news or a missing deep-link handler does nothing.
                val news = it as News?
                if (news != null) {
                    activity.deepLinkHandler?.showNews(news, MainDeepLinkLambda(activity, 1))
                }
            }
        }
    }
}
