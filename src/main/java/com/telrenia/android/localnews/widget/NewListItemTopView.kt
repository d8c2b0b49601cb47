/*
 * The header row of a news list item: it shows the author or media name, the avatar, an optional
 * status label and an editor-choice mark, and it forwards taps on the report icon to onItemClick.
 * bind stores the News that the report tap later hands back, so that tap does nothing until bind
 * has run. The name comes from the post content for posts, the election content for discussions,
 * and mediaName for any other type. dispatchTouchEvent gives the report icon a ripple background
 * when a press starts inside its bounds, then dispatches normally.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.callback.ClickCallback
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import app.binding.ViewNewsListItemTopBinding
import com.telrenia.android.localnews.R
import app.dimen.Analytics
import app.dimen.click

class NewListItemTopView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {

    val binding: ViewNewsListItemTopBinding
    /**
     * Null until bind runs; while null, the report tap is ignored.
     */
    private var news: News? = null

    /**
     * Called with DEFAULT_VALUE, the hosting FragmentActivity and the bound News.
     */
    var onItemClick: ClickCallback<Int, FragmentActivity, News, Unit>? = null

    init {
        binding = ViewNewsListItemTopBinding
            .inflate(LayoutInflater.from(context), this, true)

        binding.ivReport.click {
            if (news == null) return@click Unit
            // If the view's context is not a FragmentActivity, the tap is ignored and no callback
            // runs.
            val activity = context as? FragmentActivity ?: return@click Unit
            onItemClick?.invoke(
                DEFAULT_VALUE,
                activity,
                news!!
            )
        }
    }

    fun bind(news: News, isShowStatus: Boolean) {
        this.news = news
        binding.root.setBackgroundColor(Color.TRANSPARENT)
        // objType is compared with each ObjTypeEnum's type value; a Post or Discuss item whose
        // content is null gets an empty name.
        val name = when (news.objType) {
            ObjTypeEnum.Post.type -> {
                val post = news.realPostContent
                if (post != null) {
                    // When isShowStatus is false, tvPostStatus is not touched, so it keeps
                    // whatever state an earlier bind or updateStatus call left.
                    if (isShowStatus) {
                        updateStatus(post.status)
                    }
                    post.author
                } else {
                    ""
                }
            }

            ObjTypeEnum.Discuss.type -> {
                val post = news.realElectionContent
                if (post != null) {
                    // ivChoice is set only for Discuss items, and the show event is logged on
                    // every bind that displays it.
                    val isShow = post.isEditChoice()
                    if (isShow) {
                        binding.ivChoice.visibility = VISIBLE
                        Analytics.logEvent("Election_Discuss_HotPost_Show")
                    } else {
                        binding.ivChoice.visibility = GONE
                    }
                    if (isShowStatus) {
                        updateStatus(post.status)
                    }
                    post.author
                } else {
                    ""
                }
            }
            else -> {
                news.mediaName
            }
        }
        binding.tvMediaName.text = name
        // The avatar is bound from the whole News, whatever its type.
        binding.avatarView.bindNews(news)
    }

    // 1: no status label, 2: rejected, anything else: under review
    fun updateStatus(status: Int) {
        // Example: status 0 or 3 falls into the else branch and shows the under-review string with
        // its own color and background, just as any value other than 1 or 2 does.
        when (status) {
            1 -> {
                binding.tvPostStatus.visibility = GONE
            }
            2 -> {
                binding.tvPostStatus.visibility = VISIBLE
                binding.tvPostStatus.setText(R.string.App_Post_NoPass)
                binding.tvPostStatus.setTextColor(Color.parseColor("#FB2626"))
                binding.tvPostStatus.setBackgroundResource(R.drawable.bg_r2_26fb2626)
            }
            else -> {
                binding.tvPostStatus.visibility = VISIBLE
                binding.tvPostStatus.setText(R.string.App_Post_UderView)
                binding.tvPostStatus.setTextColor(Color.parseColor("#1070FF"))
                binding.tvPostStatus.setBackgroundResource(R.drawable.bg_r2_261070ff)
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val view = binding.ivReport
        // The bounds come from ivReport's left, top, right and bottom values and are tested
        // against the event's x and y in this view; a match only changes the background, and the
        // event is always passed to super.
        if (event != null && event.action == MotionEvent.ACTION_DOWN
            && Rect(view.left, view.top, view.right, view.bottom).contains(
                event.x.toInt(), event.y.toInt()
            )
        ) {
            view.setBackgroundResource(R.drawable.ripple_c1)
        }
        return super.dispatchTouchEvent(event)
    }

    fun setAvatarClick(action: (View) -> Unit) {
        binding.avatarView.click(action)
    }

    fun setMediaNameClick(action: (View) -> Unit) {
        binding.tvMediaName.click(action)
    }

    companion object {
        /**
         * Passed as the first argument of onItemClick on every report tap.
         */
        const val DEFAULT_VALUE = 0
    }
}
