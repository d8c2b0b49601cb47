package election

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.ui.election.ElectionActivity
import databinding.ItemElectionSchedule2Binding
import databinding.ItemElectionScheduleTodayBinding

/** The For You row of today's election schedules; a tap on it or on one of its schedules opens the calendar. */
class ElectionScheduleTodayViewHolder(
    val binding: ItemElectionScheduleTodayBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onTodayClick() {
        openCalendar(binding.root.context)
    }

    fun onScheduleItemClick(scheduleBinding: ItemElectionSchedule2Binding) {
        openCalendar(scheduleBinding.root.context)
    }

    /** The calendar is the election page's tab 1; source 3 is For You's calendar (ElectionScheduleDetailActivity.fromType). */
    private fun openCalendar(context: android.content.Context) {
        if (context is FragmentActivity) {
            ElectionActivity.start(context, ElectionActivity.ElectionSource.ElectionEntry.Foryou_Banner, 1, 3)
        }
    }
}
