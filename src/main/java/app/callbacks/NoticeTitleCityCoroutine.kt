/*
 * Builds the dialog's title, tip and button texts from string resources and the current city, then
 * starts the countdown on the main thread.
 */
package app.callbacks

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.telrenia.android.localnews.ui.dialog.NoticePermissionNewDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.CityLocator
import app.res2.StringRes
import app.main.listeners.ColorRes
import androidx.core.content.ContextCompat

/**
 * Fills the title with the user's city highlighted, sets the close texts and starts
 * [NoticePermissionNewDialog.countDownJob] on the main dispatcher.
 */
internal suspend fun noticeTitleCityCoroutine(dialog: NoticePermissionNewDialog) {
    // Without a binding nothing is filled and no countdown starts.
    val binding = dialog.binding ?: return
    val city = CityLocator.helper.getCurrentCity().cityName
    val prefixNotice = dialog.getString(StringRes.App_New_Notification_TitleCity, city)
    val spannableNotice = SpannableString(prefixNotice)
    // The colour span is added only if the formatted title contains the city. For example, in
    // "News for Oslo" the city starts at index 9 and the span covers 9 to 13.
    val indexStart = prefixNotice.indexOf(city)
    if (indexStart >= 0) {
        spannableNotice.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(dialog.requireContext(), ColorRes.c5)
            ),
            indexStart,
            indexStart + city.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    binding.titleText.text = spannableNotice
    val settingsText = dialog.getString(StringRes.App_Menu_Offline_Setting)
    binding.closeTipText.text = dialog.getString(StringRes.App_New_Notification_Close, settingsText)
    binding.closeButton.setText(StringRes.App_AlertAC_Close)

    // The countdown runs in its own main-dispatcher scope, outside the caller's coroutine. Its job
    // is kept in countDownJob.
    dialog.countDownJob = CoroutineScope(
        Dispatchers.Main
    ).launch {
        NoticeCountdownAction(dialog)()
    }
}
