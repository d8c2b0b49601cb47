package app.feed

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dimen.click
import app.binding.ItemTopNewsSearchBinding
import app.feed.holder.MultiActionClickListener
import app.feed.holder.NewsTextViewHolder
import app.newsdetail.NewsNavigator
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.ui.dialog.AddTrendsWidgetTipDialog

/**
 * The Google trends list: one row per trending search (rank, keyword and the news about it), and,
 * while [hasNetwork] says so, the row that offers the trends desk widget at the top.
 */
class TrendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    sealed class Item {
        /** The desk-widget row; GoogleTrendFragment keeps it first while no trends widget is added. */
        object NoNetwork : Item()
    }

    val items = ArrayList<Any>()

    /** Whether the desk-widget row is in [items]. */
    var hasNetwork = false

    /** Shows [models] (the trending searches), keeping the desk-widget row when it is shown. */
    fun setItems(models: List<Any>) {
        items.clear()
        if (hasNetwork) items.add(Item.NoNetwork)
        items.addAll(models)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position] is Item.NoNetwork) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTopNewsSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return if (viewType == 0) object : RecyclerView.ViewHolder(binding.root) {}
        else NewsTextViewHolder(parent.context, binding, { view, news, _ -> openNews(view, news as News) }, { _, _, _ -> })
    }

    /** A trend's news opens in the article page, as a feed row's does. */
    private fun openNews(view: View, news: News) {
        (view.context as? Activity)?.let { NewsNavigator.openNewsDetail(it, news) }
    }

    /** The desk-widget row's tap: the trends widget's tip, showing the top trend (its param_model). */
    private fun showWidgetTip(view: View) {
        val activity = view.context as? FragmentActivity ?: return
        val top = items.firstOrNull { it is DailyTrendingNewsInfo } as DailyTrendingNewsInfo?
        AddTrendsWidgetTipDialog().apply { arguments = Bundle().apply { putSerializable("param_model", top) } }
            .showDialog(activity.supportFragmentManager)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = ItemTopNewsSearchBinding.bind(holder.itemView)
        val item = items[position]
        if (item !is DailyTrendingNewsInfo) {
            binding.tvNumber.visibility = View.GONE
            binding.newsImage.visibility = View.GONE
            binding.tvTitle.setText(R.string.App_Widget_Fastadd)
            binding.title.setText(R.string.App_Widget_Tip5)
            binding.root.click { showWidgetTip(it) }
            return
        }
        // The rank counts only the trend rows, so it starts at 1 below the desk-widget row.
        binding.tvNumber.visibility = View.VISIBLE
        binding.tvNumber.text = (position + if (hasNetwork) 0 else 1).toString()
        binding.tvTitle.text = item.keywords
        val news = item.news
        (holder as NewsTextViewHolder).news = news
        if (news == null) {
            binding.title.text = ""
            binding.newsImage.visibility = View.GONE
            binding.root.setOnClickListener(null)
            return
        }
        binding.title.text = news.showTitle
        holder.bindNews(news)
        binding.root.setOnClickListener(MultiActionClickListener(0, news, holder))
        binding.newsImage.visibility = View.VISIBLE
        Glide.with(binding.newsImage).load(news.imgUrl).into(binding.newsImage)
    }
}
