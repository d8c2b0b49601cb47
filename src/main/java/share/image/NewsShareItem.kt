/*
 * Adapts a News record to the ShareItem contract so it can be shown and shared. Labels, keys and
 * URLs come straight from the news fields. The icon and image fallbacks depend on the object type
 * and, for Discuss items, on the election flag from AppHelper. Images load through Glide. reset
 * raises the matching share counter and then notifies LikeShareHelper. fetchShareUrl hands the
 * work to ShareUrlFetcher inside withContext.
 */
package share.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import app.font.AvatarBorderTransform
import app.helper.AppHelper
import app.main.listeners.ColorRes
import app.res2.DrawableIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.core.eventbus.LikeShareEventFromEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.widget.AvatarView
import com.telrenia.android.localnews.widget.LikeShareView
import `is`.z0_2
import kotlinx.coroutines.withContext
import app.share.ShareItemType

class NewsShareItem(val news: News) : ShareItem() {
    /**
     * Post items get the user-content icon. Discuss items map the election flag, so "US" gives
     * small_election_share and "MX" gives mexico_share_vote. Any other flag or type falls back to
     * big_news_loading.
     */
    override fun getTypeId(): Int
        {
            val type = news.objType

            return if (type == ObjTypeEnum.Post.type) {
                DrawableIds.small_news_user_content
            } else if (type == ObjTypeEnum.Discuss.type) {
                when (AppHelper.getElectionFlag()) {
                    "US" -> {
                        DrawableIds.small_election_share
                    }
                    "MX" -> {
                        DrawableIds.mexico_share_vote
                    }
                    else -> {
                        DrawableIds.big_news_loading
                    }
                }
            } else {
                DrawableIds.big_news_loading
            }
        }

    override fun getLabel(): String
        = news.showTitle

    override fun getKey(): String
        = news.newsId.toString()

    override fun getTitleFor(shareItem: ShareItemType): String = news.showTitle

    /**
     * Reuses the news id as the timestamp value.
     */
    override fun getTimestamp(): Long
        = news.newsId

    override fun getUrl(): String
        = news.showMediaName

    /**
     * Only video news report themselves as enabled.
     */
    override fun isEnabled(): Boolean
        = news.objType == ObjTypeEnum.Video.type

    override fun bindAvatar(avatarView: AvatarView) {
        avatarView.bindNews(news)
    }

    /**
     * Loads the media URL, crops the result to a circle and passes it to onLoadFinish through the
     * wrapped listener.
     */
    override fun loadImage(context: Context, onLoadFinish: (Drawable) -> Unit) {
        // Load at original size
        Glide.with(context)
            .asDrawable()
            .load(news.showMediaUrl)
            .transform(CircleCrop())
            .addListener(ShareItem.wrapAfterRun { onLoadFinish(it) })
            .submit(Int.MIN_VALUE, Int.MIN_VALUE)
    }

    /**
     * Unlike loadImage, this fetches the first image without cropping, bounded to 500 by 500. It
     * hands the result to a DrawablePoster built with the handler, the callback, the context and
     * this item.
     */
    override fun loadImageAsync(context: Context, handler: Handler, onLoadFinish: (Drawable) -> Unit) {
        Glide.with(context)
            .asDrawable()
            .load(news.firstImg)
            .addListener(ShareItem.wrapAfterRun { DrawablePoster(handler, onLoadFinish, context, this).invoke(it) })
            .submit(500, 500)
    }

    /**
     * Every branch loads firstImg with the same placeholder, and only the error image differs.
     * Post uses the user-content icon framed with white and c5. Discuss reuses the election-flag
     * mapping of getTypeId. Other types use the plain frame.
     */
    override fun applyToImageView(imageView: ShapeableImageView) {
        val news = news
        val firstImg = news.firstImg

        if (news.objType == ObjTypeEnum.Post.type) {
            Glide.with(imageView)
                .load(firstImg)
                .placeholder(AvatarBorderTransform(imageView.context))
                .error(AvatarBorderTransform(imageView.context, DrawableIds.small_news_user_content, ColorRes.white, ColorRes.c5))
                .into(imageView)
        } else if (news.objType == ObjTypeEnum.Discuss.type) {
            Glide.with(imageView)
                .load(firstImg)
                .placeholder(AvatarBorderTransform(imageView.context))
                .error(
                    when (AppHelper.getElectionFlag()) {
                        "US" -> {
                            DrawableIds.small_election_share
                        }
                        "MX" -> {
                            DrawableIds.mexico_share_vote
                        }
                        else -> {
                            DrawableIds.big_news_loading
                        }
                    }
                )
                .into(imageView)
        } else {
            Glide.with(imageView)
                .load(firstImg)
                .placeholder(AvatarBorderTransform(imageView.context))
                .error(AvatarBorderTransform(imageView.context))
                .into(imageView)
        }
    }

    override fun reset() {
        val n = news

        // Discuss and Post keep their counter on a nested content object, and the increment is
        // skipped when that object is null. Other types count on the news itself. Any throwable
        // from the increment is caught, so the like-share update below still runs.
        try {
            if (n.objType == ObjTypeEnum.Discuss.type) {
                n.realElectionContent?.apply {
                    shareCount++
                }
            } else if (n.objType == ObjTypeEnum.Post.type) {
                n.realPostContent?.apply {
                    shareCount++
                }
            } else {
                n.shareCount++
            }
        } catch (ignore: Throwable) {
        }

        // Passes the news, now carrying its raised count, to LikeShareHelper tagged as coming from
        // a share.
        LikeShareView.LikeShareHelper.updateLikeShare(n, LikeShareEventFromEnum.FROM_SHARE, false)
    }

    /**
     * Suspends while ShareUrlFetcher.realGetShareUrl runs in the context z0_2.b, then returns the
     * URL it produced to the caller.
     */
    override suspend fun fetchShareUrl(uid: String): String {
        return withContext(z0_2.b) {
            ShareUrlFetcher(this@NewsShareItem, uid).realGetShareUrl()
        }
    }
}
