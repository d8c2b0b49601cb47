package com.telrenia.android.localnews.widget.interaction

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import app.dimen.ViewUtils
import app.push2.EventLambda
import com.telrenia.android.localnews.model.News

/**
 * A news item's hot comment, "name: text"; hidden while the item has none. A tap opens the item's
 * comments, scrolled to the hot comment unless the row sits on the article page ([isDetailMode]).
 */
class InteractionHotCommentView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    var news: News? = null
        set(value) {
            field = value
            val comment = value?.hotCommentFromJson
            text = if (comment == null) "" else "${comment.userName}: ${comment.content}"
            isVisible = comment != null
        }

    var isDetailMode = false

    init {
        ViewUtils.setOnClick(this, EventLambda(this, 3))
    }
}
