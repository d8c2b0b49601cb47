/*
 * Lays out up to nine image URLs as a grid of ShapeableImageViews inside a horizontal LinearLayout
 * and loads each one with Glide. bindImages picks one, two or three columns from the image count
 * and sizes the view, growing it when a third row is needed. It then hands each column a
 * LinkedHashMap from URL to that image's position in the original list. addLeftColumn,
 * addMiddleColumn and addRightColumn stack one to three views vertically, attach click callbacks
 * that report that position, and call loadCoverImage, which adds a thumbnail request when one is
 * supplied. imageHeight, baseHeight and clickListener persist between binds, so a later bind can
 * return to the stored base height instead of the enlarged one.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import app.ui.base.ClickEvent
import app.dimen.ViewUtils
import app.dimen.click
import app.font.AvatarBorderTransform

/**
 * Columns are added as children of this LinearLayout and sit side by side; the three-argument
 * constructor passes 0 as the default style attribute.
 */
class CoverImageView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet, 0) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Holds the height last written to layoutParams.height by bindImages. The column builders read
     * it as the full column height, and the next bind compares it with the measured height to
     * detect an earlier enlargement.
     */
    private var imageHeight = 0
    // The view height before any enlargement for a third row.
    private var baseHeight = 0
    /**
     * 4dp in pixels. Each gap between neighbouring images is split into two margins of spacing /
     * 2, so a 12 px gap gives 6 px on each side.
     */
    private val spacing = ViewUtils.dpToPx(4).toFloat()
    /**
     * Stored on every bind, even one that hides the view; it receives the clicked view, the
     * image's index in the list passed to bindImages, and ClickEvent.IMAGE.
     */
    private var clickListener: ((View, Any, ClickEvent) -> Unit)? = null

    /**
     * 图片数量：最多9张，对应列数
     * 1 1
     * 2-4 2
     * 5-9 3
     */
    fun bindImages(
        imageList: ArrayList<String>,
        thumbUrlList: List<String> = emptyList(),
        maxImageLimit: Int = 9,
        listener: ((View, Any, ClickEvent) -> Unit)? = null
    ) {
        clickListener = listener
        // Column widths and row heights come from the measured size, so a call made before layout
        // has given the view a size hides it and builds nothing; an empty list is treated the same
        // way.
        if (imageList.isNullOrEmpty() || height == 0 || width == 0) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Views from an earlier bind are dropped first, so a repeated bind never shows earlier
        // images.
        removeAllViews()
        // Clamps the count to maxImageLimit. The when below handles only 1 to 9, so a limit above
        // 9 with a longer list, or a limit of 0, leaves the view visible but empty.
        val limit = if (imageList.size > maxImageLimit) maxImageLimit else imageList.size
        // 图片间隔总宽度
        var totalHorizonMargin = 0f
        // Two to four images use two columns and need one vertical gap; five or more use three
        // columns and need a second. At spacing 12 px this totals 12 or 24 px.
        if (limit > 1) {
            totalHorizonMargin += spacing
        }
        if (limit > 4) {
            totalHorizonMargin += spacing
        }
        // 图片间隔总高度
        var totalVerticalMargin = 0f
        // Three or more images put two images in at least one column, which adds one horizontal
        // gap; more than six add a second gap for the third row.
        if (limit > 2) {
            totalVerticalMargin += spacing
        }
        // If the last bind enlarged the view and the measured height still equals that enlarged
        // value, the stored baseHeight is used, so heights don't compound. Example: a seven-image
        // bind at 300 px sets 438 px; a later four-image bind sees 438 == imageHeight > 300 and
        // lays out at 300 again.
        val viewHeight = if (baseHeight > 0 && height == imageHeight && imageHeight > baseHeight) baseHeight else height
        // Remembered so the next bind can undo an enlargement.
        baseHeight = viewHeight
        if (limit > 6) {
            totalVerticalMargin += spacing
            // With seven or more images a third row is needed, so the view grows by half of its
            // own height minus both gaps. Example: height 300 px and spacing 12 px (4dp at density
            // 3) give (300 - 24) / 2 + 300 = 438 px. This reads the view's height before any
            // earlier enlargement.
            layoutParams.height = ((viewHeight - totalVerticalMargin) / 2).toInt() + viewHeight
        } else {
            // Up to six images fit in two rows, so the view keeps its base height.
            layoutParams.height = viewHeight
        }
        // From here on, the field holds the full grid height that every column container uses.
        imageHeight = layoutParams.height
        // Images are placed row by row. With three columns, column c holds indices c, c + 3 and c
        // + 6; with two columns it holds c and c + 2; three images put 0 on the left and 1 and 2
        // stacked on the right. Each map is keyed by URL, so two equal URLs in one column collapse
        // into one entry and that column shows fewer images.
        when (limit) {
            1 -> {
                ShapeableImageView(context).apply {
                    // A lone image fills the whole width and the grid height.
                    layoutParams = LayoutParams(
                        this@CoverImageView.width, imageHeight
                    )
                    shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                        .c(ViewUtils.dpToPx(4).toFloat())
                        .build()
                    // No click handler is attached when the listener is null, so views bound
                    // without one get no click callback.
                    clickListener?.let { callback ->
                        click {
                            // Only one image exists, so the reported index is always 0.
                            callback(this, 0, ClickEvent.IMAGE)
                        }
                    }
                    val transform = AvatarBorderTransform(context, 0, 0, 0, 30)
                    addView(this)
                    // When thumbnails are given, thumbUrlList[0] is requested as the thumbnail
                    // for imageList[0].
                    if (thumbUrlList.isEmpty()) {
                        Glide.with(NewsApplication.getContext()).load(imageList[0])
                            .m(transform).g(transform).b()
                            .into(this)
                    } else {
                        Glide.with(NewsApplication.getContext()).load(imageList[0])
                            .K(
                                Glide.with(NewsApplication.getContext())
                                    .load(thumbUrlList[0]).b()
                            ).m(transform).g(transform).b()
                            .into(this)
                    }
                }
            }
            2 -> {
                // Two columns share the width minus one gap: (600 - 12) / 2 = 294 px each,
                // truncated to Int.
                val columnWidth = ((width - totalHorizonMargin) / 2).toInt()
                // Image 0 spans the full height of the left column.
                addLeftColumn(
                    imageList = linkedMapOf(imageList[0] to 0),
                    totalVerticalMargin = totalVerticalMargin,
                    width = columnWidth,
                    imageThumbList = if (thumbUrlList.isNullOrEmpty()) emptyList() else listOf(
                        thumbUrlList[0]
                    )
                )
                val imageColumn2 = linkedMapOf(imageList[1] to 1)
                // totalVerticalMargin is 0 for two images, and columnSize 1 keeps the right image
                // at full height: (300 - 0) / 1 = 300 px.
                addRightColumn(
                    imageList = imageColumn2,
                    totalVerticalMargin = totalVerticalMargin,
                    width = columnWidth,
                    columnSize = imageColumn2.size,
                    imageThumbList = if (thumbUrlList.size > 1) listOf(thumbUrlList[1]) else emptyList()
                )
            }
            3 -> {
                val columnWidth = ((width - totalHorizonMargin) / 2).toInt()
                addLeftColumn(
                    imageList = linkedMapOf(imageList[0] to 0),
                    totalVerticalMargin = totalVerticalMargin, width = columnWidth,
                    imageThumbList = if (thumbUrlList.isNullOrEmpty()) emptyList() else listOf(
                        thumbUrlList[0]
                    )
                )
                // Images 1 and 2 share the right column; at a height of 300 px with a 12 px gap,
                // each gets (300 - 12) / 2 = 144 px.
                val imageColumn2 = linkedMapOf(imageList[1] to 1, imageList[2] to 2)
                // Both right-hand thumbnails are used only when all three thumbnails exist.
                addRightColumn(
                    imageList = imageColumn2,
                    totalVerticalMargin = totalVerticalMargin,
                    width = columnWidth,
                    columnSize = imageColumn2.size,
                    imageThumbList = if (thumbUrlList.size > 2) listOf(thumbUrlList[1], thumbUrlList[2]) else emptyList()
                )
            }
            4 -> {
                val columnWidth = ((width - totalHorizonMargin) / 2).toInt()
                // Two-by-two grid: the left column takes images 0 and 2 and the right column takes
                // 1 and 3. Each thumbnail list follows the same key order.
                val imageColumn1 = linkedMapOf(imageList[0] to 0, imageList[2] to 2)
                addLeftColumn(
                    imageList = imageColumn1,
                    totalVerticalMargin = totalVerticalMargin,
                    width = columnWidth,
                    imageThumbList = if (thumbUrlList.size > 2) listOf(thumbUrlList[0], thumbUrlList[2]) else emptyList()
                )
                val imageColumn2 = linkedMapOf(imageList[1] to 1, imageList[3] to 3)
                addRightColumn(
                    imageList = imageColumn2,
                    totalVerticalMargin = totalVerticalMargin,
                    width = columnWidth,
                    columnSize = imageColumn2.size,
                    imageThumbList = if (thumbUrlList.size > 3) listOf(thumbUrlList[1], thumbUrlList[3]) else emptyList()
                )
            }
            5 -> {
                // Three columns: a 600 px wide view gives (600 - 24) / 3 = 192 px per column.
                val columnWidth = ((width - totalHorizonMargin) / 3).toInt()
                val imageColumn1 = linkedMapOf(imageList[0] to 0, imageList[3] to 3)
                addLeftColumn(
                    imageList = imageColumn1,
                    totalVerticalMargin = totalVerticalMargin, width = columnWidth,
                    imageThumbList = if (thumbUrlList.size > 3) listOf(thumbUrlList[0], thumbUrlList[3]) else emptyList()
                )
                val imageColumn2 = linkedMapOf(imageList[1] to 1, imageList[4] to 4)
                // borderRadius is set on the column whose bottom image is the last image in the
                // grid: the middle column here (image 4), the left column for seven images and the
                // middle column for eight.
                addMiddleColumn(
                    totalVerticalMargin, width = columnWidth,
                    imageList = imageColumn2,
                    borderRadius = true,
                    imageThumbList = if (thumbUrlList.size > 4) listOf(thumbUrlList[1], thumbUrlList[4]) else emptyList()
                )
                val imageColumn3 = linkedMapOf(imageList[2] to 2)
                // Image 2 stands alone on the right, but columnSize 2 sizes it as one of two rows,
                // (300 - 12) / 2 = 144 px, matching images 0 and 1 rather than the full column
                // height.
                addRightColumn(
                    imageList = imageColumn3,
                    totalVerticalMargin = totalVerticalMargin, width = columnWidth,
                    columnSize = 2,
                    imageThumbList = if (thumbUrlList.size > 2) listOf(thumbUrlList[2]) else emptyList()
                )
            }
            6 -> {
                val columnWidth = ((width - totalHorizonMargin) / 3).toInt()
                val imageColumn1 = linkedMapOf(imageList[0] to 0, imageList[3] to 3)
                addLeftColumn(
                    imageList = imageColumn1,
                    totalVerticalMargin = totalVerticalMargin, width = columnWidth,
                    imageThumbList = if (thumbUrlList.size > 3) listOf(thumbUrlList[0], thumbUrlList[3]) else emptyList()
                )
                val imageColumn2 = linkedMapOf(imageList[1] to 1, imageList[4] to 4)
                addMiddleColumn(
                    totalVerticalMargin, width = columnWidth, imageList = imageColumn2,
                    imageThumbList = if (thumbUrlList.size > 4) listOf(thumbUrlList[1], thumbUrlList[4]) else emptyList()
                )
                val imageColumn3 = linkedMapOf(imageList[2] to 2, imageList[5] to 5)
                addRightColumn(
                    imageList = imageColumn3,
                    totalVerticalMargin = totalVerticalMargin, width = columnWidth,
                    columnSize = imageColumn3.size,
                    imageThumbList = if (thumbUrlList.size > 5) listOf(thumbUrlList[2], thumbUrlList[5]) else emptyList()
                )
            }
            7 -> {
                val columnWidth = ((width - totalHorizonMargin) / 3).toInt()
                // Seven images give three rows. The left column holds 0, 3 and 6; the middle and
                // right columns hold two images each with columnSize 3, so each image is (438 -
                // 24) / 3 = 138 px high and their third row stays empty.
                val imageColumn1 = linkedMapOf(imageList[0] to 0, imageList[3] to 3, imageList[6] to 6)
                addLeftColumn(
                    imageList = imageColumn1,
                    totalVerticalMargin = totalVerticalMargin, width = columnWidth,
                    borderRadius = true,
                    imageThumbList = if (thumbUrlList.size > 6) listOf(thumbUrlList[0], thumbUrlList[3], thumbUrlList[6]) else emptyList()
                )
                val imageColumn2 = linkedMapOf(imageList[1] to 1, imageList[4] to 4)
                addMiddleColumn(
                    totalVerticalMargin, width = columnWidth, imageList = imageColumn2,
                    columnSize = 3,
                    imageThumbList = if (thumbUrlList.size > 4) listOf(thumbUrlList[1], thumbUrlList[4]) else emptyList()
                )
                val imageColumn3 = linkedMapOf(imageList[2] to 2, imageList[5] to 5)
                addRightColumn(
                    imageList = imageColumn3,
                    totalVerticalMargin = totalVerticalMargin, width = columnWidth, columnSize = 3,
                    imageThumbList = if (thumbUrlList.size > 5) listOf(thumbUrlList[2], thumbUrlList[5]) else emptyList()
                )
            }
            8 -> {
                val columnWidth = ((width - totalHorizonMargin) / 3).toInt()
                // Eight images: the left and middle columns hold three each, and the right column
                // holds two with columnSize 3, leaving its third row empty.
                val imageColumn1 = linkedMapOf(imageList[0] to 0, imageList[3] to 3, imageList[6] to 6)
                addLeftColumn(
                    imageList = imageColumn1,
                    totalVerticalMargin = totalVerticalMargin, width = columnWidth,
                    imageThumbList = if (thumbUrlList.size > 6) listOf(thumbUrlList[0], thumbUrlList[3], thumbUrlList[6]) else emptyList()
                )
                val imageColumn2 = linkedMapOf(imageList[1] to 1, imageList[4] to 4, imageList[7] to 7)
                addMiddleColumn(
                    totalVerticalMargin, width = columnWidth,
                    imageList = imageColumn2,
                    borderRadius = true,
                    imageThumbList = if (thumbUrlList.size > 7) listOf(
                        thumbUrlList[1],
                        thumbUrlList[4],
                        thumbUrlList[7]
                    ) else emptyList()
                )
                val imageColumn3 = linkedMapOf(imageList[2] to 2, imageList[5] to 5)
                addRightColumn(
                    imageList = imageColumn3,
                    totalVerticalMargin = totalVerticalMargin, width = columnWidth, columnSize = 3,
                    imageThumbList = if (thumbUrlList.size > 5) listOf(thumbUrlList[2], thumbUrlList[5]) else emptyList()
                )
            }
            9 -> {
                val columnWidth = ((width - totalHorizonMargin) / 3).toInt()
                val imageColumn1 = linkedMapOf(imageList[0] to 0, imageList[3] to 3, imageList[6] to 6)
                addLeftColumn(
                    imageList = imageColumn1,
                    totalVerticalMargin = totalVerticalMargin, width = columnWidth,
                    imageThumbList = if (thumbUrlList.size > 6) listOf(thumbUrlList[0], thumbUrlList[3], thumbUrlList[6]) else emptyList()
                )
                val imageColumn2 = linkedMapOf(imageList[1] to 1, imageList[4] to 4, imageList[7] to 7)
                addMiddleColumn(
                    totalVerticalMargin, width = columnWidth, imageList = imageColumn2,
                    imageThumbList = if (thumbUrlList.size > 7) listOf(thumbUrlList[1], thumbUrlList[4], thumbUrlList[7]) else emptyList()
                )
                // Nine images fill all three rows of all three columns.
                val imageColumn3 = linkedMapOf(imageList[2] to 2, imageList[5] to 5, imageList[8] to 8)
                addRightColumn(
                    imageList = imageColumn3,
                    totalVerticalMargin = totalVerticalMargin, width = columnWidth, columnSize = imageColumn3.size,
                    imageThumbList = if (thumbUrlList.size > 8) listOf(
                        thumbUrlList[2],
                        thumbUrlList[5],
                        thumbUrlList[8]
                    ) else emptyList()
                )
            }
        }
    }

    /**
     * @param totalVerticalMargin 总垂直间隔宽度
     * @param width 图片宽度
     * @param imageList 图片列表
     */
    private fun addLeftColumn(
        totalVerticalMargin: Float,
        width: Int,
        imageList: LinkedHashMap<String, Int>,
        borderRadius: Boolean = false,
        imageThumbList: List<String> = emptyList()
    ) {
        // Builds the leftmost column: one image at full grid height, or two or three images
        // stacked in a vertical container whose rows split the grid height by the entry count. Map
        // values are the list indices reported on click, and the key order must match
        // imageThumbList. With two entries, the top and bottom views are used and the middle view
        // is skipped.
        val size = imageList.size
        if (size == 0) {
            return
        }
        val keyList = imageList.keys.toList()
        if (size == 1) {
            ShapeableImageView(context).apply {
                layoutParams = LayoutParams(width, imageHeight).apply {
                    // Half a gap on the right; the neighbouring column adds the other half.
                    setMargins(0, 0, (spacing / 2).toInt(), 0)
                }
                shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                    .f(ViewUtils.dpToPx(4).toFloat())
                    .d(ViewUtils.dpToPx(4).toFloat())
                    .build()
                clickListener?.let { callback ->
                    click {
                        // Callers pass a single entry only for image 0, so the fixed index matches
                        // the map value.
                        callback(this, 0, ClickEvent.IMAGE)
                    }
                }
                val transform = AvatarBorderTransform(context, 0, 0, 0, 30)
                addView(this)
                loadCoverImage(keyList, imageThumbList, 0, transform, this)
            }
        } else {
            val container = LinearLayout(context).apply {
                orientation = VERTICAL
                // This runs before the local imageHeight below is declared, so the container takes
                // the field's full grid height.
                layoutParams = LayoutParams(width, imageHeight).apply {
                    setMargins(0, 0, (spacing / 2).toInt(), 0)
                }
            }
            // Shadows the field: each row is the grid height minus the vertical gaps, divided by
            // the entry count. At 438 px with 24 px of gaps and three entries, each row is 138 px,
            // and 138 × 3 plus four 6 px margins gives back 438.
            val imageHeight = ((imageHeight - totalVerticalMargin) / size).toInt()
            var imageView1: ShapeableImageView? = null
            var imageView2: ShapeableImageView? = null
            var imageView3: ShapeableImageView? = null
            imageView1 = ShapeableImageView(context).apply {
                layoutParams = LayoutParams(width, imageHeight).apply {
                    // Only a bottom half-gap; the top image sits flush with the top of the
                    // container.
                    setMargins(0, 0, 0, (spacing / 2).toInt())
                }
                shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                    .f(ViewUtils.dpToPx(4).toFloat())
                    .build()
                clickListener?.let { callback ->
                    click {
                        // Reports the image's position in the original list, taken from the map,
                        // not its row in this column.
                        callback(this, imageList.getValue(keyList[0]), ClickEvent.IMAGE)
                    }
                }
                container.addView(this)
            }
            if (size == 3) {
                // A middle row exists only for three entries; it carries half a gap above and
                // below and keeps the default shape.
                imageView2 = ShapeableImageView(context).apply {
                    layoutParams = LayoutParams(width, imageHeight).apply {
                        setMargins(
                            0, (spacing / 2).toInt(),
                            0, (spacing / 2).toInt()
                        )
                    }
                    clickListener?.let { callback ->
                        click {
                            callback(this, imageList.getValue(keyList[1]), ClickEvent.IMAGE)
                        }
                    }
                    container.addView(this)
                }
            }
            imageView3 = ShapeableImageView(context).apply {
                layoutParams = LayoutParams(width, imageHeight).apply {
                    setMargins(
                        0, (spacing / 2).toInt(),
                        0, 0
                    )
                }
                val shapeAppearanceModelBuilder = shapeAppearanceModel.toBuilder()
                    .d(ViewUtils.dpToPx(4).toFloat())
                // Only this bottom view gets the extra shape setting, and only when the caller
                // asks for it.
                if (borderRadius) {
                    shapeAppearanceModelBuilder
                        .e(ViewUtils.dpToPx(4).toFloat())
                }
                shapeAppearanceModel = shapeAppearanceModelBuilder.build()
                clickListener?.let { callback ->
                    click {
                        // The bottom view holds the last key: index 2 with three entries, or 1
                        // with two.
                        callback(
                            this, imageList.getValue(keyList[if (size == 3) 2 else 1]),
                            ClickEvent.IMAGE
                        )
                    }
                }
                container.addView(this)
            }
            addView(container)
            // One transform instance is shared by every load in this column.
            val transform = AvatarBorderTransform(imageView1.context, 0, 0, 0, 30)
            if (size == 3) {
                loadCoverImage(
                    keyList, imageThumbList, 0, transform,
                    imageView1
                )
                // imageView2 is assigned only in the three-entry branch, so it is non-null here.
                if (imageView2 != null) {
                    loadCoverImage(
                        keyList, imageThumbList, 1, transform,
                        imageView2
                    )
                }
                loadCoverImage(
                    keyList, imageThumbList, 2, transform,
                    imageView3
                )
            } else {
                // With two entries, keys 0 and 1 go to the top and bottom views.
                loadCoverImage(
                    keyList, imageThumbList, 0, transform,
                    imageView1
                )
                loadCoverImage(
                    keyList, imageThumbList, 1, transform,
                    imageView3
                )
            }
        }
    }

    private fun addRightColumn(
        totalVerticalMargin: Float,
        width: Int,
        imageList: LinkedHashMap<String, Int>,
        columnSize: Int,
        imageThumbList: List<String> = emptyList()
    ) {
        // Builds the rightmost column like addLeftColumn, mirrored with a left half-gap, except
        // that rows divide by the caller's columnSize rather than the entry count. This lets a
        // shorter column match the row height of fuller neighbours.
        val size = imageList.size
        if (size == 0) {
            return
        }
        // Computed before the branch, so even a single image is sized as one of columnSize rows:
        // columnSize 1 gives full height, and 2 gives (300 - 12) / 2 = 144 px.
        val imageHeight = ((imageHeight - totalVerticalMargin) / columnSize).toInt()
        val keyList = imageList.keys.toList()
        if (size == 1) {
            ShapeableImageView(context).apply {
                layoutParams = LayoutParams(width, imageHeight).apply {
                    setMargins((spacing / 2).toInt(), 0, 0, 0)
                }
                shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                    .g(ViewUtils.dpToPx(4).toFloat())
                    .e(ViewUtils.dpToPx(4).toFloat())
                    .build()
                clickListener?.let { callback ->
                    click {
                        callback(this, imageList.getValue(keyList[0]), ClickEvent.IMAGE)
                    }
                }
                val transform = AvatarBorderTransform(context, 0, 0, 0, 30)
                addView(this)
                loadCoverImage(keyList, imageThumbList, 0, transform, this)
            }
        } else {
            val container = LinearLayout(context).apply {
                orientation = VERTICAL
                // this@CoverImageView is needed because the local imageHeight shadows the field;
                // the container spans the full grid height even when its rows do not fill it.
                layoutParams = LayoutParams(width, this@CoverImageView.imageHeight).apply {
                    setMargins((spacing / 2).toInt(), 0, 0, 0)
                }
            }
            val imageView1 = ShapeableImageView(context).apply {
                layoutParams = LayoutParams(width, imageHeight).apply {
                    setMargins(0, 0, 0, (spacing / 2).toInt())
                }
                shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                    .g(ViewUtils.dpToPx(4).toFloat())
                    .build()
                clickListener?.let { callback ->
                    click {
                        callback(this, imageList.getValue(keyList[0]), ClickEvent.IMAGE)
                    }
                }
                container.addView(this)
            }
            var imageView2: ShapeableImageView? = null
            if (size == 3) {
                imageView2 = ShapeableImageView(context).apply {
                    layoutParams = LayoutParams(width, imageHeight).apply {
                        setMargins(0, (spacing / 2).toInt(), 0, (spacing / 2).toInt())
                    }
                    clickListener?.let { callback ->
                        click {
                            callback(this, imageList.getValue(keyList[1]), ClickEvent.IMAGE)
                        }
                    }
                    container.addView(this)
                }
            }
            val imageView3 = ShapeableImageView(context).apply {
                layoutParams = LayoutParams(width, imageHeight).apply {
                    setMargins(
                        0, (spacing / 2).toInt(),
                        0, 0
                    )
                }
                // Unlike the left and middle columns, the bottom view here always gets this shape
                // setting.
                shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                    .e(ViewUtils.dpToPx(4).toFloat())
                    .build()
                clickListener?.let { callback ->
                    click {
                        callback(
                            this, imageList.getValue(keyList[if (size == 3) 2 else 1]),
                            ClickEvent.IMAGE
                        )
                    }
                }
                container.addView(this)
            }

            addView(container)
            val transform = AvatarBorderTransform(imageView1.context, 0, 0, 0, 30)
            if (size == 3) {
                loadCoverImage(
                    keyList, imageThumbList, 0, transform,
                    imageView1
                )
                // Non-null whenever size is 3, matching the branch that created it.
                if (imageView2 != null) {
                    loadCoverImage(
                        keyList, imageThumbList, 1, transform,
                        imageView2
                    )
                }
                loadCoverImage(
                    keyList, imageThumbList, 2, transform,
                    imageView3
                )
            } else {
                loadCoverImage(
                    keyList, imageThumbList, 0, transform,
                    imageView1
                )
                loadCoverImage(
                    keyList, imageThumbList, 1, transform,
                    imageView3
                )
            }
        }
    }

    private fun addMiddleColumn(
        totalVerticalMargin: Float,
        width: Int,
        imageList: LinkedHashMap<String, Int>,
        columnSize: Int = imageList.size,
        borderRadius: Boolean = false,
        imageThumbList: List<String> = emptyList()
    ) {
        // Middle column of a three-column grid. It always stacks at least two images, so a map
        // with fewer entries, for example after duplicate URLs collapse, adds nothing.
        val size = imageList.size
        if (size < 2) {
            return
        }
        val keyList = imageList.keys.toList()
        // columnSize defaults to the entry count; callers pass 3 when only two images sit in a
        // three-row grid, so each image takes one third.
        val imageHeight = ((imageHeight - totalVerticalMargin) / columnSize).toInt()
        val container = LinearLayout(context).apply {
            orientation = VERTICAL
            layoutParams = LayoutParams(width, this@CoverImageView.imageHeight).apply {
                // Half a gap on both sides, since this column has neighbours on the left and
                // right.
                setMargins((spacing / 2).toInt(), 0, (spacing / 2).toInt(), 0)
            }
        }
        // The top view keeps the default shape in this column.
        val imageView1 = ShapeableImageView(context).apply {
            layoutParams = LayoutParams(width, imageHeight).apply {
                setMargins(0, 0, 0, (spacing / 2).toInt())
            }
            clickListener?.let { callback ->
                click {
                    callback(this, imageList.getValue(keyList[0]), ClickEvent.IMAGE)
                }
            }
            container.addView(this)
        }
        // Built only for three entries; otherwise it is null and skipped when loading.
        val imageView2 = if (size == 3) {
            ShapeableImageView(context).apply {
                layoutParams = LayoutParams(width, imageHeight).apply {
                    setMargins(0, (spacing / 2).toInt(), 0, (spacing / 2).toInt())
                }
                clickListener?.let { callback ->
                    click {
                        callback(this, imageList.getValue(keyList[1]), ClickEvent.IMAGE)
                    }
                }
                container.addView(this)
            }
        } else null
        val imageView3 = ShapeableImageView(context).apply {
            layoutParams = LayoutParams(width, imageHeight).apply {
                setMargins(0, (spacing / 2).toInt(), 0, 0)
            }
            if (borderRadius) {
                val shapeAppearanceModelBuilder =
                    shapeAppearanceModel.toBuilder().e(ViewUtils.dpToPx(4).toFloat())
                shapeAppearanceModel = shapeAppearanceModelBuilder.build()
            }
            // The bottom view reports the last key: index 2 with three entries, otherwise 1.
            if (size == 3) {
                clickListener?.let { callback ->
                    click {
                        callback(this, imageList.getValue(keyList[2]), ClickEvent.IMAGE)
                    }
                }
            } else {
                clickListener?.let { callback ->
                    click {
                        callback(this, imageList.getValue(keyList[1]), ClickEvent.IMAGE)
                    }
                }
            }
            container.addView(this)
        }
        addView(container)
        val transform = AvatarBorderTransform(imageView1.context, 0, 0, 0, 30)
        if (size == 3) {
            loadCoverImage(
                keyList, imageThumbList, 0, transform,
                imageView1
            )
            imageView2?.let {
                loadCoverImage(
                    keyList, imageThumbList, 1, transform,
                    it
                )
            }
            loadCoverImage(
                keyList, imageThumbList, 2, transform,
                imageView3
            )
        } else {
            loadCoverImage(
                keyList, imageThumbList, 0, transform,
                imageView1
            )
            loadCoverImage(
                keyList, imageThumbList, 1, transform,
                imageView3
            )
        }
    }

    private fun loadCoverImage(
        imageList: List<String>, imageThumbList: List<String>,
        index: Int,
        transform: AvatarBorderTransform,
        imageView: ShapeableImageView
    ) {
        // index addresses both the column's key list and its thumbnail list, which callers build
        // in the same order; a missing thumbnail entry becomes an empty string.
        val url = imageList[index]
        val thumbUrl = if (imageThumbList.size > index) imageThumbList[index] else ""
        // An empty thumbnail loads only the full URL; otherwise a second request for thumbUrl is
        // attached, built the same way as in the single-image case of bindImages.
        if (thumbUrl.isNullOrEmpty()) {
            Glide.with(NewsApplication.getContext()).load(url)
                .m(transform).g(transform).b()
                .into(imageView)
        } else {
            Glide.with(NewsApplication.getContext()).load(url)
                .K(Glide.with(NewsApplication.getContext()).load(thumbUrl).b())
                .m(transform).g(transform).b()
                .into(imageView)
        }
    }
}
