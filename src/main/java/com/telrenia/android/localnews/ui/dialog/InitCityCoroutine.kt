/*
 * Fills the notice permission dialog's texts for the current city. The title has the city name
 * coloured, there is a close hint, and the close button label depends on isFirstDay. It then
 * starts a countdown coroutine on the main dispatcher and keeps its job in countDownJob. Finally
 * it awaits loadConfig, whose callback passes the points text, the currency text and the binding
 * to a MultiActionFunction.
 */
package com.telrenia.android.localnews.ui.dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import databinding.NoticePermissionBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.CityLocator
import app.res2.StringRes
import app.main.listeners.ColorRes
import app.callbacks.noticeCountdownCoroutine
import app.callbacks.MultiActionFunction

suspend fun NoticePermissionDialog.initCity() {
    (binding as NoticePermissionBinding?)?.let {
        val cityName = CityLocator.helper.getCurrentCity().cityName
        val notice = getString(
            StringRes.App_New_Notification_TitleCity,
            cityName
        )
        val ssb = SpannableString(notice)
        // indexOf finds the first match only; if the localized title doesn't contain the city
        // name, start is -1 and no colour span is set.
        val start = notice.indexOf(cityName)
        if (start >= 0) {
            ssb.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        ColorRes.c5
                    )
                ),
                start, start + cityName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        it.tvTitle.text = ssb

        it.tvCloseHint.text = getString(
            StringRes.App_New_Notification_Close,
            getString(StringRes.App_Menu_Offline_Setting)
        )
        if (isFirstDay) {
            it.tvClose.setText(StringRes.App_Welcome_Skip)
        } else {
            it.tvClose.setText(StringRes.App_AlertAC_Close)
        }
        // The scope is created here and not bound to the dialog's lifecycle; countDownJob holds
        // the job so it can be cancelled.
        countDownJob = CoroutineScope(Dispatchers.Main).launch { noticeCountdownCoroutine(this@initCity) }

        // Once loading finishes, the tip shows the loaded texts.
        NoticePermissionDialog.loadConfig { points, amount ->
            MultiActionFunction(0, this, it)(points, amount)
        }
    }
}
