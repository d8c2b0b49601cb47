package feed.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemBottomCommonBinding as ClickableItemBinding2
import app.ui.base.ClickEvent
import app.callback.ClickCallback

/**
 * The binding goes only to the superclass and is not kept as a property.
 */
class ClickableItemHolder(binding: ClickableItemBinding2, private val onClickLister: ClickCallback<View, Any?, ClickEvent, Unit>) : RecyclerView.ViewHolder(binding.root) {

}
