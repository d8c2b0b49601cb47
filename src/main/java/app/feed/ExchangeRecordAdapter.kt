/*
 * Shows exchange records in a RecyclerView, one row per entry of the public records list, with its
 * name, formatted creation time and coins.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ExchangeRecordItemBinding
import app.util.DateFormatUtils
import com.telrenia.android.localnews.network.rsp.ExchangeRecord
import java.util.Date

class ExchangeRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val records = ArrayList<ExchangeRecord>()

    override fun getItemCount(): Int {
        return records.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ExchangeRecordItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ExchangeRecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound; onCreateViewHolder only creates
        // ExchangeRecordViewHolder.
        if (holder is ExchangeRecordViewHolder) {
            val record = records[position]
            with(holder.binding) {
                tvName.text = record.name
                tvTime.text =
                    DateFormatUtils.format("MM/dd/yyyy HH:mm", Date(record.createTime))
                tvCoins.text = record.coins
            }
        }
    }

    class ExchangeRecordViewHolder(val binding: ExchangeRecordItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
