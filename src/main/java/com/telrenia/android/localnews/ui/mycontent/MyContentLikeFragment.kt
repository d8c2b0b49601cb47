/*
 * Hosts two child list fragments for the user id in its arguments and adds both to the same
 * container, R.id.fly, with the liked-video list hidden and MyContentLikeNorFragment shown first.
 * The toggle group's checked-button events go to a ToggleListener built with this fragment.
 */
package com.telrenia.android.localnews.ui.mycontent

import binding.MyContentLikeBinding
import com.telrenia.android.localnews.ui.BaseBindingFragment
import comment.ToggleListener
import com.telrenia.android.localnews.R
import androidx.core.os.bundleOf

class MyContentLikeFragment : BaseBindingFragment<MyContentLikeBinding>() {

    val userId = lazy { arguments?.getLong("EX_KEY_USER_ID") ?: 0L }
    private val commentFragment = lazy { MyContentCommentFragment() }
    /**
     * Each child gets the same user id under the key its own lazy reads.
     */
    private val norFragment = lazy { MyContentLikeNorFragment().apply { arguments = bundleOf("EX_KEY_USER_ID" to userId.value) } }
    private val videoFragment = lazy { MyContentLikeVideoFragment().apply { arguments = bundleOf("EX_KEY_USER_ID" to userId.value) } }

    override fun createBinding() = MyContentLikeBinding.inflate(layoutInflater)

    override fun initView() {
        childFragmentManager.beginTransaction()
            .add(R.id.fly, videoFragment.value)
            .add(R.id.fly, norFragment.value)
            .hide(videoFragment.value).show(norFragment.value)
            .commitAllowingStateLoss()
    }

    override fun initListener() {
        binding?.toggleGroup?.addOnButtonCheckedListener(ToggleListener(this))
    }
}
