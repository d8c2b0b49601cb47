package app.feed

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemReadingMasterBinding
import app.dimen.ViewUtils
import app.util.ActivityUtils
import com.telrenia.android.localnews.model.reading.ReadActivityInfo
import com.telrenia.android.localnews.ui.task.reading.CurrentTaskRankingListActivity

/**
 * The task centre's reading-activity card: one page per activity (the current one, then the last
 * one), with its title, the time left and the reader's reward state. A tap opens the activity's
 * ranking. The "refreshTime" payload rebinds only the time left.
 */
class ReadingMasterPagerAdapter : RecyclerView.Adapter<ReadingMasterPagerAdapter.Holder>() {

    val items = ArrayList<ReadActivityInfo>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemReadingMasterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains(REFRESH_TIME)) {
            holder.binding.tvRemaining.text = items[position].activityBean?.getRemainingTime() ?: ""
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = items[position]
        val bean = info.activityBean
        val context = holder.itemView.context
        holder.binding.tvTitle.text = bean?.showTitle ?: ""
        holder.binding.tvRemaining.text = bean?.getRemainingTime() ?: ""
        holder.binding.tvStatus.text = info.userActivity?.getStatusHintContent(context) ?: ""
        ViewUtils.setOnClick(holder.binding.root) {
            val activity = ActivityUtils.findActivity(context)
            if (bean != null && activity is Activity) {
                CurrentTaskRankingListActivity.Starter.start(activity, bean.activityId)
            }
        }
    }

    class Holder(val binding: ItemReadingMasterBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val REFRESH_TIME = "refreshTime"
    }
}
