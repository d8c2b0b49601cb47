/*
 * Holds one discovery category row, whose root view takes both text and background colours, and
 * recolours it in one of two ways. setSelectedState sets flat colours from a selected or
 * unselected pair, while applyBackground picks one of two shape drawables by row parity.
 */
package feed.holder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDiscoveryCategoryBinding
import app.callbacks.MultiActionFunction
import app.main.listeners.ColorRes
import androidx.core.content.ContextCompat
import app.res2.DrawableIds

internal class DiscoveryTabHolder(val context:Context,val binding: ItemDiscoveryCategoryBinding,
                         val onClickListener: MultiActionFunction):
    RecyclerView.ViewHolder(binding.root){

    /**
     * Sets a plain background colour, which replaces any drawable that applyBackground set earlier
     * on this reused row.
     */
    fun setSelectedState(isSelected: Boolean) {
        binding.apply {
            if (isSelected) {
                root.setTextColor(ContextCompat.getColor(context, ColorRes.t1))
                root.setBackgroundColor(ContextCompat.getColor(context, ColorRes.c1))
            } else {
                root.setTextColor(ContextCompat.getColor(context, ColorRes.t2))
                root.setBackgroundColor(ContextCompat.getColor(context, ColorRes.c2))
            }
        }
    }

    /**
     * Odd rows (isEven false) get ic_shape_discovery_1 and even rows get ic_shape_discovery_2;
     * text is always reset to t2, so any selected colouring is dropped.
     */
    fun applyBackground(isEven: Boolean) {
        binding.apply {
            root.setTextColor(ContextCompat.getColor(context, ColorRes.t2))

            if (!isEven) {
                root.setBackgroundResource(DrawableIds.ic_shape_discovery_1)
            } else {
                root.setBackgroundResource(DrawableIds.ic_shape_discovery_2)
            }
        }
    }

}
