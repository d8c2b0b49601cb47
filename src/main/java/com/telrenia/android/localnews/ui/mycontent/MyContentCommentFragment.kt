/*
 * Comments tab that holds two child fragments in the same container, fly, and passes both the user
 * id from its own arguments. The video fragment is added hidden and the normal comments fragment
 * is shown. The toggle group's listener is given this fragment.
 */
package com.telrenia.android.localnews.ui.mycontent

import com.telrenia.android.localnews.R
import androidx.core.os.bundleOf
import com.telrenia.android.localnews.ui.BaseBindingFragment
import comment.ToggleListener
import databinding.FragmentMyContentCommentBinding

/**
 *@description:评论Tab
 *
 */
class MyContentCommentFragment : BaseBindingFragment<FragmentMyContentCommentBinding>() {
    /**
     * Falls back to 0 when there are no arguments or the key is missing.
     */
    val userId by lazy { arguments?.getLong("EX_KEY_USER_ID") ?: 0L }
    private val tabFragment by lazy { MyContentCommentVideoFragment() }
    private val norFragment by lazy { MyContentCommentNorFragment().apply { arguments = bundleOf("EX_KEY_USER_ID" to userId) } }

    private val videoFragment by lazy { MyContentCommentVideoFragment().apply { arguments = bundleOf("EX_KEY_USER_ID" to userId) } }

    override fun createBinding() = FragmentMyContentCommentBinding.inflate(layoutInflater)

    override fun initView() {
        // Both children are added in one transaction and stay attached; only their visibility
        // differs.
        childFragmentManager.beginTransaction()
            .add(R.id.fly, videoFragment)
            .add(R.id.fly, norFragment)
            .hide(videoFragment)
            .show(norFragment)
            .commitAllowingStateLoss()
    }

    override fun initListener() {
        binding?.toggleGroup?.addOnButtonCheckedListener(
            ToggleListener(this)
        )
    }
}
