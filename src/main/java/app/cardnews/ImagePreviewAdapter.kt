/*
 * Shows a list of image URLs in a RecyclerView and reports taps with the tapped row's position and
 * URL. updatePhotos diffs the old list against the new one, replaces the backing list and then
 * sends the changes to the adapter. Each view holder keeps the URL and position from its last
 * bind, so the click listener set once per holder reports the row it currently shows.
 */
package app.cardnews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCardNewsImgBinding
import app.dimen.ViewUtils
import app.font.AvatarBorderTransform
import com.bumptech.glide.Glide

class ImagePreviewAdapter(val onImageClick: ResultCallback) :
    RecyclerView.Adapter<ImagePreviewAdapter.ImageViewHolder>() {
    /**
     * The backing list read by getItemCount and onBindViewHolder; updatePhotos replaces its
     * contents.
     */
    val photos = arrayListOf<String>()


    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(photos[position], position)
    }

    /**
     * RecyclerView passes the view type as the second argument; it is ignored because every row
     * uses one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): ImageViewHolder {
        return ImageViewHolder(
            ItemCardNewsImgBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun updatePhotos(newPhotos: List<String>) {
        // The diff must be computed before photos is cleared, because the callback reads the old
        // list through photos.
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            // Identity and contents both use string equality, so ["a","b"] to ["a","c"] becomes a
            // removal of "b" and an insertion of "c", not a change.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return photos[oldItemPosition] == newPhotos[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return photos[oldItemPosition] == newPhotos[newItemPosition]
            }

            override fun getNewListSize(): Int {
                return newPhotos.size
            }

            override fun getOldListSize(): Int {
                return photos.size
            }
        })
        // The list is replaced before dispatching, so rebinds triggered by the dispatched updates
        // read the new URLs.
        photos.clear()
        photos.addAll(newPhotos)
        result.dispatchUpdatesTo(this)
    }

    inner class ImageViewHolder(val binding: ItemCardNewsImgBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        /**
         * Last bound values, read by the click listener when a tap happens.
         */
        private var imageUrl: String = ""
        private var position = 0

        init {
            // The listener is registered once in init and reads the fields at tap time, so a
            // recycled holder reports its current row.
            ViewUtils.setOnClick(binding.ivCover) {
                onImageClick.invoke(
                    position, imageUrl
                )
            }
        }

        fun bind(imageUrl: String, pos: Int) {
            this.position = pos
            this.imageUrl = imageUrl
            // A new instance is built on each bind and given to Glide as the placeholder, which
            // shows until the URL loads.
            val transformation =
                AvatarBorderTransform(
                    binding.root.context
                )
            Glide.with(binding.root.context).load(imageUrl).placeholder(transformation)
                .into(binding.ivCover)
        }

    }
}
