package adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** The photo pager of a missing person's or a wanted person's detail page: one page per photo url. */
class PersonImageAdapter : RecyclerView.Adapter<PersonImageAdapter.PhotoHolder>() {
    private val urls = ArrayList<String>()

    class PhotoHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    /** Shows [photoUrls] in place of the pages shown so far. */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(photoUrls: List<String>) {
        urls.clear()
        urls.addAll(photoUrls)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = urls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        // A pager page must fill the pager.
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return PhotoHolder(imageView)
    }

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        Glide.with(holder.imageView).load(urls[position]).into(holder.imageView)
    }
}
