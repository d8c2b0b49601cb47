/*
 * Shows per-category safety report counts for a city in a three-column grid. The init builds the
 * RecyclerView with a spacing decoration, then reads a crime-type configuration JSON from MMKV and
 * keeps a topCategory-to-name map from it. setReportData stores the paging values and refills the
 * adapter, and uses zero placeholders when the list is empty. The adapter takes each cell's label
 * from that map when a configuration loaded, or from CrimeMapLabels when none did. Each holder
 * sends content clicks to an ActionClickDispatcher that holds both the holder and this view.
 */
package com.telrenia.android.localnews.widget

import app.cardnews.ActionClickDispatcher
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.SafetyReportItemBinding
import com.android.billingclient.api.f0_2
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.CrimeTypeConfig
import com.telrenia.android.localnews.network.rsp.SafetyCityReport
import com.tencent.mmkv.MMKV
import app.dimen.ViewUtils
import androidx.core.content.ContextCompat
import app.location.CityLocator
import app.maps.CrimeMapLabels
import app.main.listeners.ColorRes
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.ViewIds

class SafetyReportGridView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    val adapter: ReportAdapter = ReportAdapter()
    /**
     * Null when reading or parsing throws or the parse yields null; every later step then falls
     * back to CrimeMapLabels.
     */
    val crimeTypeConfig: CrimeTypeConfig?
    val categoryNames = mutableMapOf<String, String>()

    /**
     * The last values passed to setReportData; city starts as the locator's current city.
     */
    var category = 1
    var city: City = CityLocator.CityLocatorHelper.getCurrentCity()
    var page = 1
    var pageCount = 1

    init {
        val rv = RecyclerView(context)
        rv.layoutManager = GridLayoutManager(context, 3)
        rv.addItemDecoration(GridSpacingDecoration(context))
        addView(rv)
        rv.adapter = adapter
        // A failed MMKV read becomes an empty string and any parse exception becomes null, so the
        // view never fails to construct over bad stored data.
        crimeTypeConfig = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("KEY_CRIME_TYPE_CONFIG") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            f0_2.getGson()
                .fromJson(json, CrimeTypeConfig::class.java) as CrimeTypeConfig?
        } catch (e: Exception) {
            e.toString()
            null
        }
        // If two entries share a topCategory, the later name replaces the earlier one.
        crimeTypeConfig?.list?.forEach { item ->
            categoryNames[item.topCategory] = item.name
        }
    }

    fun setReportData(category: Int, city: City, page: Int, pageCount: Int, list: List<SafetyCityReport>) {
        this.category = category
        this.city = city
        this.page = page
        this.pageCount = pageCount
        // An empty list still fills the grid: one placeholder per configuration entry, or per
        // CrimeMapLabels key except "all" when no configuration loaded, each built from the key
        // with both numeric fields 0.
        if (list.isEmpty()) {
            val tmp = mutableListOf<SafetyCityReport>()
            if (crimeTypeConfig == null) {
                for (key in CrimeMapLabels.topCategoryLabels.keys) {
                    if (key == "all") continue
                    tmp.add(SafetyCityReport(key, key, 0, 0))
                }
            } else {
                crimeTypeConfig?.list?.forEach {
                    tmp.add(SafetyCityReport(it.topCategory, it.topCategory, 0, 0))
                }
            }
            // The items are replaced wholesale, so every cell is rebound.
            adapter.items.clear()
            adapter.items.addAll(tmp)
            adapter.notifyDataSetChanged()
        } else {
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Puts a gap to the right of each cell except the last in its row and half a gap above and
     * below each cell. It draws a short vertical separator centred in each right gap and a
     * horizontal divider between rows. Cells are taken to span one column each.
     */
    inner class GridSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
        /**
         * Sizes are dp values turned into whole pixels by truncation; at density 2.75, lineWidth
         * is 2, lineHeight 104 (from 104.5) and spacing 13 (from 13.75).
         */
        val density: Float = context.resources.displayMetrics.density
        val lineWidth: Int = (1 * density).toInt()
        val lineHeight: Int = (38 * density).toInt()
        val spacing: Int = (5 * density).toInt()
        val gap: Int = spacing
        val linePaint = Paint().apply {
            color = ContextCompat.getColor(context, ColorRes.c3)
            style = Paint.Style.FILL
        }
        val dividerPaint = Paint().apply {
            color = ContextCompat.getColor(context, ColorRes.c3)
            style = Paint.Style.FILL
            strokeWidth = 1 * density
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
            val spanCount = layoutManager.spanCount
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return

            // Each cell gets gap / 2 above and below, so adjacent rows sit about a gap apart; with
            // spacing 13 that is 6 + 6 = 12 pixels after integer division.
            outRect.top = gap / 2
            outRect.bottom = outRect.top

            // With 3 spans, positions 0 and 1 get the right gap, and position 2, the last in its
            // row, gets none.
            if ((position + 1) % spanCount != 0) {
                outRect.right = spacing
            } else {
                outRect.right = 0
            }
        }

        /**
         * Decorations are drawn only for attached children, so rows that have scrolled off screen
         * get no lines.
         */
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
            val spanCount = layoutManager.spanCount
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION) {
                    if ((position + 1) % spanCount != 0) {
                        // draw vertical line
                        val lineX = child.right + (spacing - lineWidth) / 2
                        // The separator is centred vertically on the cell, so a cell shorter than
                        // lineHeight makes it extend past the cell's top and bottom.
                        val lineY = child.top + (child.height - lineHeight) / 2
                        canvas.drawRect(
                            lineX.toFloat(),
                            lineY.toFloat(),
                            (lineX + lineWidth).toFloat(),
                            (lineY + lineHeight).toFloat(),
                            linePaint
                        )
                    }
                }
            }

            // This is ceiling division over all adapter items; 7 items in 3 spans gives (7 + 2) /
            // 3 = 3 rows.
            val rowCount = (state.itemCount + spanCount - 1) / spanCount
            // The first child seen in a row is stored as its left view and the last as its right
            // view, which assumes children are ordered left to right.
            val rowViews = mutableMapOf<Int, View>()
            val rowViewsRight = mutableMapOf<Int, View>()

            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION) {
                    val row = position / spanCount
                    if (!rowViews.containsKey(row)) {
                        rowViews[row] = child
                    }
                    rowViewsRight[row] = child
                }
            }

            // Dividers are inset 9dp from the row's outer edges.
            val margin = 9 * density

            // The last row gets no divider below it, and rows without an attached view are
            // skipped.
            for (row in 0 until rowCount - 1) {
                val leftView = rowViews[row] ?: continue
                val rightView = rowViewsRight[row] ?: continue

                val startX = leftView.left + margin
                val stopX = rightView.right - margin
                // The divider is centred in the gap below the row: the row bottom plus half the
                // gap, minus half the stroke width.
                val lineY = rightView.bottom + gap / 2f - dividerPaint.strokeWidth / 2f

                canvas.drawRect(
                    startX,
                    lineY,
                    stopX,
                    lineY + dividerPaint.strokeWidth,
                    dividerPaint
                )
            }
        }
    }

    inner class ReportAdapter : RecyclerView.Adapter<ReportViewHolder>() {
        val items = mutableListOf<SafetyCityReport>()

        override fun getItemCount(): Int = items.size

        /**
         * Each result of g_2.e is checked in turn, and missingId holds the ID of the current step,
         * so the exception names the first one that came back null. The inflated root must be a
         * CardView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_safety_report, parent, false)
            var missingId = ViewIds.cl_content
            val clContent = g_2.e(missingId, view) as ConstraintLayout?
            if (clContent != null) {
                missingId = ViewIds.iv
                val iv = g_2.e(missingId, view) as AppCompatImageView?
                if (iv != null) {
                    missingId = ViewIds.iv_icon
                    val ivIcon = g_2.e(missingId, view) as AppCompatImageView?
                    if (ivIcon != null) {
                        missingId = ViewIds.tv_count
                        val tvCount = g_2.e(missingId, view) as AppCompatTextView?
                        if (tvCount != null) {
                            missingId = ViewIds.tv_name
                            val tvName = g_2.e(missingId, view) as AppCompatTextView?
                            if (tvName != null) {
                                return ReportViewHolder(
                                    SafetyReportItemBinding(
                                        view as CardView,
                                        clContent,
                                        iv,
                                        ivIcon,
                                        tvCount,
                                        tvName
                                    )
                                )
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        /**
         * Each bind stores the item on the holder before filling in the text and images.
         */
        override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
            val item = items[position]
            holder.report = item
            val binding = holder.binding
            binding.tvCount.text = item.count.toString()
            // Without a configuration, the name is the CrimeMapLabels string for the key, or the
            // raw topCategory when no label exists.
            if (crimeTypeConfig == null) {
                val labelId = CrimeMapLabels.topCategoryLabels[item.topCategoryKey] ?: 0
                binding.tvName.text = if (labelId != 0) {
                    context.getString(labelId)
                } else {
                    item.topCategory
                }
            } else {
                // A key that is not in categoryNames gives null text, so the name shows empty.
                binding.tvName.text = categoryNames[item.topCategoryKey]
            }
            // An unknown key gives resource 0, which leaves the icon empty.
            binding.ivIcon.setImageResource(CrimeMapLabels.topCategoryIcons[item.topCategoryKey] ?: 0)
            // A changeFlag of -1 shows decline and 1 shows rise; any other value shows no change.
            when (item.changeFlag) {
                -1 -> binding.iv.setImageResource(DrawableIds.decline)
                1 -> binding.iv.setImageResource(DrawableIds.rise)
                else -> binding.iv.setImageResource(DrawableIds.no_change)
            }
        }
    }

    /**
     * The click listener is attached once when the holder is created, not on each bind.
     */
    inner class ReportViewHolder(val binding: SafetyReportItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first bind, then replaced on every bind.
         */
        var report: SafetyCityReport? = null

        init {
            ViewUtils.setOnClick(
                binding.clContent,
                ActionClickDispatcher(7, this, this@SafetyReportGridView)
            )
        }
    }
}
