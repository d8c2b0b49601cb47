/*
 * Feeds a ViewPager2 one LotteryListFragment per entry of items, passing that tab's lottery type
 * and a fixed origin tag as arguments. Ids come from the lottery type, so getItemId, containsItem
 * and DiffCallback all key pages by it.
 */
package hometabs

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.hometabs.LotteryTab
import com.telrenia.android.localnews.ui.home.br.LotteryListFragment

/** The pages of the Brazilian lottery tab: one result list per lottery type ("arg_lottery_type"). */
class LotteryPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(manager, lifecycle) {

    /**
     * Editing this list does not redraw the pager by itself; a notify call is still needed.
     */
    val items: MutableList<LotteryTab> = ArrayList()

    override fun getItemCount(): Int = items.size

    /**
     * Two tabs with the same lottery type would share one id.
     */
    override fun getItemId(position: Int): Long = items[position].lotteryType.toLong()

    /**
     * Must agree with getItemId, since FragmentStateAdapter uses it to decide whether a saved
     * fragment is still in the data.
     */
    override fun containsItem(itemId: Long): Boolean = items.any { it.lotteryType.toLong() == itemId }

    override fun createFragment(position: Int): Fragment = LotteryListFragment().apply {
        arguments = bundleOf("arg_lottery_type" to items[position].lotteryType, "arg_from" to "Lottery_Tab")
    }

    class DiffCallback(private val oldList: List<LotteryTab>, private val newList: List<LotteryTab>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].lotteryType == newList[newItemPosition].lotteryType
        /**
         * Compares whole LotteryTab values to decide whether a kept page changed.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
    }
}
