/*
 * Dialog-style screen for the current user's content. It titles the toolbar, hides its right menu
 * button and resets its elevation, then puts a UserContentFragment into main_content with user id
 * 0. createBinding inflates the layout without attaching it to the parent.
 */
package com.telrenia.android.localnews.ui.mycontent

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.R
import databinding.ActivityMyContentBinding

class MyContentActivity : BaseDialogActivity<ViewBinding>() {
    override fun initView() {
        setToolbarTitle(getString(R.string.App_Mycontent))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        resetToolbarElevation()

        // commitAllowingStateLoss lets the add go through even after state is saved, at the risk
        // of it being lost on restore.
        supportFragmentManager.beginTransaction()
            .add(R.id.main_content, UserContentFragment().apply {
                arguments = Bundle().apply {
                    putLong("EX_KEY_USER_ID", 0)
                }
            })
            .commitAllowingStateLoss()
    }

    override fun initData() {

    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val binding =
            ActivityMyContentBinding.inflate(layoutInflater, parent, false)
        return binding
    }
}
