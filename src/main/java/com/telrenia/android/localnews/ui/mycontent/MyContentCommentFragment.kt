package com.telrenia.android.localnews.ui.mycontent

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingFragment
import comment.ToggleListener
import databinding.FragmentMyContentCommentBinding

/**
 *@description:评论Tab
 *
 */
class MyContentCommentFragment : BaseBindingFragment<FragmentMyContentCommentBinding>() {
    private val tabFragment by lazy { MyContentCommentVideoFragment() }
    private val norFragment by lazy { MyContentCommentNorFragment() }

    private val videoFragment by lazy { MyContentCommentVideoFragment() }

    override fun createBinding() = FragmentMyContentCommentBinding.inflate(layoutInflater)

    override fun initView() {
        // Both children share the R.id.fly container. videoFragment is passed to j and norFragment
        // to m.
        childFragmentManager.beginTransaction()
            .add(R.id.fly, videoFragment)
            .add(R.id.fly, norFragment)
            .j(videoFragment)
            .m(norFragment)
            .commitAllowingStateLoss()
    }

    override fun initListener() {
        // Checked-state changes in the toggle group go to ToggleListener, which gets this
        // fragment.
        binding?.toggleGroup?.addOnButtonCheckedListener(
            ToggleListener(this)
        )
    }
}
