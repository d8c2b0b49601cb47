package app.dimen

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import kotlinx.coroutines.launch

/** The account a news item is reported under: the author of a post or discussion, else the media that published it (the report dialog names it). */
private fun authorOf(news: News): Long = when (news.objType) {
    ObjTypeEnum.Post.type -> news.realPostContent?.userId ?: 0L
    ObjTypeEnum.Discuss.type -> news.realElectionContent?.userId ?: 0L
    else -> news.mediaId.toLong()
}

/** ReportUserDialog's "report the avatar" choice for a news item's author. */
class ReportUserHeaderListener(
    fragmentManager: FragmentManager,
    lifecycleScope: LifecycleCoroutineScope,
    news: News,
    fromEvent: String
) : ReportUserIdHeaderListener(authorOf(news), fragmentManager, lifecycleScope, fromEvent)

/** ReportUserDialog's "report the name" choice for a news item's author. */
class ReportUserNameListener(
    fragmentManager: FragmentManager,
    lifecycleScope: LifecycleCoroutineScope,
    news: News,
    fromEvent: String
) : ReportUserIdNameListener(authorOf(news), fragmentManager, lifecycleScope, fromEvent)

/** ReportUserDialog's "report the avatar" choice for a user. */
open class ReportUserIdHeaderListener(
    private val userId: Long,
    private val fragmentManager: FragmentManager,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val fromEvent: String
) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("ReportUser_Header_Click", "From", fromEvent)
        lifecycleScope.launch { reportUserHeader(fragmentManager, userId) }
    }
}

/** ReportUserDialog's "report the name" choice for a user. */
open class ReportUserIdNameListener(
    private val userId: Long,
    private val fragmentManager: FragmentManager,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val fromEvent: String
) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("ReportUser_Name_Click", "From", fromEvent)
        lifecycleScope.launch { reportUserName(fragmentManager, userId) }
    }
}
