/*
 * Wraps a NewsHeaderWeatherBinding row with its click callback and a mutable selected flag that
 * starts false for each new holder.
 */
package ui.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.NewsHeaderWeatherBinding
import app.callback.ClickCallback
import app.ui.base.ClickEvent

class SelectableViewHolder(val binding: NewsHeaderWeatherBinding, onClickLister: ClickCallback<View?, Any?, ClickEvent, Unit>) : RecyclerView.ViewHolder(binding.root) {

    val onClickListener = onClickLister
    var selected = false

}
