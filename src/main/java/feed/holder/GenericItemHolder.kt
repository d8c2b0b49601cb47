/*
 * RecyclerView row holder that only exposes its binding for callers to fill.
 */
package feed.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.GenericItemBinding

class GenericItemHolder(val binding: GenericItemBinding) : RecyclerView.ViewHolder(binding.root) {

}
