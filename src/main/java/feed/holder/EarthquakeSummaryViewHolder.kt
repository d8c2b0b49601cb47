/*
 * Binds one earthquake summary card the same way as the header holder: badge, intensity, place and
 * time from an EarthquakeDetail. Card clicks go to a UiActionHandler built once with this holder
 * and 16. The bound item is kept in earthquakeDetail, and the callback is exposed through
 * onClickListener.
 */
package feed.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemEarthquakeLastBinding
import app.dimen.click
import app.callbacks.UiActionHandler
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.network.rsp.EarthquakeDetail

class EarthquakeSummaryViewHolder(
    val context: Context, val binding: ItemEarthquakeLastBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /** The row's click callback, as its click handler reaches it. */
    val onClickListener = onClickLister


    /**
     * Stays null until the first bind, then always holds the last bound detail.
     */
    var earthquakeDetail: EarthquakeDetail? = null

    init {
        // Registered once in init, so rebinding does not add further click handlers.
        binding.layoutEarthquake.llContent.click(UiActionHandler(this, 16))
    }

    fun bindEarthquakeDetail(earthquakeDetail: EarthquakeDetail) {
        this.earthquakeDetail = earthquakeDetail
        // The badge visibility is assigned on every bind in both cases, so recycled views start
        // clean.
        binding.layoutEarthquake.clNew.visibility = if (earthquakeDetail.isNew) View.VISIBLE else View.GONE
        binding.layoutEarthquake.intensityView.setIntensity(earthquakeDetail.intensityEnum, earthquakeDetail.level)
        binding.layoutEarthquake.tvPlace.text = earthquakeDetail.placeText
        binding.layoutEarthquake.tvTime.text = earthquakeDetail.timeText
    }

}
