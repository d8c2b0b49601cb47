package com.telrenia.android.localnews.ui.dialog

import androidx.fragment.app.FragmentActivity

/** Dialogs opened from places that hold only their host activity. */
object AppDialogHelper {

    /** Opens the contact-us dialog, where a blocked user reaches the team to appeal; no host, no dialog. */
    fun showFeedBackDialogFragment(activity: FragmentActivity?) {
        activity ?: return
        ContactDialogFragment().showDialog(activity.supportFragmentManager)
    }
}
