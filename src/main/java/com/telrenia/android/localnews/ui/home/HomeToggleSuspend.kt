/*
 * Shows the add-home toast when added is true, otherwise the remove-home toast.
 */
package com.telrenia.android.localnews.ui.home

import app.res2.StringRes
import app.dimen.ViewUtils

internal suspend fun homeToggleSuspend(added: Boolean) {
    ViewUtils.showToast(
        if (added) StringRes.App_Add_Home
        else StringRes.App_Remove_Home
    )
}
