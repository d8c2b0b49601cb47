/*
 * Binds a plain list of reports to centered text cells created in code, each showing the category
 * and its count on two lines.
 */
package com.telrenia.android.localnews.ui.push

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.network.rsp.SafetyCityReport

/** The crime report page's grid of top categories: each cell shows a category and its count. */
class CrimeReportAdapter : RecyclerView.Adapter<CrimeReportAdapter.Holder>() {
    /**
     * Filled from outside; changes show only after the caller notifies the adapter, since nothing
     * here does.
     */
    val items = ArrayList<SafetyCityReport>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply {
            gravity = Gravity.CENTER
            // Full width of its grid column, with a height that fits the two lines.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = "${item.topCategory}\n${item.count}"
    }

    override fun getItemCount(): Int = items.size
}
