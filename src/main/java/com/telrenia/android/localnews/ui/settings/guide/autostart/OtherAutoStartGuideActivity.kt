/*
 * Lightweight auto-start guide: initView reads the origin and brand extras, logs the float show
 * event right away, fills the description with the app name and gives the button to
 * GuideClickListener. initData sends clicks on the root view to BackgroundClickListener, and back
 * closes the screen with no transition.
 */
package com.telrenia.android.localnews.ui.settings.guide.autostart

import android.os.Build
import android.view.ViewGroup
import app.ui.base.BaseDialogActivity
import clickactions.GuideClickListener
import com.telrenia.android.localnews.R
import databinding.OtherAutoStartGuideBinding
import app.dimen.Analytics
import viewactions.BackgroundClickListener

class OtherAutoStartGuideActivity : BaseDialogActivity<OtherAutoStartGuideBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var from: String = ""
    var brand: String = ""

    override fun initView() {
        from = intent.getStringExtra("intent_from").orEmpty()
        brand = intent.getStringExtra("intent_brand").orEmpty()

        Analytics.logEvent(
            "AutoStart_Permission_Guide_Float_Show",
            "location", from,
            "Brand", brand,
            "SysVersion", Build.VERSION.RELEASE,
        )

        val content1 = getString(R.string.App_Name)
        binding.desc.text = getString(R.string.App_AutoStart_System_Content1, content1)
        // GuideClickListener receives this activity and the value 2; BackgroundClickListener in
        // initData receives 1.
        binding.btnGot.setOnClickListener(GuideClickListener(this, 2))
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called; finishing first and then passing 0, 0 to
        // overridePendingTransition removes the exit animation.
        finish()
        overridePendingTransition(0, 0)
    }

    override fun createBinding(parent: ViewGroup?): OtherAutoStartGuideBinding {
        return OtherAutoStartGuideBinding.inflate(layoutInflater, parent, false)
    }

    override fun initData() {
        binding.root.setOnClickListener(BackgroundClickListener(this, 1))
    }

    fun isSwipeBackEnabled(): Boolean {
        return false
    }
}
