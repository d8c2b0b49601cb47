/*
 * Binds one election post into the small news layout and wires up its click and touch listeners.
 * Set mode before calling bindNews, because mode decides whether the header gets the discuss menu
 * listener.
 */
package app.dispatch4

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNewsSmallBinding
import app.dimen.ViewUtils
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionActivity
import app.callback.ClickCallback as n_2

class ElectionViewHolder(val binding: ItemNewsSmallBinding, onClickLister: n_2<View, Any, ClickEvent, Unit>, val hideVotes: Boolean) :
    RecyclerView.ViewHolder(binding.root) {
    val onClickListener = onClickLister

    var mode: String = ""
    fun bindNews(news: News) {
        // A News without election content returns before any view is touched, so a recycled holder
        // keeps whatever its previous bind showed.
        val realElectionContent = news.realElectionContent ?: return
        binding.header.bind(news, hideVotes.not())

        // Only "discuss" installs the menu listener. Other modes leave any listener the header
        // already had.
        if (mode == "discuss") {
            binding.header.onItemClick = ElectionNewsMenuListener()
        }

        binding.content.expandable = true
        binding.content.setOriginalText(SpannableString(realElectionContent.content))

        binding.publishTime.setText(realElectionContent.getPublish(binding.root.context))

        val support = realElectionContent.support
        // support is a string resource id. When it is null, the faction badge is hidden.
        if (support != null) {
            binding.faction.setVisibility(View.VISIBLE)
            binding.factionText.setText(
                binding.root.context.getString(support)
            )
            binding.faction.setBackgroundColor(
                binding.root.context.getColor(realElectionContent.supportColor)
            )
            binding.factionText.setTextColor(
                binding.root.context.getColor(realElectionContent.supportTextColor)
            )
        } else {
            binding.faction.setVisibility(View.GONE)
        }

        // The city name, location icon and dot are shown or hidden together, and a null or empty
        // area hides all three.
        if (TextUtils.isEmpty(realElectionContent.displayArea)) {
            binding.cityName.setVisibility(View.GONE)
            binding.icLocation.setVisibility(View.GONE)
            binding.dot.setVisibility(View.GONE)
        } else {
            binding.cityName.setVisibility(View.VISIBLE)
            binding.icLocation.setVisibility(View.VISIBLE)
            binding.dot.setVisibility(View.VISIBLE)
            binding.cityName.text = realElectionContent.displayArea
        }


        binding.contentActions.setContentData(news)

        ViewUtils.setOnClick(
            binding.root,
            ClickActionListener(0, this, news)
        )

        // Inside ElectionDiscussFactionActivity, the faction view gets no new click handler from
        // this bind.
        if (binding.root.context !is ElectionDiscussFactionActivity) {
            ViewUtils.setOnClick(binding.faction, ElectionClickHandler(0, this, realElectionContent))
        }

        // Kind 0 clears the header background on every touch and returns false, so normal click
        // handling still runs.
        binding.root.setOnTouchListener(GestureTouchListener(this, 0))
    }
}
