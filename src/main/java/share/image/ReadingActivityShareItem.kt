/*
 * A ShareItem that presents a ReadingActivityBean. The label and every share title are the same
 * App_Event_PushStart string formatted with the activity's showTitle, and the activity id serves
 * as both key and timestamp. Images come from bundled resources through Glide. The round launcher
 * icon is used for the avatar and loadImage, and share_activity_img for loadImageAsync and
 * applyToImageView.
 */
package share.image

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import databinding.ViewAvatarBinding as AvatarBinding
import app.res2.DrawableIds
import app.res2.LauncherIds
import app.res2.StringRes
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.reading.ReadingActivityBean
import com.telrenia.android.localnews.widget.AvatarView
import coroutines.CoroutineLauncher
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.share.ShareItemType

class ReadingActivityShareItem(val readingActivity: ReadingActivityBean) : ShareItem() {
  override fun getTypeId(): Int = DrawableIds.share_activity_img

  override fun getLabel(): String = NewsApplication.getContext().getString(StringRes.App_Event_PushStart, readingActivity.showTitle)

  override fun getKey(): String = readingActivity.activityId.toString()

  override fun getTitleFor(shareItem: ShareItemType): String =
      NewsApplication.getContext().getString(StringRes.App_Event_PushStart, readingActivity.showTitle)

  override fun getTimestamp(): Long = readingActivity.activityId

  override fun getUrl(): String = NewsApplication.getContext().getString(StringRes.App_Name)

  override fun isEnabled(): Boolean = false

  override fun reset() {}

  override fun bindAvatar(avatarView: AvatarView) {
    val id = LauncherIds.ic_news_launcher_round
    val binding: AvatarBinding = avatarView.binding
    Glide.with(binding.mediaIcon).asDrawable().load(id).into(binding.mediaIcon)
  }

  override fun loadImage(context: Context, onLoadFinish: (Drawable) -> Unit) {
    // Int.MIN_VALUE for both sizes is Glide's Target.SIZE_ORIGINAL, so the icon is decoded at its
    // own size and circle-cropped before onLoadFinish receives it.
    Glide.with(context).asDrawable().load(LauncherIds.ic_news_launcher_round).transform(CircleCrop())
        .listener(wrapAfterRun { onLoadFinish.invoke(it) }).submit(Int.MIN_VALUE, Int.MIN_VALUE)
  }

  override fun loadImageAsync(context: Context, handler: Handler, onLoadFinish: (Drawable) -> Unit) {
    // Loads at 500 by 500 and posts the result through handler, so onLoadFinish runs on the
    // handler's thread rather than on Glide's callback thread.
    Glide.with(context).asDrawable()
        .load(DrawableIds.share_activity_img)
        .listener(wrapAfterRun { drawable -> handler.post { onLoadFinish.invoke(drawable) } })
        .submit(500, 500)
  }

  override fun applyToImageView(imageView: ShapeableImageView) {
    val id = DrawableIds.share_activity_img
    Glide.with(imageView).asDrawable().load(id).into(imageView)
  }

  override suspend fun fetchShareUrl(newsTitle: String): String? {
    // Switches to Dispatchers.IO so realGetShareUrl runs off the caller's dispatcher. The
    // suspended caller then resumes with its result.
    return kotlinx.coroutines.withContext(Dispatchers.IO) { realGetShareUrl(newsTitle) }
  }
}
