package com.telrenia.android.localnews.ui.mycontent

import binding.MyContentLikeBinding
import com.telrenia.android.localnews.ui.BaseBindingFragment
import mycontent.ToggleCheckedListener
import com.telrenia.android.localnews.R

class MyContentLikeFragment : BaseBindingFragment<MyContentLikeBinding>() {

    private val commentFragment = lazy { MyContentCommentFragment() }
    private val norFragment = lazy { MyContentLikeNorFragment() }
    private val videoFragment = lazy { MyContentLikeVideoFragment() }

    override fun createBinding() = MyContentLikeBinding.inflate(layoutInflater)

    /**
     * Both children go into the same container R.id.fly in one transaction. Allowing state loss
     * lets the commit run even after state has been saved.
     */
    override fun initView() {
        childFragmentManager.beginTransaction()
            .add(R.id.fly, videoFragment.value)
            .add(R.id.fly, norFragment.value)
            .j(videoFragment.value).m(norFragment.value)
            .commitAllowingStateLoss()
    }

    override fun initListener() {
        binding?.toggleGroup?.addOnButtonCheckedListener(ToggleCheckedListener(this))
    }
}
