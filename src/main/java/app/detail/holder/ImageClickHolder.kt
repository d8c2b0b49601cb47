package app.detail.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDetailImageBinding
import app.ui.base.ClickEvent
import com.bumptech.glide.Glide
import java.io.File

/**
 * An image of an article's body: [source] is the image's address (what a tap on it reports),
 * [newsId] its article; a tap goes to [onClickListener] (the detail page's click handler).
 */
class ImageClickHolder(
    val context: Context,
    val binding: ItemDetailImageBinding,
    val onClickListener: (View, Any, ClickEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    var newsId: Long = 0
    var source: String = ""

    /** Shows the downloaded image file at [path] in place of the placeholder. */
    fun applyImage(path: String) {
        binding.layoutImage.visibility = View.GONE
        Glide.with(binding.ivImage).load(File(path)).into(binding.ivImage)
    }

    fun onClick(view: View, data: Any, event: ClickEvent) = onClickListener(view, data, event)
}
