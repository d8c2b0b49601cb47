/*
 * Holds a LocalHeaderBinding row, along with a spacing decoration and a LocalServiceAdapter that
 * shares the holder's click callback.
 */
package ui.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.LocalHeaderBinding
import app.dimen.ViewUtils
import app.feed.LocalServiceAdapter
import app.font.SpacingDecoration
import app.callback.ClickCallback
import app.ui.base.ClickEvent

class ActionViewHolder(
    val binding: LocalHeaderBinding,
    onClickLister: ClickCallback<View?, Any?, ClickEvent, Unit>
) :
    RecyclerView.ViewHolder(binding.root) {
    val onClickListener = onClickLister

    /**
     * Spacing is 16 dp and 6 dp, each converted to pixels once when the holder is created.
     */
    val spacing = SpacingDecoration(ViewUtils.dpToPx(16).toInt(), ViewUtils.dpToPx(6).toInt())
    val clickAdapter = LocalServiceAdapter(onClickListener)

}
