/*
 * Holds an ItemLatestRecordBinding and gives its root view to RecyclerView.ViewHolder.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLatestRecordBinding
class SimpleViewHolder(val binding: ItemLatestRecordBinding) : RecyclerView.ViewHolder(binding.root)
