/*
 * Shows tags, copied into items at construction, as uniform tag cells. getItemViewType labels each
 * tag kind with a number, but onCreateViewHolder ignores it and always builds a BannerHolder.
 * Binding therefore picks the text per tag class and sends the tapped tag to onClickLister with
 * ClickEvent.BannerItem.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTagBinding
import app.dimen.click
import app.callback.ClickCallback
import app.ui.base.ClickEvent
import feed.holder.BannerHolder

class TagAdapter(
    tags: ArrayList<Tag>,
    val onClickLister: ClickCallback<View?, Any?, ClickEvent?, Unit?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is a separate list from the constructor's tags, so later edits to that list do not
     * reach the adapter.
     */
    val items = ArrayList<Tag>()
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is Tag.AreaTag -> 1
            items[position] is Tag.NormalTag -> 0
            items[position] is Tag.CategoryTag -> 2
            items[position] is Tag.MediaTag -> 3
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BannerHolder -> {
                val bean = items[position]
                // MediaTag and any other kind get an empty label.
                val keyWord = when (bean) {
                    is Tag.NormalTag -> bean.tag
                    is Tag.AreaTag -> bean.keyWord.showName
                    is Tag.CategoryTag -> bean.tag
                    else -> ""
                }
                holder.binding.tagName.text = keyWord
                holder.binding.root.click {
                    onClickLister.invoke(
                        holder.binding.root, bean, ClickEvent.BannerItem
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerHolder(binding, onClickLister)
    }

    /**
     * This runs after items is initialized, because property initializers and init blocks run in
     * declaration order.
     */
    init {
        items.clear()
        items.addAll(tags)
    }
}
