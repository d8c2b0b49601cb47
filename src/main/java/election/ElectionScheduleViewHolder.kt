package election

import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.model.NewsModel
import databinding.ItemElectionScheduleBinding

/** One election schedule row; it keeps its item for the row's click. */
class ElectionScheduleViewHolder(val binding: ItemElectionScheduleBinding) : RecyclerView.ViewHolder(binding.root) {
    var item: NewsModel.ElectionScheduleItem? = null
}
