/*
 * Shows a guide dialog that asks the user to allow auto-start. initView registers a result
 * launcher handled by PermissionResultCallback, reads the "intent_from" and "intent_brand" extras
 * (empty when missing), and builds the tip text with the app name coloured. initData logs the show
 * event with those extras and the OS release and gives the button to HwGuideClickListener.
 * onDestroy stops the Lottie animation before the base teardown.
 */
package com.telrenia.android.localnews.ui.settings.guide.autostart

import android.content.Intent
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.R
import databinding.HwAutoStartGuideBinding
import guideclicks.HwGuideClickListener
import java.util.StringJoiner
import resultcallbacks.PermissionResultCallback
import app.dimen.Analytics

class HWAutoStartGuideActivity : BaseDialogActivity<HwAutoStartGuideBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Reading this before initView has run throws UninitializedPropertyAccessException.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Intent>
    var from: String = ""
    var brand: String = ""

    override fun initView() {
        // register result callback
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PermissionResultCallback(this)
        )

        setToolbarTitle(getString(R.string.App_AutoStart_Huawei_Permission))
        mToolbarBinding.actionRightMainMenu.isVisible = false


        from = intent.getStringExtra("intent_from").orEmpty()

        brand = intent.getStringExtra("intent_brand").orEmpty()


        val content1 = getString(R.string.App_Name)
        val content2 = getString(R.string.App_AutoStart_Huawei_GuideContent2, content1)
        val content3 = getString(R.string.App_AutoStart_Huawei_GuideContent3)

        run {
            // The two strings are joined with one space, so "A" and "B" become "A B".
            val sb = StringJoiner(" ").apply {
                add(content2)
                add(content3)
            }.let { SpannableString(it.toString()) }

            // highlight the app name inside the guide text
            val startIndex = sb.indexOf(content1)
            // Only the first occurrence of the app name is coloured, and nothing is coloured if
            // content2 does not contain it; a name at index 10 with length 5 gives the span 10 to
            // 15, end exclusive.
            if (startIndex != -1) {
                val endIndex = startIndex + content1.length
                sb.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.auto_hw_hint)),
                    startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvTip1.text = sb
        }
    }

    override fun onDestroy() {
        // The animation is cancelled and its listeners removed before super.onDestroy, so no
        // listener callback runs while the activity is torn down.
        binding.lottieView.cancelAnimation()
        binding.lottieView.removeAllAnimatorListeners()
        super.onDestroy()
    }

    override fun createBinding(parent: ViewGroup?): HwAutoStartGuideBinding {
        return HwAutoStartGuideBinding.inflate(layoutInflater, parent, false)
    }

    override fun initData() {
        Analytics.logEvent(
            "AutoStart_Permission_Guide_Show",
            "location", from,
            "Brand", brand,
            "SysVersion", Build.VERSION.RELEASE,
        )
        binding.btnGot.setOnClickListener(HwGuideClickListener(this))
    }
}
