/*
 * Guide dialog for auto-start permission with a single numbered tip. initView registers a result
 * launcher handled by ResultHandler, reads the origin and brand extras and sets the title and tip.
 * initData logs the show event with those values and the OS release, then gives the button to
 * OppoGuideClickListener.
 */
package com.telrenia.android.localnews.ui.settings.guide.autostart

import android.content.Intent
import android.os.Build
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.R
import databinding.OppoAutoStartGuideBinding
import guideclicks.OppoGuideClickListener
import resulthandlers.ResultHandler
import app.dimen.Analytics

class OppoAutoStartGuideActivity : BaseDialogActivity<OppoAutoStartGuideBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var permissionLauncher: ActivityResultLauncher<Intent>
    var from: String = ""
    var brand: String = ""

    override fun initView() {
        // register result callback
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultHandler(this, 2)
        )

        from = intent.getStringExtra("intent_from").orEmpty()

        brand = intent.getStringExtra("intent_brand").orEmpty()

        setToolbarTitle(getString(R.string.App_AutoStart_Oppo_Permission))

        // The literal "1、" is put in front of the system string to number the single tip.
        binding.tvTip1.text = "1、${getString(R.string.App_AutoStart_System_Content2)}"
    }

    override fun createBinding(parent: ViewGroup?): OppoAutoStartGuideBinding {
        return OppoAutoStartGuideBinding.inflate(layoutInflater, parent, false)
    }

    override fun initData() {
        Analytics.logEvent(
            "AutoStart_Permission_Guide_Show",
            "location", from,
            "Brand", brand,
            "SysVersion", Build.VERSION.RELEASE,
        )
        binding.btnGot.setOnClickListener(OppoGuideClickListener(this))
    }
}
