/*
 * Binds a compact news row: title, media name, publish time, avatar and read colour, then an image
 * chosen by the item's objType, then click and long-click handlers. bindReadState can be called
 * alone to refresh only the publish time and title colour.
 */
package feed.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNewsStyleNormalBinding
import app.dimen.ViewUtils
import app.main.listeners.ColorRes
import app.ui.base.ClickEvent
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum

import app.font.AvatarBorderTransform
import app.callback.ClickCallback
import app.click.MediaOpenClickListener

class NewsItemHolder2(
    val context: Context,
    val binding: ItemNewsStyleNormalBinding,
    val onClickLister: ClickCallback<View, Any, ClickEvent, Unit>,
    val onFailLoadImage: ClickCallback<View, Any, ClickEvent, Unit>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(new: News) {
        binding.tvTitle.text = new.showTitle
        binding.tvMediaName.text = new.showMediaName
        binding.tvPublishTime.text = new.getPublish(context)

        bindReadState(new)
        binding.avatarView.bindNews(new)

        // News uses the shared image loader, posts load firstImg directly, and discussions hide
        // the image; other objType values leave the image views as they are.
        when (new.objType) {
            ObjTypeEnum.New.type -> {
                ViewUtils.loadNewsImage(binding.newsImageView, binding.ivNewsImage, null, new, onFailLoadImage)
            }

            // A post shows an image only when firstImg is non-empty, with an AvatarBorderTransform
            // as the placeholder drawable.
            ObjTypeEnum.Post.type -> {
                val imgUrl = new.firstImg
                if (!TextUtils.isEmpty(imgUrl)) {
                    binding.newsImageView.visibility = View.VISIBLE
                    Glide.with(binding.ivNewsImage)
                        .load(imgUrl)
                        .placeholder(
                            AvatarBorderTransform(
                                binding.ivNewsImage.context, 0,
                                0, 0, 30
                            )
                        )
                        .into(binding.ivNewsImage)

                } else {
                    binding.newsImageView.visibility = View.GONE
                }
            }

            ObjTypeEnum.Discuss.type -> {
                binding.newsImageView.visibility = View.GONE
            }
        }

        // The click listener gets the news and this holder.
        binding.root.setOnClickListener(MediaOpenClickListener(1, new, this))

        // A long-click is set only for type "favor" and is cleared otherwise, because a reused row
        // may still carry the listener from an earlier favourite.
        if (new.type == "favor") {
            binding.root.setOnLongClickListener(NewsLongClickListener(this, new))
        } else {
            binding.root.setOnLongClickListener(null)
        }
    }

    fun bindReadState(new: News) {
        binding.tvPublishTime.text = new.getPublish(context)

        // Only isRead == 1 gets the read colour t3; any other value gets t1.
        if (new.isRead == 1) {
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorRes.t3
                )
            )
        } else {
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorRes.t1
                )
            )
        }
    }
}
