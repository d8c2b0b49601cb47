/*
 * Binds one earthquake summary card: the new badge, intensity, place and time from an
 * EarthquakeDetail. Clicks on the card go to a ViewActionListener built with this holder, and
 * earthquakeDetail keeps the last bound item.
 */
package feed.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemEarthquakeNorBinding
import app.dimen.click
import app.post.ViewActionListener
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.network.rsp.EarthquakeDetail

class EarthquakeHeaderViewHolder(
    val context: Context, val binding: ItemEarthquakeNorBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays null until the first bindEarthquakeDetail call.
     */
    var earthquakeDetail: EarthquakeDetail? = null

    init {
        // Registered once per holder rather than per bind.
        binding.layoutEarthquake.llContent.click(ViewActionListener(this, 5))
    }

    fun bindEarthquakeDetail(earthquakeDetail: EarthquakeDetail) {
        this.earthquakeDetail = earthquakeDetail
        // The badge is set both ways on every bind, so a recycled row never keeps an earlier
        // item's badge.
        binding.layoutEarthquake.clNew.visibility = if (earthquakeDetail.isNew) View.VISIBLE else View.GONE
        binding.layoutEarthquake.intensityView.setIntensity(earthquakeDetail.intensityEnum, earthquakeDetail.level)
        binding.layoutEarthquake.tvPlace.text = earthquakeDetail.placeText
        binding.layoutEarthquake.tvTime.text = earthquakeDetail.timeText
    }

}
