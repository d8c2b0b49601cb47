/*
 * Lists TaskItem rows, each shown through a TaskItemView whose inner binding receives the points,
 * the action button state, the title and the action click. The public tasks list is read by
 * position on every bind.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTaskHolderBinding
import app.dimen.ViewUtils
import app.main.listeners.ColorRes
import app.res2.ColorIds
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StringRes
import app.task.getTaskTitle
import com.telrenia.android.localnews.network.rsp.TaskItem
import com.telrenia.android.localnews.widget.TaskItemView
import share.image.ClickDispatcher

class TaskAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list with no change tracking; callers must notify the adapter after editing it.
     */
    val tasks = arrayListOf<TaskItem>()

    class TaskViewHolder(val binding: ItemTaskHolderBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val root =
            layoutInflater.inflate(LayoutIds.item_task_holder, parent, false)
        if (root == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root must be a TaskItemView; the same view is passed as both binding
        // fields.
        val binding = ItemTaskHolderBinding((root as TaskItemView), root)
        return TaskViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return tasks.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TaskViewHolder

        val task = tasks[position]
        val taskItemView = holder.binding.taskItemView
        val binding = taskItemView.binding

        binding.tvCoins.text = "+" + ViewUtils.formatPoints(task.points)
        // Both branches set text, background, color and enabled state, so a recycled row never
        // keeps the previous task's button look.
        val isTaskTimes = task.checkTaskOneTimeSpecialDone()

        if (isTaskTimes) {
            binding.tvAction.text =
                binding.tvAction.context.getString(StringRes.App_Tasks14)
            binding.tvAction.setBackgroundResource(DrawableIds.bg_task_c2_radius5)
            binding.tvAction.setTextColor(
                ContextCompat.getColor(
                    binding.tvAction.context,
                    ColorRes.t3
                )
            )
            binding.tvAction.isEnabled = false
        } else {
            binding.tvAction.isEnabled = true
            binding.tvAction.text = binding.tvAction.context.getString(StringRes.App_Tasks13)
            binding.tvAction.setBackgroundResource(DrawableIds.bg_gradient_task_radius)
            binding.tvAction.setTextColor(
                ContextCompat.getColor(
                    binding.tvAction.context,
                    ColorIds.vip_text_tip_start
                )
            )
        }

        // Repeating tasks get roundContent appended to the title; one-time tasks show the title
        // alone.
        if (task.isOneTimeTask()) {
            binding.tvTitle.text = getTaskTitle(task.id, taskItemView.context, task.count)
        } else {
            binding.tvTitle.text =
                getTaskTitle(task.id, taskItemView.context, task.count) + task.roundContent
        }

        // Clickability depends on checkTaskDone, which is separate from the check that styles the
        // button. Finished tasks have their listener cleared so that a reused row stops
        // dispatching the previous task.
        if (!task.checkTaskDone()) {
            ViewUtils.setOnClick(binding.tvAction,
                ClickDispatcher(10, task, taskItemView))
        } else {
            binding.tvAction.setOnClickListener(null)
        }
    }
}
