package com.tradplus.crosspro.ui

import android.view.View
import app.font.SearchEmptyView

/** The app's click listener that SearchEmptyView sets on its clean button (kind 3): empties the keyword input. */
class j_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> (target as SearchEmptyView).binding.etKey.setText("")
        }
    }
}
