/*
 * Shows a list of strings as a drop-down popup and reports which row the user tapped. The
 * constructor inflates the card layout, sets its size and styling, and fills a RecyclerView
 * adapter with `dataList`. Each row's holder keeps the position and text from its last bind. A tap
 * passes those to `listener` and then dismisses the popup, and tapping the card itself also
 * dismisses it.
 */
package app.callbacks

import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.PopItemBinding
import app.binding.PopListBinding
import app.dimen.LifecycleLauncher
import app.dimen.ViewUtils
import app.main.listeners.ColorRes
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.ViewIds
import app.decoration.CityItemDecoration
import com.google.gson.internal.g_2

class ItemListPopup(
    val activity: FragmentActivity,
    width: Int,
    dataList: ArrayList<String>,
    val listener: (Int, String) -> Unit
) : PopupWindow(activity) {

    /**
     * The adapter is created on first `.value` access, which happens when it is attached to the
     * RecyclerView below.
     */
    val adapter = lazy { ItemAdapter() }

    init {
        val root = LayoutInflater.from(activity).inflate(LayoutIds.pop_list, null, false)
        val cardView = root as CardView
        val recyclerViewId = ViewIds.recyclerView
        // If the layout has no view with the RecyclerView ID, construction fails with a
        // NullPointerException that names the missing resource.
        val recyclerView = g_2.e(recyclerViewId, root) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(recyclerViewId)
            )
        val binding = PopListBinding(cardView, recyclerView)

        contentView = binding.root

        // The popup is focusable but does not close on outside touches; it closes through dismiss
        // calls in this class or in the block launched below.
        isFocusable = true
        isOutsideTouchable = false
        setBackgroundDrawable(ContextCompat.getDrawable(activity, DrawableIds.bg_radius10_c1))
        elevation = ViewUtils.dpToPx(10)

        setWidth(width)
        // Long lists are capped at two thirds of the screen width
        val popH = if (dataList.size < 5) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            val point = Point()
            try {
                val displayMetrics = activity.resources.displayMetrics
                point.x = displayMetrics.widthPixels
                point.y = displayMetrics.heightPixels
            } catch (e: Exception) {
                // If reading the display metrics throws, a 1080 by 1920 screen is assumed.
                point.x = 1080
                point.y = 1920
            }
            // The division happens first: a 1080-pixel-wide screen gives 1080 / 3 = 360, times 2 =
            // 720 pixels of height.
            point.x / 3 * 2
        }
        setHeight(popH)
        // Hands the activity's lifecycleScope and lifecycle to LifecycleLauncher, along with a
        // block that runs ListPopDismissLambda on this popup.
        LifecycleLauncher.launch(
            activity.lifecycleScope,
            activity.lifecycle,
            { ListPopDismissLambda(this@ItemListPopup).invoke() }
        )

        ViewUtils.setOnClick(binding.root) {
            dismiss()
        }
        // Rows are separated by a 1 dp divider in the c3 colour, with 16 dp of horizontal spacing.
        binding.recyclerView.addItemDecoration(
            CityItemDecoration(
                activity,
                ViewUtils.dpToPx(1).toInt(),
                ContextCompat.getColor(activity, ColorRes.c3)
            ).apply {
                this.horizontalSpacing = ViewUtils.dpToPx(16f).toInt()
            })
        binding.recyclerView.adapter = adapter.value

        // The adapter's list is replaced by `dataList` instead of being added to, and the whole
        // list is then redrawn.
        adapter.value.items.clear()
        adapter.value.items.addAll(dataList)
        adapter.value.notifyDataSetChanged()
    }

    fun showAtAnchor(anchor: View) {
        runCatching {
            // Nothing is shown while the activity is finishing or destroyed, and any exception
            // from showing is only printed.
            if (!activity.isFinishing && !activity.isDestroyed) {
                // Shown under the anchor, 10 dp lower, aligned by TOP or END gravity.
                showAsDropDown(anchor, 0, ViewUtils.dpToPx(10).toInt(), Gravity.TOP or Gravity.END)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    inner class ItemViewHolder(val binding: PopItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * `itemPosition` and `item` are set in onBindViewHolder, so a tap always reports the most
         * recently bound row.
         */
        var itemPosition = 0
        lateinit var item: String

        init {
            ViewUtils.setOnClick(binding.root) {
                listener.invoke(itemPosition, item)
                dismiss()
            }
        }
    }

    inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = ArrayList<String>()
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The inflated root is the row's text view, and the binding uses it as both its root
            // and `tvDesc`.
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_list_pop, parent, false)
                ?: throw NullPointerException("rootView")
            val textView = view as AppCompatTextView
            val binding = PopItemBinding(textView, textView)
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Each holder is an ItemViewHolder, since onCreateViewHolder creates only that type.
            val holder0 = holder as ItemViewHolder
            val item = items[position]
            holder0.itemPosition = position
            holder0.item = item
            holder0.binding.tvDesc.text = item
        }

    }
}
