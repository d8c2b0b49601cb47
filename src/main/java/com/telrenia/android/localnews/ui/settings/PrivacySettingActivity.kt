/*
 * Shows two mutually exclusive privacy choices for the user's interactInfoForSelf value: 0 for the
 * all option and 1 for the only option. initView loads the stored user, or a new User when there
 * is none, and ticks the matching box. The clickable views set up in initData change the value and
 * refresh the boxes, and onStop passes the user to
 * NewsNotificationSettingsActivity.updateNoticeSettings.
 */
package com.telrenia.android.localnews.ui.settings

import app.user.UserCenter
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import app.ui.base.BaseDialogActivity
import androidx.viewbinding.ViewBinding
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.network.rsp.User
import databinding.PrivacySettingBinding
import com.telrenia.android.localnews.R
import app.dimen.click

class PrivacySettingActivity : BaseDialogActivity<ViewBinding>() {
    /**
     * Held in memory while the screen is open, and changes leave this screen only through onStop.
     */
    var currentUser: User? = null

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_privacy_setting, parent, false)
        // id 记录最后查找的视图, 用于报错信息
        var id = R.id.cb_all
        // Each view is looked up in turn, and the first missing one ends the chain and throws with
        // its name. ll_all and ll_only are only checked for presence and are not kept in the
        // binding.
        val cbAll = g_2.e(id, view) as AppCompatCheckBox?
        if (cbAll != null) {
            id = R.id.cb_only
            val cbOnly = g_2.e(id, view) as AppCompatCheckBox?
            if (cbOnly != null) {
                id = R.id.ll_all
                if ((g_2.e(id, view) as LinearLayout?) != null) {
                    id = R.id.ll_only
                    if ((g_2.e(id, view) as LinearLayout?) != null) {
                        id = R.id.v_all
                        val vAll = g_2.e(id, view) as View?
                        if (vAll != null) {
                            id = R.id.v_only
                            val vOnly = g_2.e(id, view) as View?
                            if (vOnly != null) {
                                return PrivacySettingBinding(view as LinearLayout, cbAll, cbOnly, vAll, vOnly)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        setToolbarTitle(getString(R.string.App_Setup_PrivacySetting))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        // init value
        currentUser = UserCenter.getUser()
        if (currentUser == null) {
            currentUser = User()
        }
        currentUser?.also(::updateCheckedState)

    }

    override fun initData() {
        val privacyBinding = binding as PrivacySettingBinding
        // Clicks on these views set the value and then re-sync both boxes from it.
        privacyBinding.vAll.click {
            currentUser?.interactInfoForSelf = 0
            currentUser?.also(::updateCheckedState)
        }
        privacyBinding.vOnly.click {
            currentUser?.interactInfoForSelf = 1
            currentUser?.also(::updateCheckedState)
        }

    }

    override fun onStop() {
        super.onStop()
        // This runs on every stop, whether or not the value changed.
        currentUser?.also { NewsNotificationSettingsActivity.updateNoticeSettings(it) }
    }

    fun updateCheckedState(user: User) = (binding as PrivacySettingBinding).run {
        val typeForSelf = user.interactInfoForSelf
        // Any value other than 0 ticks the only box, so exactly one box is checked.
        if (typeForSelf == 0) {
            this.cbAll.isChecked = true
            this.cbOnly.isChecked = false
        } else {
            this.cbAll.isChecked = false
            this.cbOnly.isChecked = true
        }
    }

}
