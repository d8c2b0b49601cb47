/*
 * Shows a group of earthquake reports as a nested list inside one feed row. setData stamps the row
 * header with the first report's time and replaces the items of the inner adapter. That adapter
 * binds each report's intensity, place, time and new badge. Each item holder keeps the report it
 * is bound to, and its click handler gets both that item holder and this row holder, which exposes
 * the row's click callback.
 */
package feed.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.helper.TaskDispatcher
import com.telrenia.android.localnews.network.rsp.EarthquakeDetail
import app.main.listeners.ColorRes
import app.dimen.TimeUtils
import app.dimen.ViewUtils
import app.res2.LayoutIds
import app.ui.base.ClickEvent
import app.comment.activity.ClickActionHandler
import app.binding.EarthquakeItemBinding
import databinding.ItemEarthquakeBinding
import app.decoration.CityItemDecoration
import java.util.TimeZone

class EarthquakeListHolder(
    val context: Context,
    val binding: ItemEarthquakeBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /** The row's click callback, as its items' click handler reaches it. */
    val onClickListener = onClickLister


    /**
     * Created on first access in init, so the inner list has its adapter before any setData call.
     */
    private val adapter by lazy { EarthquakeAdapter() }

    init {
        val recyclerView = binding.rvList
        recyclerView.adapter = adapter
        // Spaces the inner items with an 8 dp transparent decoration.
        recyclerView.addItemDecoration(
            CityItemDecoration(context, ViewUtils.dpToPx(8).toInt(), ContextCompat.getColor(context, ColorRes.transparent))
        )
    }

    fun setData(list: List<EarthquakeDetail>) {
        val detail = list.firstOrNull()
        // The header time comes from the first report; an empty list falls back to the current
        // time.
        val timeStamp = detail?.timeStamp ?: System.currentTimeMillis()
        // Times are formatted in the fixed Asia/Tokyo zone rather than the device zone, so every
        // device shows the same clock time.
        val timeZone = TimeZone.getTimeZone("Asia/Tokyo")
        binding.tvTime.text = TimeUtils.formatTime(context, timeStamp, timeZone)
        val earthquakeAdapter = adapter
        // Clearing and then adding replaces the items in place; notifyDataSetChanged then rebinds
        // every row, because no per-item difference is computed.
        earthquakeAdapter.dataList.clear()
        earthquakeAdapter.dataList.addAll(list)
        earthquakeAdapter.notifyDataSetChanged()
    }

    inner class EarthquakeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val dataList = ArrayList<EarthquakeDetail>()

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only returns EarthquakeItemHolder.
            val earthquakeItemHolder = holder as EarthquakeItemHolder
            val earthquakeDetail = dataList[position]
            // Stored here so the click handler set up in the item holder's init can reach the
            // report that is bound now.
            earthquakeItemHolder.detail = earthquakeDetail
            val itemBinding = earthquakeItemHolder.itemBinding
            // GONE rather than INVISIBLE, so the badge takes no space on reports that are not new.
            itemBinding.clNew.visibility = if (earthquakeDetail.isNew) View.VISIBLE else View.GONE
            val earthquakeIntensity = earthquakeDetail.intensityEnum
            val level = earthquakeDetail.level
            itemBinding.tvLevel.setIntensity(earthquakeIntensity, level)
            itemBinding.tvPlace.text = earthquakeDetail.placeText
            itemBinding.tvTime.text = earthquakeDetail.timeText
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = EarthquakeItemBinding.bind(
                TaskDispatcher.createInflater(parent, "parent").inflate(LayoutIds.item_earthquake_info, parent, false)
            )
            return EarthquakeItemHolder(itemBinding)
        }
    }

    inner class EarthquakeItemHolder(val itemBinding: EarthquakeItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        var detail: EarthquakeDetail? = null

        init {
            val llContent = itemBinding.llContent
            // Registered once for each created holder, not on each bind; the handler receives the
            // item holder, whose detail changes every time it is rebound.
            ViewUtils.setOnClick(llContent, ClickActionHandler(5, this, this@EarthquakeListHolder))
        }
    }
}
