/*
 * Shows one earthquake report: a place heading, a nested list of label/value rows, and, when a
 * newer report exists, a card for that newer report. bindEarthquakeInfo rebuilds the nested
 * adapter's rows and stores latestInfo in earthquakeDetail. The card's click listener, set once in
 * init, reads that field at click time. A click before any bind, or after a bind with no
 * latestInfo, therefore does nothing.
 */
package feed.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemEarthquakeInfoDetialBinding
import app.binding.EarthquakeInfoItemBinding
import app.decoration.CityItemDecoration
import app.dimen.click
import app.dimen.ViewUtils
import app.main.listeners.ColorRes
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.network.rsp.EarthquakeDetail
import com.telrenia.android.localnews.network.rsp.EarthquakeInfo

class EarthquakeDetailViewHolder(
    val context: Context, val binding: ItemEarthquakeInfoDetialBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds latestInfo from the last bind, or null. The card click sends it to onClickLister.
     */
    var earthquakeDetail: EarthquakeDetail? = null

    /**
     * Because init reads this, the adapter is created during construction and then reused for
     * every bind.
     */
    private val infoAdapter: EarthquakeInfoAdapter by lazy {
        EarthquakeInfoAdapter()
    }

    init {
        binding.rvInfo.adapter = infoAdapter
        // The divider decoration is built with a 1 dp size and the ColorRes.c3 color, and gets 16
        // dp horizontal and vertical spacing. dpToPx results are truncated to Int.
        binding.rvInfo.addItemDecoration(CityItemDecoration(context, ViewUtils.dpToPx(1).toInt(), ContextCompat.getColor(context, ColorRes.c3)).also {
            it.horizontalSpacing = ViewUtils.dpToPx(16).toInt()
            it.verticalSpacing = ViewUtils.dpToPx(16).toInt()
        })

        // The field is read when the click happens, not when the listener is made, so later binds
        // change what a click sends.
        binding.layoutEarthquake.llContent.click {
            earthquakeDetail?.let { detail -> onClickLister(it, detail, ClickEvent.Click) }
        }
    }

    fun bindEarthquakeInfo(earthquakeInfo: EarthquakeInfo) {
        // With no info, the method returns before touching any view, so the views keep whatever an
        // earlier bind set.
        val info = earthquakeInfo.info ?: return
        binding.tvPlace.text = info.placeText

        // Six fixed rows come first in this order, then one row per affected area labelled by its
        // level. For example, two areas give 8 rows.
        val list = arrayListOf<InfoRow>()
        list.add(InfoRow(context.getString(com.telrenia.android.localnews.R.string.App_JP_Earthquake9), info.timeText))
        list.add(InfoRow(context.getString(com.telrenia.android.localnews.R.string.App_JP_Earthquake1), info.intensityEnum.text))
        list.add(InfoRow(context.getString(com.telrenia.android.localnews.R.string.App_JP_Earthquake3), info.magnitudeText))
        list.add(InfoRow(context.getString(com.telrenia.android.localnews.R.string.App_JP_Earthquake4), info.depthText))
        list.add(InfoRow(context.getString(com.telrenia.android.localnews.R.string.App_JP_Earthquake5), info.coordinateText))
        list.add(InfoRow(context.getString(com.telrenia.android.localnews.R.string.App_JP_Earthquake6), info.otherMessageText))
        info.affectedAreas.forEach { area ->
            list.add(InfoRow(area.level, area.fullAreaName))
        }

        // The whole list is replaced and every row is redrawn, because no per-item diff is done.
        infoAdapter.apply {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }


        // earthquakeDetail is set even when the card ends up hidden, so it can equal the report
        // already shown.
        val latestInfo = earthquakeInfo.latestInfo
        earthquakeDetail = latestInfo
        // The card is shown only when a newer report exists and its id differs from the displayed
        // one. clNew is made visible here but not reset in the else branch, since hiding llNew
        // covers it.
        if (latestInfo != null && latestInfo.id != info.id) {
            binding.llNew.visibility = View.VISIBLE
            binding.layoutEarthquake.clNew.visibility = View.VISIBLE
            binding.layoutEarthquake.intensityView.setIntensity(latestInfo.intensityEnum, latestInfo.level)
            binding.layoutEarthquake.tvPlace.text = latestInfo.placeText
            binding.layoutEarthquake.tvTime.text = latestInfo.timeText
        } else {
            binding.llNew.visibility = View.GONE
        }
    }

    /**
     * Inner class, so it shares the holder's context; items is filled only by bindEarthquakeInfo.
     */
    inner class EarthquakeInfoAdapter : RecyclerView.Adapter<EarthquakeInfoViewHolder>() {
        val items = arrayListOf<InfoRow>()
        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: EarthquakeInfoViewHolder, position: Int) {
            val row = items[position]
            // A full-width colon is appended to every label, including the area-level labels.
            holder.itemBinding.label.text = "${row.label}："
            holder.itemBinding.content.text = row.content
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EarthquakeInfoViewHolder =
            EarthquakeInfoViewHolder(
                EarthquakeInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
    }

    inner class InfoRow(val label: String, val content: String)

    inner class EarthquakeInfoViewHolder(val itemBinding: EarthquakeInfoItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

}
