package holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ClickEvent
import databinding.ItemBottomCommonBinding

/** The feed's end-of-list row. */
class BottomCommonViewHolder(
    val binding: ItemBottomCommonBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
