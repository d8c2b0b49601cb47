/*
 * Shows news categories as selectable rows and hands each tapped category to unSelectListener.
 * onCreateViewHolder inflates one row binding per holder, and onBindViewHolder styles the row from
 * the category's id and isCheck flag. The adapter never changes isCheck or notifies itself, so the
 * callback owner must update the category and refresh the list before a tap shows.
 */
package app.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPreferenceBinding
import app.dimen.click
import app.main.listeners.ColorRes
import app.res2.DrawableIds
import com.telrenia.android.localnews.network.rsp.NewsCategory

class CategoryAdapter(
    val preferences: List<NewsCategory>,
    val context: Context,
    val unSelectListener: ((NewsCategory) -> Unit)
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    inner class CategoryViewHolder(val binding: ItemPreferenceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = preferences.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val preference = preferences[position]

        holder.binding.categoryName.text = preference.name
        // Category id 0 gets no add or confirm icon, and every other id shows one. Visibility is
        // set again on each bind so that recycled rows stay correct.
        holder.binding.iconOperate.visibility = if (preference.id == 0) View.GONE else View.VISIBLE
        // Only an explicit true counts as selected, so null and false both get the unselected
        // style. Both branches set all four properties, so a recycled row never keeps its earlier
        // look.
        if (preference.isCheck == true) {
            holder.binding.bgView.setBackgroundColor(ContextCompat.getColor(context,ColorRes.c5))
            holder.binding.categoryName.setTextColor(ContextCompat.getColor(context,ColorRes.white))
            holder.binding.iconOperate.setImageResource(DrawableIds.icon_line_determine)
            holder.binding.iconOperate.setColorFilter(ContextCompat.getColor(context,ColorRes.white))
        } else {
            holder.binding.bgView.setBackgroundColor(ContextCompat.getColor(context,ColorRes.c1_1))
            holder.binding.categoryName.setTextColor(ContextCompat.getColor(context,ColorRes.t2))
            holder.binding.iconOperate.setImageResource(DrawableIds.icon_line_add)
            holder.binding.iconOperate.setColorFilter(ContextCompat.getColor(context,ColorRes.c5))
        }

        // The lambda captures the category bound here, so a tap passes the category for this
        // position whether it is selected or not.
        holder.binding.root.click {
            unSelectListener.invoke(preference)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPreferenceBinding.inflate(inflater, parent, false)
        return CategoryViewHolder(binding)
    }
}
