package holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ClickEvent
import databinding.ItemBottomMoreBinding

/** The feed's "more" row at the end of a short list. */
class BottomMoreViewHolder(
    val binding: ItemBottomMoreBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
