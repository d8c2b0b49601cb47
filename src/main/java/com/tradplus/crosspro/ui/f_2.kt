package com.tradplus.crosspro.ui

import android.view.View
import app.ui.base.ClickEvent
import ui.holders.LocalExpandViewHolder

/** The app's click listener that LocalExpandViewHolder sets on its retry button (kind 1): asks the list's callback to load again. */
class f_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> (target as LocalExpandViewHolder).onClickListener.invoke(view, "retry", ClickEvent.REFRESH)
        }
    }
}
