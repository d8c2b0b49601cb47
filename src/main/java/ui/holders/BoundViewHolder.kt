/*
 * Wraps a LocalHintMoreCityBinding and uses its root as the RecyclerView item view.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import databinding.LocalHintMoreCityBinding

class BoundViewHolder(val binding: LocalHintMoreCityBinding) : RecyclerView.ViewHolder(binding.root)
