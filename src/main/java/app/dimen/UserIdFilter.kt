package app.dimen

import com.telrenia.android.localnews.ui.settings.BlackListActivity

/** A list-row test holding an id; [kind] 2: the black list's row of the user with [userId]. */
class UserIdFilter(private val userId: Long, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? =
        item is BlackListActivity.BlackListItem.UserItem && item.user.userId == userId
}
