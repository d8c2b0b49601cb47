/*
 * Shows a notification-permission tip dialog whose emoji, title and description are chosen by a
 * NoticeTipEnum ordinal passed as the "arg_type" argument. showDialog decides whether to show at
 * all. When notifications are already enabled it shows only the READING_ACTIVITY_HINT variant;
 * otherwise it shows at most once per calendar day, using a timestamp kept in MMKV. createBinding
 * checks the views, initViews fills them and builds the NoticePermissionHelper, and initData wires
 * taps so the card starts the permission request through that helper. On dismissal the map host
 * can be flagged to reload.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.tencent.mmkv.MMKV

import com.telrenia.android.localnews.ui.maps.SafetyMapActivity.SafetyMapHelper

import app.dimen.Analytics
import app.dimen.NetworkUtils
import app.dimen.TimeUtils
import app.dimen.click

import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds

import app.binding.NoticePermissionTipBinding
import app.callbacks.NoticeTipEnum
import app.notice2.FragmentLauncherFactory
import app.notice2.NoticePermissionHelper

import androidx.viewbinding.ViewBinding

class NoticePermissionTipDialogFragment : BaseBindingDialogFragment<ViewBinding>() {
    /**
     * Built in initViews only when a context is available; if it stays null, a card tap does
     * nothing.
     */
    var tipHelper: NoticePermissionHelper? = null
    var mapHost: SafetyMapHelper? = null
    /**
     * Set from outside; onDismiss uses mapHost only while this is true, and showDialog resets it
     * to false on each real show.
     */
    var mapFlagPending = false
    /**
     * Resolved from the "arg_type" ordinal in both showDialog and initViews.
     */
    var type: NoticeTipEnum? = null
    /**
     * Used as the name line only for READING_ACTIVITY_HINT; other types show the App_Home_Notice
     * string.
     */
    var title = ""

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_notice_permission_tip, null, false)
        // id always holds the ID being looked up, so the exception below names the first missing
        // view: if card is found but iv_close is not, the message carries iv_close's resource
        // name.
        var id = ViewIds.card
        val card = g_2.e(id, view) as MaterialCardView?
        if (card != null) {
            id = ViewIds.iv_close
            val ivClose = g_2.e(id, view) as ShapeableImageView?
            if (ivClose != null) {
                id = ViewIds.iv_emoji
                val ivEmoji = g_2.e(id, view) as AppCompatImageView?
                if (ivEmoji != null) {
                    id = ViewIds.tv_desc
                    val tvDesc = g_2.e(id, view) as TextView?
                    if (tvDesc != null) {
                        id = ViewIds.tv_name
                        val tvName = g_2.e(id, view) as AppCompatTextView?
                        if (tvName != null) {
                            id = ViewIds.tv_title
                            val tvTitle = g_2.e(id, view) as TextView?
                            if (tvTitle != null) {
                                // Reached only when all six views are present; the inflated root
                                // must be a ConstraintLayout for this cast to succeed.
                                return NoticePermissionTipBinding(
                                    view as ConstraintLayout, card, ivClose, ivEmoji, tvDesc, tvName, tvTitle
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // A missing bundle or key gives ordinal 0, the first NoticeTipEnum entry.
        val ordinal: Int = arguments?.getInt("arg_type") ?: 0
        type = NoticeTipEnum.entries.toTypedArray()[ordinal]
        if (type == null) {
            return
        }
        // Location tag for the helper; showDialog computes the same value for its analytics event,
        // so both report the same location.
        val str =
            if (type == NoticeTipEnum.READING_ACTIVITY) "EventEnd_Claim" else "BottomPop"
        context?.let {
            childFragmentManager
            // The lambda lets the helper close this dialog when it is done.
            tipHelper =
                NoticePermissionHelper(it, { dismiss() }, str, FragmentLauncherFactory(this))
        }
        (binding as NoticePermissionTipBinding?)?.apply {
            checkContext()
            // Default name line; the READING_ACTIVITY_HINT branch overwrites it with title.
            tvName.setText(StringRes.App_Home_Notice)
            when (type) {
                NoticeTipEnum.FOLLOW_TOPIC -> {
                    ivEmoji.setImageResource(DrawableIds.emoji_finger)
                    // Each branch pairs one emoji with a title and description string, and every
                    // title gets the same eight leading spaces.
                    tvTitle.setText("        " + getString(StringRes.App_Notification_NewTip1))
                    tvDesc.setText(getString(StringRes.App_Notification_NewTip2))
                }
                NoticeTipEnum.GPT_REPLY -> {
                    ivEmoji.setImageResource(DrawableIds.emoji_chat)
                    tvTitle.setText("        " + getString(StringRes.App_Notification_NewTip3))
                    tvDesc.setText(getString(StringRes.App_Notification_NewTip4))
                }
                NoticeTipEnum.POST_FEED -> {
                    ivEmoji.setImageResource(DrawableIds.emoji_trumpet)
                    tvTitle.setText("        " + getString(StringRes.App_Notification_NewTip5))
                    tvDesc.setText(getString(StringRes.App_Notification_NewTip6))
                }
                NoticeTipEnum.CHECK_IN -> {
                    ivEmoji.setImageResource(DrawableIds.emoji_bell)
                    tvTitle.setText("        " + getString(StringRes.App_Notification_NewTip7))
                    tvDesc.setText(getString(StringRes.App_Notification_NewTip8))
                }
                NoticeTipEnum.REWARD -> {
                    ivEmoji.setImageResource(DrawableIds.emoji_gft)
                    tvTitle.setText("        " + getString(StringRes.App_Notification_NewTip9))
                    tvDesc.setText(getString(StringRes.App_Notification_NewTip10))
                }
                NoticeTipEnum.REOPEN_LOC -> {
                    ivEmoji.setImageResource(DrawableIds.emoji_position)
                    tvTitle.setText("        " + getString(StringRes.App_Notification_NewTip11))
                    tvDesc.setText(getString(StringRes.App_Notification_NewTip12))
                }
                NoticeTipEnum.FB_REPLY -> {
                    ivEmoji.setImageResource(DrawableIds.emoji_mail)
                    tvTitle.setText("        " + getString(StringRes.App_Notification_NewTip13))
                    tvDesc.setText(getString(StringRes.App_Notification_NewTip14))
                }
                NoticeTipEnum.DISASTER -> {
                    ivEmoji.setImageResource(DrawableIds.emoji_trumpet)
                    tvTitle.setText("        " + getString(StringRes.App_Notification_NewTip15))
                    tvDesc.setText(getString(StringRes.App_Notification_NewTip16))
                }
                NoticeTipEnum.READING_ACTIVITY -> {
                    ivEmoji.setImageResource(DrawableIds.emoji_trumpet)
                    tvTitle.setText("        " + getString(StringRes.App_EventEnd_AwardTip8))
                    // string2 is formatted into the AwardTip9 text, then located again so that
                    // only the inserted part is styled.
                    val string2 = getString(StringRes.App_Permisson_Content18)
                    val text = getString(StringRes.App_EventEnd_AwardTip9, string2)
                    // Highlight the inserted part in bold orange
                    val tips = SpannableString(text)
                    val start = text.indexOf(string2)
                    // Example: if string2 is 5 characters and starts at index 12, both spans cover
                    // 12 up to 17, the end being exclusive.
                    val end = string2.length + start
                    tips.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tips.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF6D2F")),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvDesc.setText(tips)
                }
                NoticeTipEnum.READING_ACTIVITY_HINT -> {
                    tvName.text = title
                    ivEmoji.setImageResource(DrawableIds.emoji_trumpet)
                    tvTitle.setText("        " + getString(StringRes.App_EventEnd_AwardTip8))
                    tvDesc.setText(getString(StringRes.App_EventEnd_AwardTip10))
                }
                // With no type, the views keep their layout content apart from the name line.
                null -> {}
            }
        }
    }

    override fun initData() {
        (binding as NoticePermissionTipBinding?)?.apply {
            // The close button and a tap on the root both just dismiss; only a tap on the card
            // leads toward the permission request.
            ivClose.click {
                dismiss()
            }
            root.click {
                dismiss()
            }
            card.click {
                // dismiss is handed to the helper as a callback instead of the dialog closing
                // itself immediately.
                tipHelper?.beforeRequestNotice(::dismiss)
            }
        }
    }

    fun checkContext() {
        if (NetworkUtils.isNotificationEnabled(NewsApplication.getContext())) {
            NewsApplication.getContext()
        }
    }

    /**
     * Gates the base show; dismissCallback is invoked whenever the dialog is skipped, so whoever
     * waits on it can continue.
     */
    override fun showDialog(fragmentManager: FragmentManager) {
        // Type is resolved here too because the gate below depends on it.
        val otdis = NoticeTipEnum.values()[arguments?.getInt("arg_type") ?: 0]
        type = otdis
        // With notifications already on, only READING_ACTIVITY_HINT is shown, and it skips the
        // daily limit, the analytics event and the timestamp write.
        if (NetworkUtils.isNotificationEnabled(NewsApplication.getContext())) {
            NewsApplication.getContext()
            val dis = dismissCallback
            dis?.dismiss()
            if (otdis == NoticeTipEnum.READING_ACTIVITY_HINT) {
                super.showDialog(fragmentManager)
            }
            return
        }
        // A failed MMKV read counts as time 0. That is never the same day as now, so the dialog
        // then shows.
        val time = try {
            MMKV.defaultMMKV().decodeLong("mmkv_key_show_notice_tip_dialog_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        val curTime = System.currentTimeMillis()
        TimeUtils.formatDuration(time)
        TimeUtils.formatDuration(curTime)
        // Example: last shown at 09:00 and requested again at 18:00 the same day, the dialog is
        // skipped; the next day it shows again.
        if (TimeUtils.isSameDay(time, curTime)) {
            val dis = dismissCallback
            dis?.dismiss()
            return
        }
        mapFlagPending = false

        super.showDialog(fragmentManager)

        val str =
            if (type != null && type == NoticeTipEnum.READING_ACTIVITY) "EventEnd_Claim" else "BottomPop"
        checkContext()
        // Logged only when the dialog actually shows after passing the daily limit.
        Analytics.logEvent("AllowNotice_Permission_Show", "location", str)
        val time2 = System.currentTimeMillis()
        TimeUtils.formatDuration(time2)
        try {
            // The time is stored after showing and starts a new daily window; a failing write is
            // swallowed.
            MMKV.defaultMMKV().encode("mmkv_key_show_notice_tip_dialog_time", time2)
        } catch (e: Exception) {
            e.toString()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // needsReload is set only when mapHost is set and mapFlagPending is true; the cast
        // requires host to be a SafetyMapActivity.
        super.onDismiss(dialog)
        mapHost?.apply {
            if (mapFlagPending) {
                (host as SafetyMapActivity).needsReload = true
            }
        }
    }
}
