package com.telrenia.android.localnews.ui.settings

import com.hjq.permissions.OnPermissionCallback

/** The answer to the photos permission asked from the permission screen: its row shows the result. */
class AlbumPermissionCallback(private val activity: PermissionManagerActivity) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        activity.refreshAlbums()
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        activity.refreshAlbums()
    }
}
