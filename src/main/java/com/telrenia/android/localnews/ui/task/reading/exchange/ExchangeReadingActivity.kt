/*
 * Opens the reading-rewards screen as a dialog-style activity. createBinding inflates the layout
 * and wraps its root. initView sets the toolbar title and hides the right menu button. The
 * companion start logs an analytics event before launching the activity.
 */
package com.telrenia.android.localnews.ui.task.reading.exchange

import android.app.Activity
import android.content.Intent
import android.view.View
import app.dimen.Analytics
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.base.BaseDialogActivity
import app.binding.ExchangeReadingBinding
import app.res2.LayoutIds
import app.res2.StringRes
import androidx.viewbinding.ViewBinding

class ExchangeReadingActivity : BaseDialogActivity<ViewBinding>() {

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_exchange_reading, parent, false)
            ?: throw NullPointerException("rootView")
        // The cast assumes the layout's root is a LinearLayout; any other root type throws a
        // ClassCastException here.
        return ExchangeReadingBinding(view as LinearLayout)
    }

    override fun initView() {
        setToolbarTitle(getString(StringRes.App_Tasks4))
        // The right menu button is hidden because this screen has no toolbar actions.
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    override fun initData() {

    }

    companion object {
        /**
         * Opens the reader's reading rewards from the reward hint card: [pushEvent] names the
         * reward state the hint showed (logged with the reader's [country]).
         */
        fun start(activity: Activity, country: String?, pushEvent: String) {
            // A null country is logged as an empty string, so the event always carries the Country
            // parameter.
            Analytics.logEvent(pushEvent, "Country", country ?: "")
            activity.startActivity(Intent(activity, ExchangeReadingActivity::class.java))
        }
    }
}
