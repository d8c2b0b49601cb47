package feedholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ClickEvent

/** One label of the feed's label row; a tap goes to the row's click callback with the label. */
class LabelViewHolder(
    val textView: TextView,
    val onClickListener: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(textView)
