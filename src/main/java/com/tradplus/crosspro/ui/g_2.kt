package com.tradplus.crosspro.ui

import android.view.View
import app.ui.base.ClickEvent
import ui.holders.SelectableViewHolder

/** The app's click listener that NewsFeedAdapter sets on the weather header (kind 1): hands the tap to the list's callback. */
class g_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> (target as SelectableViewHolder).onClickListener(view, null, ClickEvent.CLICK_HEADER_WEATHER)
        }
    }
}
