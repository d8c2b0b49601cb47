/*
 * Supplies a ViewPager2 with the US safety-warning pages, one fragment per TypedTab in items,
 * chosen by the tab's subclass. Each page's id is the hash of its tab's type, so getItemId and
 * containsItem agree and a tab keeps its fragment when the list is reordered. DiffCallback
 * compares an old and a new tab list, first by type and then by equality.
 */
package app.hometabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.ui.home.en.MissingChildFragment
import com.telrenia.android.localnews.ui.home.en.MissingPersonFragment
import com.telrenia.android.localnews.ui.home.en.WantedCriminalFragment

/** The pages of the US safety-warning tab: one list per TypedTab, kept by the tab's type. */
class TabPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(manager, lifecycle) {

    val items: MutableList<TypedTab> = ArrayList()

    override fun getItemCount(): Int = items.size

    /**
     * A tab's id depends only on its type, not on its position, so FragmentStateAdapter can keep
     * its fragment's state across moves.
     */
    override fun getItemId(position: Int): Long = items[position].type.hashCode().toLong()

    /**
     * This must derive ids exactly as getItemId does, or the adapter would treat fragments of tabs
     * still present as stale.
     */
    override fun containsItem(itemId: Long): Boolean = items.any { it.type.hashCode().toLong() == itemId }

    /**
     * Compiles without an else branch only because the when covers every TypedTab subclass.
     */
    override fun createFragment(position: Int): Fragment = when (items[position]) {
        is TypedTab.TabMissingChild -> MissingChildFragment()
        is TypedTab.TabMissingPerson -> MissingPersonFragment()
        is TypedTab.TabWantedCriminal -> WantedCriminalFragment()
    }

    class DiffCallback(private val oldList: List<TypedTab>, private val newList: List<TypedTab>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        /**
         * Two entries count as the same page when their types match; areContentsTheSame then uses
         * equals.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].type == newList[newItemPosition].type
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
    }
}
