/*
 * Wraps a common bottom item in a view holder whose root view forwards every click to the
 * NoticeClickListener, passing the root as the clicked view.
 */
package feed.holder

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemBottomCommonBinding
import notice.NoticeClickListener
import app.dimen.click

class ClickableHolder(val binding: ItemBottomCommonBinding, val onClickLister: NoticeClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.click {
            onClickLister.onClick(binding.root)
        }
    }

    constructor() : this(null!!, null!!)
}
