/*
 * Feeds the home screen's pager one fragment per entry of a HomeTabModel list kept in tabs. Ids
 * come from each tab's tabName and type, so a tab keeps its fragment when the list is reordered.
 * updateTabs swaps in a new list and dispatches a DiffUtil result from DiffCallback, which matches
 * tabs on those same two fields.
 */
package app.hometabs

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.model.HomeTabModel
import com.telrenia.android.localnews.ui.home.br.LotteryFragment
import com.telrenia.android.localnews.ui.home.en.SafetyWarningHomeFragment
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsFragment
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.news.GoogleTrendFragment
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.ui.topic.TopicFragment

class HomeTabAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {

    /**
     * updateTabs replaces the contents in place, not the reference, because DiffCallback is handed
     * this same list as its old side.
     */
    val tabs: ArrayList<HomeTabModel> = arrayListOf()

    /**
     * The pages of [fragment]'s pager, one per tab of [tabs], copied: the fragment rebuilds its list
     * in place off the main thread and hands the rebuilt list to [updateTabs].
     */
    constructor(fragment: Fragment, tabs: List<HomeTabModel>) : this(fragment.childFragmentManager, fragment.lifecycle) {
        this.tabs.addAll(tabs)
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    /**
     * Gives a tab an id from its tabName and type rather than its position, so a moved tab keeps
     * its fragment, and two tabs with equal tabName and type share an id. An index outside tabs,
     * or any throw, falls back to the position, e.g. position 5 with three tabs returns 5.
     */
    override fun getItemId(position: Int): Long {
        try {
            if (position < 0 || position >= tabs.size) {
                return position.toLong()
            }

            val item = tabs[position]
            val id = (item.tabName.hashCode() * 31 + item.type.hashCode()).toLong()
            item.toString()
            return id
        } catch (t: Throwable) {
            return position.toLong()
        }
    }

    /**
     * Recomputes getItemId for each current index in a linear scan, so it agrees with getItemId
     * exactly; FragmentStateAdapter relies on this to drop fragments whose tab is gone.
     */
    override fun containsItem(itemId: Long): Boolean {
        return try {
            tabs.indices.any {
                getItemId(it) == itemId
            }
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * An out-of-range position yields a blank Fragment instead of throwing. The when is an
     * expression with no else, so it must cover every HomeTabModel subtype, and a new subtype
     * needs a branch here.
     */
    override fun createFragment(position: Int): Fragment {
        if (position < 0 || position >= tabs.size) {
            return Fragment()
        }

        return when (val tab = tabs[position]) {
            is HomeTabModel.TabForYou -> ForyouFragment()
            is HomeTabModel.TabTopNews -> {
                TopNewsFragment().apply {
                    val args: Bundle = Bundle()
                    args.putString(this.keyFrom, "home_top_news")
                    args.putBoolean(this.keyNestedScrollingEnabled, true)
                    this.arguments = args
                }
            }
            is HomeTabModel.TabHeadlines -> HeadlinesFragment()
            is HomeTabModel.TabTopic -> TopicFragment()
            is HomeTabModel.TabPreference -> {
                PreferenceFragment().apply {
                    val args: Bundle = Bundle()
                    // The category travels as a JSON string built by the Gson from f0_2.getGson().
                    args.putString("arg_category", f0_2.getGson().toJson(tab.category))
                    args.putBoolean("arg_from_activity", false)
                    this.arguments = args
                }
            }
            is HomeTabModel.TabGoogleTrend -> GoogleTrendFragment()
            is HomeTabModel.TabCardNews -> CardNewsFragment()
            is HomeTabModel.TabEarthquake -> EarthquakeFragment()
            is HomeTabModel.TabLottery -> LotteryFragment()
            is HomeTabModel.TabSafetyWarning -> SafetyWarningHomeFragment()
        }
    }

    /**
     * The diff must run before tabs is cleared, since DiffCallback reads tabs as the old list, and
     * updates are dispatched only after tabs holds the new list so counts match. The diff is
     * computed synchronously on the calling thread. For example, old [A, B] and new [B, C]
     * dispatch a removal of A and an insertion of C.
     */
    fun updateTabs(newTabs: ArrayList<HomeTabModel>) {
        val copyTabs = ArrayList(newTabs)
        val diffResult = DiffUtil.calculateDiff(DiffCallback(tabs, copyTabs))
        tabs.clear()
        tabs.addAll(copyTabs)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Both checks compare only tabName and type, so a matched tab is never reported as changed;
     * diffs are only inserts, removals and moves.
     */
    inner class DiffCallback(
        val oldList: ArrayList<HomeTabModel>,
        val newList: ArrayList<HomeTabModel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].tabName == newList[newItemPosition].tabName &&
                    oldList[oldItemPosition].type == newList[newItemPosition].type
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].tabName == newList[newItemPosition].tabName &&
                    oldList[oldItemPosition].type == newList[newItemPosition].type
        }

    }
}
