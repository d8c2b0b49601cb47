/*
 * Row holder for a RecyclerView list that takes a click callback in its constructor but binds no
 * data and sets no listeners itself.
 */
package feed.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemBottomCommonBinding
import app.ui.base.ClickEvent
import app.callback.ClickCallback

class ClickableItemHolder(binding: ItemBottomCommonBinding, private val onClickLister: ClickCallback<View, Any, ClickEvent, Unit>) : RecyclerView.ViewHolder(binding.root) {

}
