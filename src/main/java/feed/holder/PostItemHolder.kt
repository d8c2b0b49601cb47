/*
 * Binds a user post row: publish time, a place line, either an image grid or a quoted news or
 * video item, a wrapping list of subject tags, the text, and post info with like/share. The
 * subject tags are shown by a nested adapter that is created lazily and attached once in init.
 * Each subject item's click listener is built with both its own holder and this outer holder. bind
 * records the current item, fills the views from news.realPostContent, and installs click and
 * touch listeners. updateReadState reapplies the read-dependent parts on their own.
 */
package feed.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNorPostDefaultBinding
import app.binding.SubjectItemBinding
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.dispatch4.TagClick
import app.font.ViewTouchHandler
import app.main.listeners.ColorRes
import app.ui.base.ClickEvent
import app.callback.ClickCallback
import com.amazon.device.ads.BinaryDispatchRunnable
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.SubjectResp
import androidx.core.content.ContextCompat

class PostItemHolder(val context: Context, val binding: ItemNorPostDefaultBinding, val onClickLister: ClickCallback<View, Any?, ClickEvent, Unit>, private val canShare: Boolean) : RecyclerView.ViewHolder(binding.root) {
    /** The row's click callback, as the click listeners created for the row reach it. */
    val onClickListener = onClickLister

    /**
     * Item from the latest bind; it is null before the first bind.
     */
    var currentNews: News? = null

    companion object {
        const val clickType = 0
    }

    /**
     * A single adapter is kept per row holder and reused for each bind.
     */
    private val subjectAdapter by lazy { SubjectAdapter() }

    init {
        // The ROW flex direction lays the subject tags out left to right, wrapping onto new lines.
        val flexboxLayoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
        binding.run {
            this.subjectList.layoutManager = flexboxLayoutManager
            this.subjectList.adapter = subjectAdapter
        }
    }

    fun bind(news: News, trackImp: Boolean) {
        currentNews = news
        if (trackImp) {
            // Logged on every bind called with trackImp true, including rebinds of the same item.
            Analytics.logEvent("Sum_PostSuccess_Show")
        }
        val realPostContent = news.realPostContent
        // When realPostContent is null, the whole block is skipped. Only the click and touch
        // listeners are set, and the views keep whatever they showed before.
        if (realPostContent != null) binding.run {
            publishTime.text = realPostContent.getPublish(context)
            val displayArea = realPostContent.displayArea
            if (TextUtils.isEmpty(displayArea)) {
                cityName.visibility = View.GONE
                icLocation.visibility = View.GONE
                dot.visibility = View.GONE
            } else {
                cityName.visibility = View.VISIBLE
                icLocation.visibility = View.VISIBLE
                dot.visibility = View.VISIBLE
                cityName.text = displayArea
            }
            // A post that has no quoteId shows its own images. A post that has one hides the image
            // grid and shows the quote instead.
            if (TextUtils.isEmpty(realPostContent.quoteId)) {
                clQuote.visibility = View.GONE
                val imgList = realPostContent.imgList
                val imgSize = imgList.size
                if (imgSize == 0) {
                    cardListImgContent.visibility = View.GONE
                } else {
                    cardListImgContent.visibility = View.VISIBLE
                    // Only four thumbnails are implied by the badge. For example, 6 images show
                    // "+2", while 4 images hide the badge.
                    if (imgSize > 4) {
                        tvMoreImg.text = "+${imgSize - 4}"
                        tvMoreImg.visibility = View.VISIBLE
                    } else {
                        tvMoreImg.visibility = View.GONE
                    }
                    // Posted to the container's message queue, so it runs later on the UI thread
                    // rather than during this bind.
                    binding.imgContainer.post(BinaryDispatchRunnable(8, this@PostItemHolder, realPostContent))
                }
            } else {
                cardListImgContent.visibility = View.GONE
                clQuote.visibility = View.VISIBLE
                // A quoteType other than news or video leaves both quote views with their previous
                // visibility and content.
                when (realPostContent.quoteType) {
                    ObjTypeEnum.New.type -> {
                        viewQuoteNews.visibility = View.VISIBLE
                        viewQuoteVideo.visibility = View.GONE
                        viewQuoteNews.bind(realPostContent.quoteNews())
                    }
                    ObjTypeEnum.Video.type -> {
                        viewQuoteNews.visibility = View.GONE
                        viewQuoteVideo.visibility = View.VISIBLE
                        viewQuoteVideo.bind(realPostContent.quoteVideo())
                    }
                }
            }
            // Replaces the tag list completely; an empty list shows no tags.
            subjectAdapter.setSubjects(realPostContent.subjectIdList)
            content.text = realPostContent.content
            // The tag carries the post's newsId.
            content.tag = realPostContent.newsId
            updateReadState(news)
        }
        binding.root.setOnClickListener(TrackedNewsClickListener(trackImp, news, this))

        binding.root.setOnTouchListener(ViewTouchHandler(this, 2))
    }

    /**
     * Adapter for the subject tags. setSubjects copies the given list and redraws every item.
     */
    inner class SubjectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val subjects: MutableList<SubjectResp> = ArrayList()

        fun setSubjects(list: List<SubjectResp>) {
            this.subjects.clear()
            this.subjects.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return subjects.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only creates SubjectItemHolder instances.
            holder as SubjectItemHolder
            val subject = subjects[position]
            holder.subject = subject
            holder.binding.subjectName.text = subject.subjectName
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = SubjectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SubjectItemHolder(binding)
        }
    }

    /**
     * Declared inner so its click listener can be given the outer PostItemHolder.
     */
    inner class SubjectItemHolder(val binding: SubjectItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by onBindViewHolder on each bind.
         */
        var subject: SubjectResp? = null

        init {
            binding.run {
                // The close icon is hidden in every tag of this list.
                ivClose.visibility = View.GONE
                ViewUtils.setOnClick(root, TagClick(6, this@SubjectItemHolder, this@PostItemHolder))
            }
        }
    }

    fun updateReadState(news: News) {
        binding.run {
            // The second argument is the opposite of canShare.
            postInfo.bind(news, !canShare)
            // An isRead value of 1 greys the text; any other value uses the primary text colour.
            content.setTextColor(if (news.isRead == 1) ContextCompat.getColor(context, ColorRes.textGray) else ContextCompat.getColor(context, ColorRes.textPrimary))
            likeShare.setContentData(news)
        }
    }
}
