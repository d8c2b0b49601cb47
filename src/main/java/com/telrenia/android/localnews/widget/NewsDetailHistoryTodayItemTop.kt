/*
 * A header view that inflates its layout into itself when constructed; setNewsInfo shows a news
 * item's dayTime, formatted by TimeUtils.formatDayTime with the view's context and null as the
 * last argument.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrenia.android.localnews.model.News
import app.binding.ItemTopNewsDetailHistoryTodayBinding
import app.dimen.TimeUtils

class NewsDetailHistoryTodayItemTop(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    val binding: ItemTopNewsDetailHistoryTodayBinding =
        ItemTopNewsDetailHistoryTodayBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    fun setNewsInfo(news: News) {
        binding.tvDayTime.text = TimeUtils.formatDayTime(context, news.dayTime, null)
    }
}
