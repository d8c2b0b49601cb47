/*
 * Row holder that keeps a tag binding and a click callback whose arguments may be null; it binds
 * no data itself.
 */
package feed.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ClickEvent
import app.binding.ItemTagBinding
class BannerHolder(
    val binding: ItemTagBinding,
    val onClickLister: (View?, Any?, ClickEvent?) -> Unit?
) : RecyclerView.ViewHolder(binding.root)
