/*
 * Builds each chip in code from a padding unit of 8dp, fills its text by the tag's subtype at bind
 * time, and wires its tap to the constructor's callback through the holder, passing the Tag object
 * itself rather than its text.
 */
package app.feed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.R
import feedholder.LabelViewHolder

/**
 * The labels of the feed's label row (area words, search words, categories): one chip each; a tap
 * reports FORYOU_TAG_CLICK with the label, which the feed's click handler opens.
 */
class LabelAdapter(
    private val labels: ArrayList<Tag>,
    private val onClickListener: (View, Any, ClickEvent) -> Unit
) : RecyclerView.Adapter<LabelViewHolder>() {

    override fun getItemCount(): Int = labels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        val context = parent.context
        // 8dp in pixels; at density 2 this is 16, so the chip gets 24 px side and 8 px top and
        // bottom padding, with margins of 8 above and below and 16 to its right.
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        val chip = TextView(context).apply {
            setPadding(padding * 3 / 2, padding / 2, padding * 3 / 2, padding / 2)
            setTextColor(ContextCompat.getColor(context, R.color.t1))
            setBackgroundColor(ContextCompat.getColor(context, R.color.c2))
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { setMargins(0, padding / 2, padding, padding / 2) }
        }
        return LabelViewHolder(chip, onClickListener)
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        val tag = labels[position]
        // Area and subject tags show a name from their nested object; the other kinds show their
        // tag string.
        holder.textView.text = when (tag) {
            is Tag.NormalTag -> tag.tag
            is Tag.CategoryTag -> tag.tag
            is Tag.MediaTag -> tag.tag
            is Tag.AreaTag -> tag.keyWord.showName
            is Tag.SubjectTag -> tag.subject.subjectName
        }
        // Set on every bind, so a recycled chip reports the tag of its current position.
        holder.textView.setOnClickListener { holder.onClickListener(it, tag, ClickEvent.FORYOU_TAG_CLICK) }
    }
}
