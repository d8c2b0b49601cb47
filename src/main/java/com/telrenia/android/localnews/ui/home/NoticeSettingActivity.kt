/*
 * Shows five push notice switches, loads their states from the current user, and saves the
 * settings when the screen is paused after a change. createBinding checks each required menu item.
 * initView turns a switch on when the matching user field equals 1, and initListener gives each
 * switch its own listener built with this activity. The changed flag controls saving: onPause
 * starts a save through settingsStore only while the flag is true, then clears it.
 */
package com.telrenia.android.localnews.ui.home

import app.dimen.CoroutineErrorHandler
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogActivity
import binding.NoticeSettingBinding
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.widget.MenuItemView
import home.CommentNoticeListener
import app.home.CommentNoticeViewModel
import home.LikeContentNoticeListener
import home.LikeNoticeListener
import home.ReferNoticeListener
import home.ReplyNoticeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import app.user.UserCenter

class NoticeSettingActivity : BaseDialogActivity<ViewBinding>() {

    /**
     * Built with its constructor, so each activity instance gets its own store.
     */
    val settingsStore = CommentNoticeViewModel()
    /**
     * Starts false; while it is false, a pause starts no save.
     */
    var changed = false

    override fun onPause() {
        super.onPause()
        if (changed) {
            val viewModel = settingsStore
            // The save runs on IO and failures go to CoroutineErrorHandler, so onPause returns without
            // waiting for it.
            viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                viewModel.updateNoticeSettings()
            }
            // Cleared right after the launch, not when the save ends, so another pause with no new
            // change starts no second save, even if this one failed.
            changed = false
        }
    }

    override fun createBinding(viewGroup: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_notice_setting, viewGroup, false)
        val layout = view as ConstraintLayout
        // id holds the last child looked up, so a missing view can be reported by name
        var id = ViewIds.menu_push_comment_notice
        val pushCommentNotice = g_2.e(id, view) as MenuItemView?
        if (pushCommentNotice != null) {
            id = ViewIds.menu_push_like
            val pushLike = g_2.e(id, view) as MenuItemView?
            if (pushLike != null) {
                id = ViewIds.menu_push_like_content_notice
                val pushLikeContent = g_2.e(id, view) as MenuItemView?
                if (pushLikeContent != null) {
                    id = ViewIds.menu_push_refer
                    val pushRefer = g_2.e(id, view) as MenuItemView?
                    if (pushRefer != null) {
                        id = ViewIds.menu_push_reply
                        val pushReply = g_2.e(id, view) as MenuItemView?
                        if (pushReply != null) {
                            return NoticeSettingBinding(
                                layout,
                                pushCommentNotice,
                                pushLike,
                                pushLikeContent,
                                pushRefer,
                                pushReply
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still names that item; for example, a
        // missing reply item reports ViewIds.menu_push_reply.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        setToolbarTitle(getString(StringRes.App_Comment_Push_Settings))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        // A non-null cast, so a missing binding throws here.
        val binding = (binding as NoticeSettingBinding)
        // With no user, the switches are left as they are; with a user, 1 means on and any other
        // value means off.
        UserCenter.getUser()?.let { user ->
            binding.pushLike.switch.isChecked = user.likeNotice == 1
            binding.pushReply.switch.isChecked = user.replyNotice == 1
            binding.pushRefer.switch.isChecked = user.referNotice == 1
            binding.pushCommentNotice.switch.isChecked = user.commentNotice == 1
            binding.pushLikeContent.switch.isChecked = user.likeContentNotice == 1
        }
    }

    override fun initListener() {
        (binding as NoticeSettingBinding).apply {
            // Each switch gets a separate listener class that holds this activity.
            pushLike.switch.setOnCheckedChangeListener(LikeNoticeListener(this@NoticeSettingActivity))
            pushReply.switch.setOnCheckedChangeListener(ReplyNoticeListener(this@NoticeSettingActivity))
            pushRefer.switch.setOnCheckedChangeListener(ReferNoticeListener(this@NoticeSettingActivity))
            pushCommentNotice.switch.setOnCheckedChangeListener(CommentNoticeListener(this@NoticeSettingActivity))
            pushLikeContent.switch.setOnCheckedChangeListener(LikeContentNoticeListener(this@NoticeSettingActivity))
        }
    }
}
