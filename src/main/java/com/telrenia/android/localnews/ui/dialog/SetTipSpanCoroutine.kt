/*
 * Builds the tip text from the localized template with the points and currency texts, puts a space
 * at the front, and covers that space with an emoji image span sized to the TextView's font
 * height.
 */
package com.telrenia.android.localnews.ui.dialog

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import app.binding.LocalAcceptNoticeTipBinding
import app.res2.DrawableIds
import app.res2.StringRes

fun LocalAcceptNoticeTipDialog.setTipSpan(
    pointAmount: String,
    currencyAmount: String
) {
    binding?.let {
        val text = String.format(
            getString(StringRes.App_Notification_TaskTip),
            pointAmount, currencyAmount
        )

        // The span covers index 0 to 1, which is exactly the space inserted at the front.
        val start = 0
        val end = 1
        val ssb = SpannableStringBuilder(text)

        val emojiDrawable = ContextCompat.getDrawable(requireContext(), DrawableIds.emoji_gft)

        val textVIew = it.tvTip
        val fontHeight =
            textVIew.paint.fontMetricsInt.bottom - textVIew.paint.fontMetricsInt.top
        emojiDrawable?.setBounds(0, 0, fontHeight, fontHeight)

        // Throws a NullPointerException if the drawable resource cannot be loaded.
        val imageSpan = ImageSpan(emojiDrawable!!, DynamicDrawableSpan.ALIGN_CENTER)

        ssb.insert(0, " ")
        ssb.setSpan(imageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        textVIew.text = ssb
    }
}
