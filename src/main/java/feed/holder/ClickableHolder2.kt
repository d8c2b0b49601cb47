/*
 * Row holder that keeps a context, an election banner binding and a click callback; it binds no
 * data itself.
 */
package feed.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ClickEvent
import databinding.ItemElectionBannerBinding

class ClickableHolder2(
    val context: Context,
    val binding: ItemElectionBannerBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
