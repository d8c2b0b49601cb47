package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ExchangeRecordItemBinding
import app.util.DateFormatUtils
import com.telrenia.android.localnews.model.reading.ReadingAwardBean
import java.util.Date

/** The reading activities the reader was rewarded for: each row its title, end date and points. */
class ExchangeReadingAdapter : RecyclerView.Adapter<ExchangeReadingAdapter.Holder>() {

    /** Changed in place by the page, which notifies the adapter. */
    val items = ArrayList<ReadingAwardBean>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ExchangeRecordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val award = items[position]
        with(holder.binding) {
            tvName.text = award.showTitle
            tvTime.text = DateFormatUtils.format("MM/dd/yyyy", Date(award.endTime))
            tvCoins.text = award.maxAward.toString()
        }
    }

    class Holder(val binding: ExchangeRecordItemBinding) : RecyclerView.ViewHolder(binding.root)
}
