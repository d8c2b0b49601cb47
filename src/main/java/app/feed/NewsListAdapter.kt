/*
 * Supplies a fixed list of News to an AdapterView, one row per item showing its cover image and
 * title.
 */
package app.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.binding.ItemLongNewsBinding
import app.dimen.ViewUtils
import app.res2.LayoutIds
import com.telrenia.android.localnews.model.News

class NewsListAdapter(private val context: Context, private val newsList: List<News>) : BaseAdapter() {

    override fun getCount(): Int = newsList.size

    override fun getItem(position: Int): Any = newsList[position]

    /**
     * The position doubles as the id, so ids do not follow items if the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Reuses convertView when the AdapterView passes one, binding it instead of inflating a new
     * row, so inflation only happens for the first rows created.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView == null) {
            val view = LayoutInflater.from(context).inflate(LayoutIds.item_long_news_desk_widget,
                parent,
                false)
            ItemLongNewsBinding.bind(view)
        } else {
            ItemLongNewsBinding.bind(convertView)
        }

        val news = newsList[position]
        ViewUtils.loadNewsImage(binding.coverParent, binding.cover, null, news, null)
        binding.title.text = news.showTitle

        return binding.root
    }

}
