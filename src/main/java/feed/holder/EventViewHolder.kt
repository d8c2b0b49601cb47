/*
 * Holds a tag-item binding, a click callback and an event string; it adds no binding logic of its
 * own.
 */
package feed.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTagBinding
import app.ui.base.ClickEvent

class EventViewHolder(val binding: ItemTagBinding,  val onClickLister: (View, Any, ClickEvent) -> Unit,
                      val event:String) : RecyclerView.ViewHolder(binding.root)
