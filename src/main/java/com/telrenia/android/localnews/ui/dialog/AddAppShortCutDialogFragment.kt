/*
 * Fills a shared title-and-buttons layout with the shortcut texts and wires its two buttons. Yes
 * sends a pin request through ShortcutManagerCompat, and both buttons then close the dialog with
 * state loss allowed. initViews marks the offer as tried before it touches the binding, so the
 * mark is stored even when there is no view.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.Intent
import android.view.LayoutInflater
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.dimen.click
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import databinding.CommonTitleBtnBinding

/**
 * Offers to pin the app to the home screen (the main screen queues it once, while
 * key_has_try_add_app_short_cut is unset; showing it sets that flag). Yes asks the launcher to pin
 * a shortcut that opens the app; cancel just closes.
 */
class AddAppShortCutDialogFragment : BaseBindingDialogFragment<CommonTitleBtnBinding>() {

    override fun createBinding(): CommonTitleBtnBinding =
        CommonTitleBtnBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {
        try {
            // Any failure of the store is swallowed, so a write error never stops the dialog from
            // showing.
            MMKV.defaultMMKV().encode("key_has_try_add_app_short_cut", true)
        } catch (e: Exception) {
            e.toString()
        }
        binding?.run {
            tvTitle.setText(R.string.add_shortcut_title)
            tvContent.setText(R.string.add_shortcut_content)
            btnOk.setText(R.string.App_Comment_Yes)
            btnCancle.setText(R.string.App_Comment_Cancel)
        }
    }

    override fun initData() {
        binding?.run {
            btnOk.click {
                requestPinShortcut()
                // This runs whether or not the pin request went out, so the dialog also closes on
                // launchers that can't pin.
                dismissAllowingStateLoss()
            }
            btnCancle.click { dismissAllowingStateLoss() }
        }
    }

    private fun requestPinShortcut() {
        val context = context ?: return
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) return
        val intent = Intent(context, SplashActivity::class.java).setAction(Intent.ACTION_MAIN)
        // The fixed id means a second request names the same shortcut rather than a new one.
        val shortcut = ShortcutInfoCompat.Builder(context, "app_home")
            .setShortLabel(getString(R.string.app_name))
            .setIcon(IconCompat.createWithResource(context, R.drawable.short_cut))
            .setIntent(intent)
            .build()
        // No callback is passed, so the app never learns whether the user accepted.
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)
    }
}
