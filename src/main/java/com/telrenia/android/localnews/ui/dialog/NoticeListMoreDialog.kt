/*
 * Shows a small action menu for one notice, with a mute toggle and a delete action, and reports
 * the choice through the callbacks passed to the constructor. The mute row's icon and label depend
 * on notice.isOpenNotify. The mute and delete rows each dismiss the dialog and then call their
 * callback with the same notice.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment

import databinding.DialogNoticeListMoreBinding

import app.dimen.click

import app.res2.DrawableIds
import app.res2.StringRes

class NoticeListMoreDialog(
    val notice: Notice,
    val onMuteClick: (Notice) -> Unit,
    val onDelClick: (Notice) -> Unit
) : BaseBindingDialogFragment<ViewBinding>() {

    // The fragment manager re-creates a restored dialog through this; the base class then closes it.
    constructor() : this(Notice(), {}, {})

    override fun createBinding(): ViewBinding {
        return DialogNoticeListMoreBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun initViews() {

    }

    override fun initData() {
        (binding as DialogNoticeListMoreBinding?)?.let { dialogBinding ->
            val isOpenNotify = notice.isOpenNotify
            // When notifications are on, the row offers cancelling push; otherwise it offers
            // turning push on.
            if (isOpenNotify) {
                dialogBinding.ivMute.setImageResource(DrawableIds.icon_notice2)
                dialogBinding.tvMute.setText(StringRes.App_Content_Cancel_Push)
            } else {
                dialogBinding.ivMute.setImageResource(DrawableIds.icon_notice)
                dialogBinding.tvMute.setText(StringRes.App_Content_Push)
            }
            // Tapping the outer content only closes the dialog, and no callback runs.
            dialogBinding.clRootContent.click {
                dismiss()
            }
            dialogBinding.llMute.click {
                // dismiss is called first, so the callback runs after the dialog has been asked to
                // close.
                dismiss()
                onMuteClick(notice)
            }
            dialogBinding.llDel.click {
                dismiss()
                onDelClick(notice)
            }
        }
    }
}
