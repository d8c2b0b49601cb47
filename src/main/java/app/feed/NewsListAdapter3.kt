/*
 * Shows a list of News items in a RecyclerView and picks one of two row layouts from each item's
 * objType. Callers fill the public items list directly. The adapter reads that list for the count,
 * the view type and binding, so callers must notify the adapter themselves after changing it.
 */
package app.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNorPostDefaultBinding
import app.binding.ItemNewsSmallBinding
import app.dispatch4.ElectionViewHolder
import app.mycontent.AdapterFactory
import app.news.viewmodel.NewsClickHandler
import com.telrenia.android.localnews.model.News
import feed.holder.PostItemHolder

class NewsListAdapter3(
    private val context: Context,
    private val onClickLister: NewsClickHandler,
    onFailLoadImage: AdapterFactory
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<News>()


    override fun getItemCount(): Int {
        return items.size
    }

    companion object {
        const val TYPE_SMALL = 1

    }

    override fun getItemViewType(position: Int): Int {
        // The raw objType is the view type. onCreateViewHolder treats 1 (TYPE_SMALL) as a post row
        // and every other value, including 0, as an ElectionViewHolder row.
        return items[position].objType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding dispatches on the holder's class rather than the view type, so a holder of
        // neither class is left unbound.
        if (holder is PostItemHolder) {
            holder.bind(items[position], false)
        }
        if (holder is ElectionViewHolder) {
            holder.bindNews(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SMALL -> {
                PostItemHolder(
                    context,
                    ItemNorPostDefaultBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onClickLister,
                    false
                )
            }


            else -> ElectionViewHolder(
                ItemNewsSmallBinding.inflate(LayoutInflater.from(context), parent, false),
                onClickLister,
                false
            )
        }
    }

}
