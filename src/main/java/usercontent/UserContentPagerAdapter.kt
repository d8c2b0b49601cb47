package usercontent

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.mycontent.UserContentFragment
import com.telrenia.android.localnews.ui.user.UserHomePageActivity

/**
 * The pages of a user's content ([owner]: my content's UserContentFragment, or a user's home page):
 * the user's posts, on a user's home page the user's comments, then the items the user liked.
 */
class UserContentPagerAdapter(private val owner: Any, fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val userId: Long
        get() = when (owner) {
            is UserContentFragment -> owner.userId.value
            is UserHomePageActivity -> owner.userId
            else -> 0L
        }

    /** The pages by their titles: UserContentFragment labels two (posts, likes) itself. */
    private val titles = if (owner is UserHomePageActivity) listOf(R.string.posts, R.string.comments, R.string.likes)
        else listOf(R.string.posts, R.string.likes)

    override fun getItemCount() = titles.size

    override fun createFragment(position: Int): Fragment {
        val page = when (titles[position]) {
            R.string.posts -> MyContentPostFragment()
            R.string.comments -> MyContentCommentFragment()
            else -> MyContentLikeFragment()
        }
        page.arguments = bundleOf("EX_KEY_USER_ID" to userId)
        return page
    }

    fun getPageTitleResId(position: Int): Int = titles[position]
}
