/*
 * Hosts a dialog-style screen for the bonus-points layout, with a toolbar titled from a string
 * resource and its right-hand menu hidden. Analytics events are logged when the view is set up and
 * after back is handled. Data and listener setup are empty.
 */
package com.telrenia.android.localnews.ui.task.points

import android.view.View
import android.view.ViewGroup
import app.binding.BonusPointsBinding
import app.dimen.Analytics
import app.ui.base.BaseDialogActivity
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.R

class BonusPointsActivity : BaseDialogActivity<ViewBinding>() {

    override fun createBinding(group: ViewGroup?): ViewBinding {
        return BonusPointsBinding.inflate(layoutInflater, group, false)
    }

    override fun initView() {
        Analytics.logEvent("TaskCenter_PointsDetails_Show")

        setToolbarTitle(getString(R.string.App_Tasks5))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    override fun initData() {}

    override fun initListener() {

    }

    override fun onBackPressed() {
        super.onBackPressed()

        Analytics.logEvent("TaskCenter_PointsDetails_Back_Click")
    }
}
