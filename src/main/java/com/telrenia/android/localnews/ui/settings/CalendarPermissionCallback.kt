package com.telrenia.android.localnews.ui.settings

import com.hjq.permissions.OnPermissionCallback

/** The answer to the calendar permissions asked from the permission screen: its row shows the result. */
class CalendarPermissionCallback(private val activity: PermissionManagerActivity) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        activity.refreshCalendar()
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        activity.refreshCalendar()
    }
}
