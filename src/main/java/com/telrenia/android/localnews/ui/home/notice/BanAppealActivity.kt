/*
 * Shows the dialog-style screen where a blocked user writes an appeal, started through Launcher
 * with the name of the event that opened it. Opening, closing and outside-region taps are logged
 * to Analytics. The text field is capped at 499 characters, and submit is enabled only for
 * non-blank text. Submit taps go to SwitchActionCallback. After the field's first pre-draw, a
 * coroutine tied to the activity lifecycle raises the keyboard.
 */
package com.telrenia.android.localnews.ui.home.notice

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseDialogActivity
import com.google.gson.Gson
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.databinding.ActivityBannedAppealBinding
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import kotlinx.coroutines.launch
import app.dimen.Analytics
import app.dimen.click
import app.dispatch4.SwitchActionCallback

@Suppress("DEPRECATION")
class BanAppealActivity : BaseDialogActivity<ActivityBannedAppealBinding>() {

    private val gson by lazy { Gson() }

    /** Shown while an appeal is being sent (the submit tap shows it, the answer closes it). */
    val loadingDialog by lazy { LoadingDialogFragment() }

    override fun onResume() {
        super.onResume()

        // Each resume resets the status bar to the translucent color and passes it to
        // setStatusBar.
        window.statusBarColor = ContextCompat.getColor(this, R.color.translucent50)
        this.setStatusBar(this, window.statusBarColor)
    }

    companion object {
        private const val EX_KEY_FROM_EVENT = "EX_KEY_FROM_EVENT"
        const val DEFAULT_FLAG = 0
    }

    object Launcher {
        fun start(
            context: FragmentActivity,
            fromEvent: String
        ) {
            val intent = Intent(context, BanAppealActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.apply {
                // The origin string is read back in initView for the show event.
                putExtra(EX_KEY_FROM_EVENT, fromEvent)
            }

            context.startActivity(intent)
        }
    }

    override fun createBinding(group: ViewGroup?): ActivityBannedAppealBinding =
        ActivityBannedAppealBinding.inflate(layoutInflater, group, false)

    override fun initView() {
        val mFrom = intent.getStringExtra(EX_KEY_FROM_EVENT)
        Analytics.logEvent(
            "UserBlocked_AppealPop_Show", "From", mFrom ?: "Unknown",
        )

    }

    override fun initListener() {
        binding.apply {
            et.doAfterTextChanged {
                et.apply {
                    val txt = this.getText().toString()
                    val length = txt.length
                    // At 500 or more characters the text is cut to its first 499 and the cursor
                    // moves to the end; pasting 520 characters leaves 499. Setting text calls this
                    // listener again, but the shorter length stops it there.
                    if (length >= 500) {
                        this.setText(txt.substring(0, 499))
                        this.setSelection(499)
                    }
                }
                // Whitespace-only input keeps submit disabled, since the text is trimmed before
                // the check.
                tvSubmit.isEnabled = et.text.toString().trim().isNotEmpty()
            }

            actionClose.click {
                finish()
                Analytics.logEvent("UserBlocked_AppealPop_Close_Clk")
            }
            clRootContent.click {
                Analytics.logEvent("UserBlocked_AppealPop_PopoutRegion_Clk")
            }

            tvSubmit.click(SwitchActionCallback(this@BanAppealActivity, 3))
        }
        // The keyboard request waits until the field is about to draw and runs in lifecycleScope,
        // so it is cancelled if the activity is destroyed first.
        binding.et.doOnPreDraw {
            lifecycleScope.launch {
                showKeyboardCoroutine()
            }
        }
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    fun isSwipeBackEnabled(): Boolean {
        return false
    }
}
