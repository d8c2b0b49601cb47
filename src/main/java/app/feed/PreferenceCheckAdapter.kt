/*
 * Builds the category preference screen from a map of top categories to their categories.
 * submitCategories sorts the map with TopCategoryOrderComparator and flattens it into rows: the
 * first entry becomes one row of selected categories, and each later entry becomes a title row
 * followed by a row of its categories. getItemViewType maps each row model to a layout id,
 * onCreateViewHolder inflates the matching inner holder, and onBindViewHolder passes the row data
 * to it. The two list holders each build a nested CategoryAdapter on a wrapping flex layout, and
 * their click handlers receive this adapter.
 */
package app.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPreferenceChekedBinding
import app.binding.ItemPreferenceUnchekedBinding
import app.binding.ItemPreferenceUnchekedTitleBinding
import app.cardnews.CardNewsClickListener
import app.dimen.click
import app.dispatch4.ActionDispatcher3
import app.dispatch4.ClickActionListener
import app.res2.LayoutIds
import app.settings.CategoryToggleHandler
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import java.util.HashMap
import java.util.TreeMap

class PreferenceCheckAdapter(
    val context: Context,
    val onCheckChanged: CategoryToggleHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<AdapterModel>()

    fun submitCategories(map: Map<NewsTopCategory, List<NewsCategory>>) {
        items.clear()
        // TreeMap treats keys that the comparator ranks equal as one key, so such entries collapse
        // into a single row with the value put last.
        val newMap = TreeMap<NewsTopCategory, List<NewsCategory>>(TopCategoryOrderComparator())
        newMap.putAll(map)
        // Example: sorted keys A, B, C give five rows: SelectItem(A's list), TitleItem(B),
        // NorItem(B's list), TitleItem(C), NorItem(C's list). An empty map leaves no rows.
        var i = 0
        // The first entry holds the selected categories; the rest get a title row each.
        newMap.forEach {
            if (i == 0) {
                items.add(AdapterModel.SelectItem(it.value))
            } else {
                items.add(AdapterModel.TitleItem(it.key))
                items.add(AdapterModel.NorItem(it.value))
            }
            i++
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when(items[position]) {
            is AdapterModel.SelectItem -> LayoutIds.item_preference_cheked
            is AdapterModel.TitleItem -> LayoutIds.item_preference_uncheked_title
            is AdapterModel.NorItem -> LayoutIds.item_preference_uncheked
            else -> LayoutIds.item_preference_cheked
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val data = items
        val item = data[position]
        if (holder is SelectItemHolder) {
            val selectItem = item as AdapterModel.SelectItem
            // Any row beyond the selected row means there are unselected groups, e.g. a single top
            // category gives size 1 and hides uncheckInterest.
            val showDesc = data.size > 1
            holder.bindData(
                showDesc,
                selectItem.list
            )
        } else if (holder is TitleItemHolder) {
            val titleItem = item as AdapterModel.TitleItem
            holder.bindData(titleItem.newsTopCategory)
        } else if (holder is NorItemHolder) {
            val norItem = item as AdapterModel.NorItem
            holder.bindData(norItem.list)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than the checked and title layouts inflates an unchecked-list
        // holder.
        val holder = if (viewType == LayoutIds.item_preference_cheked) {
            SelectItemHolder(
                ItemPreferenceChekedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == LayoutIds.item_preference_uncheked_title) {
            TitleItemHolder(
                ItemPreferenceUnchekedTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            NorItemHolder(
                ItemPreferenceUnchekedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        return holder
    }

    /**
     * Each row model keeps only the data its holder needs, and equal rows compare equal as data
     * classes.
     */
    sealed class AdapterModel {
        data class SelectItem(
            val list: List<NewsCategory>
        ) : AdapterModel()

        data class TitleItem(
            val newsTopCategory: NewsTopCategory
        ) : AdapterModel()

        data class NorItem(
            val list: List<NewsCategory>
        ) : AdapterModel()
    }

    /**
     * Inner so that bindData can reach the adapter's context and pass the adapter itself to the
     * click listener.
     */
    inner class SelectItemHolder(
        val binding: ItemPreferenceChekedBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(
            showDesc: Boolean,
            categoryList: List<NewsCategory>
        ) {
            // The second argument is the flex direction; 0 is FlexDirection.ROW, so the category
            // chips wrap in horizontal rows. A new layout manager and nested adapter are set on
            // each bind, so a reused holder never shows the previous row's list.
            val layoutManager = FlexboxLayoutManager(context, 0)

            with(binding) {
                checkedList.layoutManager = layoutManager
                if (showDesc) {
                    uncheckInterest.visibility = View.VISIBLE
                } else {
                    uncheckInterest.visibility = View.GONE
                }
                checkedList.adapter = CategoryAdapter(
                    categoryList,
                    context,
                    ClickActionListener(
                        3,
                        categoryList,
                        this@PreferenceCheckAdapter
                    )
                )
                root.click(
                    CardNewsClickListener(2)
                )
            }
        }
    }

    inner class TitleItemHolder(
        val binding: ItemPreferenceUnchekedTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(newsTopCategory: NewsTopCategory) {
            // The title row shows only the top category's name.
            binding.tvTitle.text = newsTopCategory.name
        }
    }

    inner class NorItemHolder(
        val binding: ItemPreferenceUnchekedBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(categoryList: List<NewsCategory>) {
            val layoutManager = FlexboxLayoutManager(context, 0)
            with(binding) {
                uncheckedList.layoutManager = layoutManager
                // sortedWith returns a new sorted list, so the NorItem's stored list keeps its
                // order. Selected categories are shown in the order given, but unselected ones
                // follow NewsCategoryOrderComparator.
                uncheckedList.adapter = CategoryAdapter(
                    categoryList.sortedWith(NewsCategoryOrderComparator()),
                    context,
                    ActionDispatcher3(
                        this@PreferenceCheckAdapter,
                        18
                    )
                )
                root.click(CardNewsClickListener(1))
            }
        }
    }
}
