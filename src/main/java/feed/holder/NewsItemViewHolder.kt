/*
 * Binds one news row: related-news link, publish time, optional area, thumbnail by object type,
 * type icon, like/share bar, read colour and source. bindNews sets every part and ends with
 * bindNewsState, which can also be called alone to refresh state. The last bound item is kept in
 * news.
 */
package feed.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.NewsItemBinding
import app.dimen.click
import app.dimen.ViewUtils
import app.font.AvatarBorderTransform
import app.main.listeners.ColorRes
import app.ui.base.ClickEvent
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.widget.LikeShareView

/**
 * 新闻布局
 */

open class NewsItemViewHolder(
    val context: Context, val rootBinding: ViewBinding,
    private val onClickLister: (View, Any, ClickEvent) -> Unit,
    private val onFailLoadImage: (View, Any, ClickEvent) -> Unit,
) : RecyclerView.ViewHolder(rootBinding.root) {
    /** The row's click callback, as the click listeners created for the row reach it. */
    val onClickListener = onClickLister


    companion object {

        /**
         * An empty province makes bindNews hide the area line.
         */
        @JvmStatic
        fun bindNewsDefault(holder: NewsItemViewHolder, news: News) {
            holder.bindNews(news, "", "")
        }
    }


    /**
     * Rebinds the same root view as NewsItemBinding, so the layout behind rootBinding must contain
     * NewsItemBinding's views.
     */
    private val binding = NewsItemBinding.bind(rootBinding.root)




    var news: News? = null

    open fun bindNews(news: News, province: String?, city: String?) {
        this.news = news


        binding.run {
            // The listener is replaced on each bind so that it captures the current news.
            if (news.hasSimilarityNews()) {
                tvRelate.visibility = View.VISIBLE
                tvRelate.text = tvRelate.context.getString(com.telrenia.android.localnews.R.string.App_Related_news) +
                        tvRelate.context.getString(com.telrenia.android.localnews.R.string.App_More_Symbolic)
                tvRelate.click {
                    onClickLister(it, news, ClickEvent.Click)
                }
            } else {
              tvRelate.visibility = View.GONE
            }
        }

        //发表时间
        binding.tvTime.text = news.getPublish(context)

        //发表地区
        val area = if (TextUtils.isEmpty(province)) "" else news.getDisplayArea(province ?: "", city ?: "")
        // The area is empty when province is empty or getDisplayArea returns empty. In that case
        // the name, pin and dot are hidden together.
        val isEmptyArea = TextUtils.isEmpty(area)
        binding.run {
            when (isEmptyArea) {
                true -> {
                    cityName.visibility = View.GONE
                    icLocation.visibility = View.GONE
                    dot.visibility = View.GONE
                }
                false -> {
                    cityName.visibility = View.VISIBLE
                    icLocation.visibility = View.VISIBLE
                    dot.visibility = View.VISIBLE
                    cityName.text = area
                }
            }
        }

        //小图
        binding.run {
            // The image is forced visible first, and then each type branch may hide it. Any
            // objType other than these three leaves it visible with no new load.
            val image = newsImageSmall
            val imageBg = newsImageBg
            viewSmall.setVisibility(View.VISIBLE)
            image.visibility = View.VISIBLE
            newsTitleSmall.text = news.showTitle
            newsTitleSmall.tag = news.id

            when {
                //普通新闻
                news.objType == ObjTypeEnum.New.type -> {
                   // For plain news, loading and failure reporting go to ViewUtils with
                   // onFailLoadImage.
                   ViewUtils.loadNewsImage(image, imageBg, null, news, onFailLoadImage)
                }
                //原创
                news.objType == ObjTypeEnum.Post.type -> {
                    val firstImg = news.firstImg
                    if (!TextUtils.isEmpty(firstImg)) {
                        image.visibility = View.VISIBLE
                        // For posts, the first image is loaded with Glide. When a post has no
                        // image, the view is hidden instead.
                        Glide.with(image).load(firstImg)
                            .placeholder(AvatarBorderTransform(image.context, 0, 0, 0, 30))
                            .into(image)
                    } else {
                        image.visibility = View.GONE
                    }
                }
                //讨论
                news.objType == ObjTypeEnum.Discuss.type -> {
                    image.visibility = View.GONE
                }
            }
        }


        bindNewsState(news)

        // Set on every bind so the click sends the news bound last.
        binding.root.setOnClickListener {
            onClickLister(binding.root, news, ClickEvent.Click)
        }

        // Returning false leaves the touch unconsumed, so the click listener still fires. This
        // replaces any earlier touch listener.
        binding.root.setOnTouchListener { _, _ -> false }
    }

    /**
     * Cancels both image loads for reuse. Glide.with can throw for a destroyed activity, so
     * failures are printed and ignored.
     */
    fun clearImages() {
        try {
            binding.run {
                Glide.with(newsImageSmall).clear(newsImageSmall)
                Glide.with(newsImageBg).clear(newsImageBg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindNewsState(news: News) {
        binding.run {
            // When both flags are set, video takes precedence over voice.
            if (news.isVideoNews) {
                ivType.visibility = View.VISIBLE
                ivType.setImageResource(com.telrenia.android.localnews.R.drawable.icon_video)
            } else if (news.isVoiceNews) {
                ivType.visibility = View.VISIBLE
                ivType.setImageResource(com.telrenia.android.localnews.R.drawable.ic_audio_frequency_list)
            } else {
                ivType.visibility = View.GONE
            }
        }
        LikeShareView.bindNews(binding.likeShareView, news)

        // Only the value 1 counts as read and gets the t3 colour; any other value gets t1.
        if (news.isRead == 1) {
            binding.newsTitleSmall.setTextColor(ContextCompat.getColor(context, ColorRes.t3))
        } else {
            binding.newsTitleSmall.setTextColor(ContextCompat.getColor(context, ColorRes.t1))
        }
        binding.newsSource.setContentData(news)
    }

}
