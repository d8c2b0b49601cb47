package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/** The lock-screen pages' card. */
class CustomCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr)
