/*
 * Shows a title, content text and a single button from dialog_common_single_btn, with all three
 * texts given as string resource ids in the arguments. The button reports under a request key the
 * caller chooses, so callers can tell separate dialogs apart by that key. createBinding, initViews
 * and initData are final, so subclasses of this open class cannot change the layout or the wiring.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import androidx.viewbinding.ViewBinding
import databinding.CommonSingleBtnBinding
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import app.dimen.click
import share.image.DispatchingClickAction

open class CommonSingleBtnDialog : BaseBindingDialogFragment<ViewBinding>() {

    final override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_common_single_btn, null, false)
        // Look up each required child view; the first missing one is reported by its resource name
        var id = ViewIds.tv_content
        val tvContent = g_2.e(id, view) as AppCompatTextView?
        if (tvContent != null) {
            id = ViewIds.tv_title
            val tvTitle = g_2.e(id, view) as AppCompatTextView?
            if (tvTitle != null) {
                id = ViewIds.tv_yes
                val tvYes = g_2.e(id, view) as AppCompatTextView?
                if (tvYes != null) {
                    return CommonSingleBtnBinding(view as ConstraintLayout, tvContent, tvTitle, tvYes)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    final override fun initViews() {
        // Without arguments or a request key the method returns early. The views keep the layout's
        // text and the button gets no click handler.
        val bundle = arguments ?: return
        // Bundle.getInt gives 0 for a missing key, and no string resource has id 0, so each id
        // must be supplied before setText runs. newInstance always writes all three.
        val titleRes = bundle.getInt(KEY_TITLE_RES)
        val contentRes = bundle.getInt(KEY_CONTENT_RES)
        val btnRes = bundle.getInt(KEY_BTN_RES)
        val requestKey = bundle.getString(KEY_REQUEST_KEY) ?: return

        (binding as CommonSingleBtnBinding?)?.run {
            tvTitle.setText(titleRes)
            tvContent.setText(contentRes)
            tvYes.apply {
                setText(btnRes)
                // Sends result RESULT_OK under the caller's requestKey and closes the dialog.
                click(DispatchingClickAction(5, this@CommonSingleBtnDialog, requestKey))
            }
        }
    }

    final override fun initData() {

    }

    companion object ArgsFactory {
        const val KEY_REQUEST_KEY = "arg_request_key"

        const val KEY_TITLE_RES = "arg_title"
        const val KEY_CONTENT_RES = "arg_content"
        const val KEY_BTN_RES = "arg_btn"

        /**
         * btnRes defaults to App_Comment_Yes. requestKey has no default, so each caller names one,
         * passing it by name when btnRes is skipped.
         */
        fun newInstance(titleRes: Int, contentRes: Int, btnRes: Int = StringRes.App_Comment_Yes, requestKey: String) = CommonSingleBtnDialog().apply {
            arguments = bundleOf(
                KEY_TITLE_RES to titleRes,
                KEY_CONTENT_RES to contentRes,
                KEY_BTN_RES to btnRes,
                KEY_REQUEST_KEY to requestKey
            )
        }
    }
}
