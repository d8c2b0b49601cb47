/*
 * Shows the top news categories as a row of text tabs, each bound to a DiscoveryTabHolder that
 * keeps a selected state and a background flag. A full bind sets the tab text, a
 * CategoryClickListener carrying the position, and the starting look chosen by mode. A partial
 * bind driven by an Int payload changes only the selection or the background, so callers can
 * restyle one tab without rebinding its text.
 */
package app.feed

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDiscoveryCategoryBinding
import app.callbacks.MultiActionFunction
import app.dimen.click
import app.helper.TaskDispatcher
import app.res2.LayoutIds
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import feed.holder.CategoryClickListener
import feed.holder.DiscoveryTabHolder

internal class TopCategoryAdapter(val context: Context, val categories: List<NewsTopCategory>, val clickListener: MultiActionFunction) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * At 0 a full bind selects the first tab and gives the second tab a background; any other
     * value leaves every tab plain.
     */
    var mode = 0
    var lastPosition = 0;
    /**
     * Payload codes read by the partial bind: 1 and 2 turn the background on and off, 4 clears the
     * selection, and a literal 0 sets it.
     */
    val payloadSecondOn = 1
    val payloadSecondOff = 2
    val payloadFirstOff = 4

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val categoryHolder = holder as DiscoveryTabHolder
        val category = categories[position]

        // Holders are reused, so the background is cleared first, except for the one tab that
        // turns it on below; in mode 0, position 3 is cleared, while position 1 skips this step.
        if (mode != 0 || position != 1) categoryHolder.applyBackground(false)
        if (mode == 0) {
            when (position) {
                0 -> categoryHolder.setSelectedState(true)
                1 -> {
                    categoryHolder.setSelectedState(false)
                    categoryHolder.applyBackground(true)
                }
                else -> {
                    categoryHolder.setSelectedState(false)
                }
            }
        } else {
            categoryHolder.setSelectedState(false)
        }

        categoryHolder.binding.rootView.text = category.name
        categoryHolder.binding.rootView.click(CategoryClickListener(categoryHolder, position, category))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = TaskDispatcher.createInflater(viewGroup, "parent")
        val view = inflater.inflate(LayoutIds.item_discovery_category, viewGroup, false)
            ?: throw NullPointerException("rootView")
        val binding = ItemDiscoveryCategoryBinding(view as TextView)
        return DiscoveryTabHolder(context, binding, clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        holder as DiscoveryTabHolder

        // Only payloads[0] is read. An Int other than 0, 1, 2 or 4, or a non-Int payload, leaves
        // the holder unchanged. An empty list goes to super, which runs the full bind.
        if (payloads.isNotEmpty()) {
            if (payloads[0] is Int) {
                when {
                    payloads[0] == 0 -> {
                        holder.setSelectedState(true)
                    }

                    payloads[0] == payloadFirstOff -> {
                        holder.setSelectedState(false)
                    }

                    payloads[0] == payloadSecondOn -> {
                        holder.applyBackground(true)
                    }

                    payloads[0] == payloadSecondOff -> {
                        holder.applyBackground(false)
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }
}
