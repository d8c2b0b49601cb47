/*
 * Suspending setup for the force-news push screen. It applies push config 102 to the activity,
 * sizes the root view to the screen, and fetches the news on the IO dispatcher through
 * PushNewsCoroutine. Back on the caller's context, it fills in the title, text and cover, then
 * wires up the close button and the news card.
 */
package app.push2

import android.widget.FrameLayout
import app.cardnews.OnFinishedCallback
import app.dimen.ViewUtils
import app.font.AvatarBorderTransform
import app.home.ActionCallback
import app.home.ViewActionHandler
import app.res2.StringRes
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.core.push.task.PushTaskHandler
import com.telrenia.android.localnews.ui.push.ForceNewsPushActivity
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ForceNewsPushCoroutine(val activity: ForceNewsPushActivity, val closeListener: OnFinishedCallback) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 读取推送配置
        activity.pushConfig =
            PushTaskHandler.getPushConfig("102", 0)
        val binding = activity.binding
        activity.pushConfig?.let { config ->
            val visibilityTime = config.closePopWindow
            val closeType = config.closePopWindowByUnlock
            // closePopWindowByUnlock becomes dismissMode, so only a value of 1 lets a screen
            // unlock dismiss the keyguard.
            activity. dismissMode = closeType
            // A closePopWindow of 0 leaves the root layout without a click handler.
            if (visibilityTime != 0) {
                ViewUtils.setOnClick(
                    binding.rootLayout,
                    NotificationRootAction(visibilityTime, activity)
                )
            }
        }
        binding.rootView.layoutParams =
            FrameLayout.LayoutParams(
                activity.screenWidth,
                activity.screenHeight
            )
        val appName = activity.getString(StringRes.App_News_Media_Title)
        binding.tvTitle.text = appName
        val news = withContext(Dispatchers.IO, PushNewsCoroutine(activity))
        Objects.toString(news)
        // A null result leaves the news views as they are, but the click handlers below are still
        // set.
        if (news != null) {
            binding.tvNewsTitle.text = news.showTitle
            binding.tvNewsContent.text = news.content
            binding.ivCover.let { imageView ->
                Glide.with(imageView).load(news.cover)
                    .placeholder(AvatarBorderTransform(imageView.context, 0, 0, 0, 30))
                    .into(imageView)
            }
        }
        ViewUtils.setOnClick(
            binding.ivClose,
            ActionCallback(activity, 3)
        )
        ViewUtils.setOnClick(
            binding.cvNewsContent,
            ViewActionHandler(activity, 3)
        )
    }
}
