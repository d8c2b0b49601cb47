package election

import androidx.recyclerview.widget.RecyclerView
import app.dimen.click
import app.dispatch4.ActionHandler
import com.telrenia.android.localnews.model.NewsModel
import databinding.ItemElectionScheduleBinding

/** One election schedule row; it keeps its item for the row's click and its alarm button's. */
class ElectionScheduleViewHolder(val binding: ItemElectionScheduleBinding) : RecyclerView.ViewHolder(binding.root) {
    var item: NewsModel.ElectionScheduleItem? = null

    init {
        binding.btnAlarm.click(ActionHandler(this, 1))
    }
}
