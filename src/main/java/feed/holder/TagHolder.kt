/*
 * Row holder for a tag chip whose follow button is redrawn through updateFollowState. It also
 * keeps the row click callback and the screen name in event, which TagFollowTask checks before it
 * shows the permission tip dialog on the news detail screen.
 */
package feed.holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.main.listeners.ColorRes
import app.res2.DrawableIds
import app.ui.base.ClickEvent
import app.binding.ItemTagBinding

class TagHolder(
    val binding: ItemTagBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val event: String
) : RecyclerView.ViewHolder(binding.root) {

    fun updateFollowState(followed: Boolean) {
        val tagBinding = binding
        // The tint stays c5 in both states and only the image and the card color change:
        // icon_line_determine on c5_7 when followed, and icon_line_add on c2 otherwise.
        if (followed) {
            tagBinding.ivIcon.setImageResource(DrawableIds.icon_line_determine)
            tagBinding.ivIcon.setColorFilter(ContextCompat.getColor(tagBinding.root.context, ColorRes.c5))
            tagBinding.cvIcon.setCardBackgroundColor(ContextCompat.getColor(tagBinding.root.context, ColorRes.c5_7))
        } else {
            tagBinding.ivIcon.setImageResource(DrawableIds.icon_line_add)
            tagBinding.ivIcon.setColorFilter(ContextCompat.getColor(tagBinding.root.context, ColorRes.c5))
            tagBinding.cvIcon.setCardBackgroundColor(ContextCompat.getColor(tagBinding.root.context, ColorRes.c2))
        }
    }
}
