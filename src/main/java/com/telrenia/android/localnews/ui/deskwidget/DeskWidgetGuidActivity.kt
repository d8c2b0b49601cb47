package com.telrenia.android.localnews.ui.deskwidget

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.dimen.click
import app.task.AnalyticsEvent
import app.task.updateTaskItem
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper

/**
 * How to add a desktop widget by hand, for launchers that can't add one from the app (the task
 * centre opens it then, EX_KEY_FROM "Task"). When the user comes back with a widget on the home
 * screen, the widget task is credited and the page answers RESULT_OK.
 */
class DeskWidgetGuidActivity : BaseDialogActivity<ViewBinding>() {

    /** Set once the user left the page (to add the widget). */
    private var leftPage = false

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_desk_widget_guid, parent, false)
        return ViewBinding { view }
    }

    override fun initView() {
        setToolbarTitle(getString(R.string.App_Widget_Fastadd))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    override fun initData() {
        binding.root.findViewById<View>(R.id.tv_widget_guid_ok).click { finish() }
    }

    override fun onPause() {
        super.onPause()
        leftPage = true
    }

    override fun onResume() {
        super.onResume()
        if (leftPage && DeskWidgetHelper.isWidgetAdded()) {
            updateTaskItem(AnalyticsEvent.DESK_WIDGET, 0L)
            setResult(Activity.RESULT_OK)
        }
    }
}
