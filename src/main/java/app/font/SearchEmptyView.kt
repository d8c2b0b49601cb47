/*
 * Search-empty view that inflates its layout as one child, checks its required views and wraps
 * them in a binding. Keyword edits go to a ViewModelHolder, while the submit and clean controls
 * get click handlers.
 */
package app.font

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LayoutCommonSearchEmptyBinding
import app.res2.LayoutIds
import app.res2.ViewIds
import com.google.gson.internal.g_2

class SearchEmptyView(context: Context) : ConstraintLayout(context, null, 0) {
    val binding: LayoutCommonSearchEmptyBinding
    /**
     * Null until a caller assigns it.
     */
    var keywordListener: KeywordChangeListener? = null
    init {
        // The layout is inflated with attachToRoot false and then added explicitly, so llRoot is
        // the layout's own root rather than this view.
        val llRoot = LayoutInflater.from(context).inflate(LayoutIds.layout_common_search_empty, this, false)
        addView(llRoot)
        // Every child of the layout is required; a missing one fails with its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(llRoot.resources.getResourceName(id)))
            val actionSubmit = g_2.e(ViewIds.action_submit, llRoot) as TextView? ?: missing(ViewIds.action_submit)
            // content_input, tv_empty_view and tv_hint_add are only checked for presence. They are
            // not kept in the binding.
            if (g_2.e(ViewIds.content_input, llRoot) as ConstraintLayout? == null) missing(ViewIds.content_input)
            val etKey = g_2.e(ViewIds.et_key, llRoot) as EditText? ?: missing(ViewIds.et_key)
            val icClose = g_2.e(ViewIds.ic_close, llRoot) as AppCompatImageView? ?: missing(ViewIds.ic_close)
            val layoutClean = g_2.e(ViewIds.layout_clean, llRoot) as LinearLayout? ?: missing(ViewIds.layout_clean)
            if (g_2.e(ViewIds.tv_empty_view, llRoot) as TextView? == null) missing(ViewIds.tv_empty_view)
            if (g_2.e(ViewIds.tv_hint_add, llRoot) as TextView? == null) missing(ViewIds.tv_hint_add)
            val viewLine = g_2.e<android.view.View>(ViewIds.view_line, llRoot) ?: missing(ViewIds.view_line)
            // llRoot is cast to ConstraintLayout, so the layout's root view must be one.
            this.binding = LayoutCommonSearchEmptyBinding(llRoot as ConstraintLayout, actionSubmit, etKey, icClose, layoutClean, viewLine)
            etKey.addTextChangedListener(ViewModelHolder(this))
            actionSubmit.setOnClickListener(com.tradplus.crosspro.ui.i_2(this, 1))
            layoutClean.setOnClickListener(com.tradplus.crosspro.ui.j_2(this, 3))
    }
    fun setDefaultInput(searchKey: String) {
        // Setting the text fires the text watcher attached in init, just as typed input does.
        this.binding.etKey.setText(searchKey)
    }
}
