/*
 * Shows a one-time guide card that closes on tapping its button or anywhere on its root.
 * showDialog reads an MMKV flag and shows the dialog only while that flag is false. Before handing
 * over to the base class, it stamps showTime and sets the flag, so later calls return without
 * showing. createBinding requires four children but keeps only the root and the OK button.
 */
package com.telrenia.android.localnews.ui.dialog

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.binding.MainPostGuideBinding
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.tencent.mmkv.MMKV
import app.res2.LayoutIds
import app.res2.ViewIds
import app.dimen.ViewUtils
import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater

class MainPostGuideDialog : BaseBindingDialogFragment<MainPostGuideBinding>() {
    override fun createBinding(): MainPostGuideBinding {
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_main_post_guide, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = ViewIds.btn_ok
        val btnOk = g_2.e(id, view) as TextView?
        if (btnOk != null) {
            id = ViewIds.content
            if ((g_2.e(id, view) as TextView?) != null) {
                id = ViewIds.iv_post
                if ((g_2.e(id, view) as AppCompatImageView?) != null) {
                    id = ViewIds.layout
                    if ((g_2.e(id, view) as CardView?) != null) {
                        return MainPostGuideBinding(
                            view as ConstraintLayout, btnOk,
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // Time at which the dialog was shown
    var showTime = 0L

    /**
     * Fixed at 2000 ms.
     */
    val delayMillis = 2000L

    override fun initViews() {
    }

    override fun initData() {
        binding?.also {

            ViewUtils.setOnClick(it.btnOk){
                dismissAllowingStateLoss()
            }
            // The root also dismisses, so a tap anywhere on the card closes it.
            ViewUtils.setOnClick(it.root){

                dismissAllowingStateLoss()
            }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        // Starts false so that a failing MMKV read still lets the guide show.
        var showFlag = false
        try {
            showFlag =  MMKV.defaultMMKV().decodeBool("key_has_main_post_guid_dialog_show", false)
        } catch (e: Exception) {
            e.toString()
        }
        if(!showFlag) {
            // showTime is set only when the guide actually shows; if showDialog skips it, showTime
            // stays 0.
            showTime = System.currentTimeMillis()
            try {
                // The flag is written before the dialog is shown. If this write throws, the guide
                // still shows this time, and a later call can show it again.
                MMKV.defaultMMKV().encode("key_has_main_post_guid_dialog_show", true)
            } catch (e: Exception) {
                e.toString()
            }
            super.showDialog(fragmentManager)
        }
    }
}
