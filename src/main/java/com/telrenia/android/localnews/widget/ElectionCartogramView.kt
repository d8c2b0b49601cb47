package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.res2.ColorIds
import com.telrenia.android.localnews.model.election.ElectionVoteResult

/**
 * The feed's electoral-college map: one line per state (its code and each camp's votes), in the
 * colour of the camp that leads it.
 */
class ElectionCartogramView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setData(result: ElectionVoteResult) {
        removeAllViews()
        for (vote in result.list) {
            val line = TextView(context)
            line.text = "${vote.code}: ${vote.democratVotes} - ${vote.republicanVotes}"
            when {
                vote.democratVotes > vote.republicanVotes -> line.setTextColor(context.getColor(ColorIds.election_blue))
                vote.republicanVotes > vote.democratVotes -> line.setTextColor(context.getColor(ColorIds.election_red))
            }
            addView(line)
        }
    }
}
