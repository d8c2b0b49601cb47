package app.feed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DateFormatUtils
import com.telrenia.android.localnews.network.rsp.BonusPoint
import java.util.Date

/** The changes of the account's points, one row each: what for, when, and the points (+ earned, - spent). */
class BonusPointsAdapter : RecyclerView.Adapter<BonusPointsAdapter.PointHolder>() {
    /** Changed directly by the screen, which notifies the adapter. */
    val points = ArrayList<BonusPoint>()

    class PointHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = points.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return PointHolder(text)
    }

    override fun onBindViewHolder(holder: PointHolder, position: Int) {
        val point = points[position]
        val sign = if (point.points > 0) "+" else ""
        holder.text.text = "${point.name}  $sign${point.points}  ${DateFormatUtils.format("MM/dd/yyyy HH:mm", Date(point.createTime))}"
    }
}
