/*
 * List row for one detail image. It keeps the scaled bitmap so a viewer can use it, and frees it
 * through recycleBitmap, directly or via recycleTask.
 */
package app.detail.holder

import android.content.Context
import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageItemBinding
import app.newsdetail.NewsDetailActionHandler

class ImageItemHolder(
    val context: Context,
    val binding: ImageItemBinding,
    val onClickLister: NewsDetailActionHandler,
) : RecyclerView.ViewHolder(binding.root) {
    var loadedIndex = -1
    val selectedIndex = 1
    var bitmap: Bitmap? = null

    var imageUrl = ""

    val recycleTask = Runnable { recycleBitmap() }

    fun recycleBitmap() {
        // This runs once while loadedIndex is -1. The first call sets it to 1, so later calls do
        // nothing unless loadedIndex is set back.
        if (loadedIndex != selectedIndex) {
            loadedIndex = selectedIndex
            bitmap?.let {
                if (!it.isRecycled) it.recycle()
            }
            binding.imageView.setImageBitmap(null)
        }
    }

}
