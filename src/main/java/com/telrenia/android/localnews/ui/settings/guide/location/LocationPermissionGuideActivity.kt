package com.telrenia.android.localnews.ui.settings.guide.location

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.listeners.ClickHandler
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.R

/**
 * Shown when the location permission was refused for good: it tells the user to allow location in
 * the app's system settings, and its button ("I know") opens them. [instance] is where it was
 * opened from (the "from" extra).
 */
class LocationPermissionGuideActivity : BaseDialogActivity<ViewBinding>() {

    var instance: String = ""

    private lateinit var button: Button

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val padding = ViewUtils.dpToPx(16).toInt()
        val tip = TextView(this).apply { setText(R.string.App_Location_Guide_Tip) }
        button = Button(this).apply { setText(R.string.App_Location_Guide_Open) }
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(tip)
            addView(button)
        }
        return ViewBinding { root }
    }

    override fun initView() {
        instance = intent.getStringExtra("from").orEmpty()
        setToolbarTitle(getString(R.string.App_location_set))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        Analytics.logEvent("Local_PositionChange_Guid_Show", "From", instance)
    }

    override fun initData() {
        button.setOnClickListener(ClickHandler(this, 0))
    }
}
