/*
 * Hosts a dialog-style screen built from the exchange-points layout, with a toolbar titled from a
 * string resource and its right-hand menu action hidden. It logs an analytics event when the view
 * is set up and another after back is handled. Data loading and listener setup are empty.
 */
package com.telrenia.android.localnews.ui.task.exchange

import android.view.View
import android.view.ViewGroup
import app.binding.ExchangePointsBinding
import app.dimen.Analytics
import app.ui.base.BaseDialogActivity
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.R

class ExchangePointActivity : BaseDialogActivity<ViewBinding>() {

    override fun createBinding(group: ViewGroup?): ViewBinding {
        return ExchangePointsBinding.inflate(layoutInflater, group, false)
    }

    override fun initView() {
        Analytics.logEvent("TaskCenter_RedeemRecords_Show")
        setToolbarTitle(getString(R.string.App_Tasks4))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    override fun initData() {}

    override fun initListener() {

    }

    override fun onBackPressed() {
        super.onBackPressed()
        Analytics.logEvent("TaskCenter_RedeemRecords_Back_Click")
    }

}
