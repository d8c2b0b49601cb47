package com.tradplus.crosspro.ui

import android.view.View
import app.font.SearchEmptyView

/** The app's click listener that SearchEmptyView sets on its submit button (kind 1): hands the typed keyword to its listener. */
class i_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> with(target as SearchEmptyView) { keywordListener?.onKeywordChanged(binding.etKey.text.toString()) }
        }
    }
}
