package com.telrenia.android.localnews.ui.home

import app.res2.StringRes
import app.dimen.showToast

/**
 * true shows the added-to-home message; false shows the removal one.
 */
internal suspend fun homeToggleSuspend(added: Boolean) {
    showToast(
        if (added) StringRes.App_Add_Home
        else StringRes.App_Remove_Home
    )
}
