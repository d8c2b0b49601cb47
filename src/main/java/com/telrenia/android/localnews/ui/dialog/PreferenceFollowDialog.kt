/*
 * Shows a preference-follow guide dialog, records in MMKV that it has been shown, and notes when
 * it was shown. The OK button closes it at once. A tap on the root closes it only after
 * delayMillis has passed since showDialog, so an early tap on the background is ignored.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.tencent.mmkv.MMKV

import app.dimen.click

import app.res2.LayoutIds
import app.res2.ViewIds

import app.binding.PreferenceFollowBinding

import androidx.viewbinding.ViewBinding

class PreferenceFollowDialog : BaseBindingDialogFragment<ViewBinding>() {
    /**
     * Strictly more than 2000 ms must pass: a root tap at 1500 ms is ignored, one at 2500 ms
     * dismisses, and one at exactly 2000 ms does not.
     */
    val delayMillis = 2000L
    var showTimeMillis = 0L

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_preference_follow_guide, null, false)
        var id = ViewIds.btn_ok
        val btnOk = g_2.e(id, view) as TextView?
        if (btnOk != null) {
            id = ViewIds.content
            // content, layout and tv_location must exist but are not kept in the binding; a
            // missing one throws with its resource name.
            if ((g_2.e(id, view) as TextView?) != null) {
                id = ViewIds.layout
                if ((g_2.e(id, view) as LinearLayoutCompat?) != null) {
                    id = ViewIds.tv_location
                    if ((g_2.e(id, view) as TextView?) != null) {
                        return PreferenceFollowBinding(view as ConstraintLayout, btnOk)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
    }

    override fun initData() {
        (binding as PreferenceFollowBinding?)?.apply {
            btnOk.click {
                dismiss()
            }
            root.click {
                val time = System.currentTimeMillis()
                if ((time - showTimeMillis) > delayMillis) {
                    dismiss()
                }
            }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        showTimeMillis = System.currentTimeMillis()
        try {
            // The flag is written before showing, and a failing write is swallowed so the dialog
            // still shows.
            MMKV.defaultMMKV().encode("has_show_preference_follow_dialog", true)
        } catch (e: Exception) {
            e.toString()
        }

        super.showDialog(fragmentManager)
    }
}
