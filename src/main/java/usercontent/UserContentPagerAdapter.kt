package usercontent

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.mycontent.UserContentFragment
import com.telrenia.android.localnews.ui.user.UserHomePageActivity

/**
 * The pages of a user's content ([owner]: my content's UserContentFragment, or a user's home page):
 * the user's posts, then the items the user liked.
 */
class UserContentPagerAdapter(private val owner: Any, fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val userId: Long
        get() = when (owner) {
            is UserContentFragment -> owner.userId.value
            is UserHomePageActivity -> owner.userId
            else -> 0L
        }

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment {
        val page = if (position == 0) MyContentPostFragment() else MyContentLikeFragment()
        page.arguments = bundleOf("EX_KEY_USER_ID" to userId)
        return page
    }

    fun getPageTitleResId(position: Int): Int = if (position == 0) R.string.posts else R.string.likes
}
