/*
 * Binds the URL and label, then starts two image loads: the share image and a placeholder. Each
 * load's callback hops to the main handler, updates the view, and queues PostShareUriTask. That
 * task re-posts LaunchShareUriRunnable through root. Three shared BooleanRefs link these steps:
 * loaded, fallbackDone and launched. Only the run that finds both loads finished, and launched
 * still false, renders the bound view to a cached PNG. It then passes that PNG's content Uri to
 * shareUrl.
 */
package share.image

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.binding.ImageHolderBinding
import app.dimen.ViewUtils
import app.dispatch2.InitDispatcher
import app.dispatch4.DispatchLambda
import app.language.LanguageUtil
import app.res2.StringRes
import app.temp.TempFileManager
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ShareViewBinder(
    private val binding: ImageHolderBinding,
    private val item: ShareItem,
    private val activity: ShareAppActivity,
    private val root: View,
    private val shareUrl: DispatchLambda,
    private val shareSize: Pair<Int, Int>,
) : Runnable {
    /**
     * One PostShareUriTask is shared by both callbacks, so all of them read and write the same
     * three flags.
     */
    override fun run() {
        // 任务1：异步加载分享图
        // 任务2：加载占位图
        // 这两个任务都执行完毕以后，生成分享图片文件并把文件 Uri 回调给外部
        // 无论哪个任务最后完成，都会投递生成任务；同时要保证生成图片的过程只执行一次

        /* ----------------------------- 定义变量 ----------------------------- */
        // 定义一个标识，标识分享图是否加载完成
        val loaded = Ref.BooleanRef()
        // 定义一个标识，标识图片占位步骤结束
        val fallbackDone = Ref.BooleanRef()
        // 定义一个标识，标识是否执行过生成图片代码
        val launched = Ref.BooleanRef()
        // 定义任务
        val postShareUri = PostShareUriTask(root, activity, launched, loaded, fallbackDone, item, shareUrl, binding, shareSize)

        /* ----------------------------- view显示的东西 ----------------------------- */
        binding.urlView.text = item.getUrl()
        binding.labelView.text = item.getLabel()

        /* ----------------------------- 异步加载图片 ----------------------------- */
        item.loadImageAsync(activity, activity.mainHandler,
            ImageLoadCallback(activity, binding, item, loaded, postShareUri))

        /* ----------------------------- 占位加载 ----------------------------- */
        item.loadImage(activity, FallbackImageCallback(activity, fallbackDone, binding, postShareUri))
    }

    /**
     * Keeps the loader's thread away from views by posting the result to the main handler.
     * ImageSetter gets the loaded flag and postShareUri along with the drawable.
     */
    private class ImageLoadCallback(
        private val activity: ShareAppActivity,
        private val binding: ImageHolderBinding,
        private val item: ShareItem,
        private val loaded: Ref.BooleanRef,
        private val postShareUri: Runnable
    ) : (Drawable?) -> Unit {
        override fun invoke(drawable: Drawable?) {
            activity.mainHandler.post(ImageSetter(drawable, binding, item, loaded, activity, postShareUri))
        }
    }

    /**
     * Like ImageLoadCallback, but it posts ShareImageUpdater, which sets fallbackDone before
     * re-queuing postShareUri.
     */
    private class FallbackImageCallback(
        private val activity: ShareAppActivity,
        private val fallbackDone: Ref.BooleanRef,
        private val binding: ImageHolderBinding,
        private val postShareUri: Runnable
    ) : (Drawable?) -> Unit {
        override fun invoke(drawable: Drawable?) {
            activity.mainHandler.post(ShareImageUpdater(fallbackDone, drawable, binding, activity, postShareUri))
        }
    }

    /**
     * 责任：将分享任务post到root view所在线程
     */
    private class PostShareUriTask(
        private val root: View,
        private val activity: ShareAppActivity,
        private val launched: Ref.BooleanRef,
        private val loaded: Ref.BooleanRef,
        private val fallbackDone: Ref.BooleanRef,
        private val item: ShareItem,
        private val shareUrl: DispatchLambda,
        private val binding: ImageHolderBinding,
        private val shareSize: Pair<Int, Int>,
    ) : Runnable {
        /**
         * Builds a new check runnable each time, but every instance shares the same flags. This is
         * why running it more than once is harmless.
         */
        override fun run() {
            val launchShareUri = LaunchShareUriRunnable(activity, launched, loaded, fallbackDone, item, shareUrl, binding, shareSize)
            // Posting through root runs the check on a later turn of the UI thread, after the
            // image updates that were queued before it.
            root.post(launchShareUri)
        }
    }

    /**
     * 责任：当两个异步加载（分享图和占位图）任务都完成后再启动一次生成view为图片的代码，避免生成多次图片
     */
    private class LaunchShareUriRunnable(
        private val activity: ShareAppActivity,
        private val launched: Ref.BooleanRef,
        private val loaded: Ref.BooleanRef,
        private val fallbackDone: Ref.BooleanRef,
        private val item: ShareItem,
        private val shareUrl: DispatchLambda,
        private val binding: ImageHolderBinding,
        private val shareSize: Pair<Int, Int>,
    ) : Runnable {
        override fun run() {
            // Checking and setting launched inside one lock makes the gate one-shot. Example: the
            // placeholder finishes first, so loaded is false and the run does nothing. The share
            // image then finishes, this run passes and sets launched, and any later run is
            // skipped.
            synchronized(activity.instagramBinding) {
                if (!launched.element && loaded.element && fallbackDone.element) {
                    launched.element = true
                    activity.lifecycleScope.launch {
                        // 分享图片缓存文件，已存在时直接复用
                        val dir = File(activity.cacheDir.absolutePath + File.separator + "temp_share_image")
                        // The name depends on the share tag and the user language, so each tag and
                        // language pair gets its own file. A match from an earlier share is reused
                        // without rendering again.
                        val targetShareFile = File(dir, "share_black_img_" + item.getShareTag() + "_" + LanguageUtil.getUserLanguage() + ".png")
                        if (!targetShareFile.exists()) {
                            withContext(Dispatchers.IO) {
                                saveViewImage(targetShareFile)
                            }
                        }
                        // A card that failed to render was deleted (and a toast said so): only the
                        // loading closes.
                        if (!targetShareFile.exists()) {
                            activity.dismissLoading()
                            return@launch
                        }
                        // The authority string must match the FileProvider declared for this app,
                        // or getUriForFile throws. It also needs the cache path to be one that the
                        // provider exposes.
                        val fileUri = FileProvider.getUriForFile(activity, "com.telrenia.android.localnews.es.fileprovider", targetShareFile)
                        shareUrl.invoke(fileUri)
                    }
                }
            }
        }

        /**
         * Returns nothing. Callers learn of success only by checking whether targetShareFile
         * exists afterwards.
         */
        private suspend fun saveViewImage(targetShareFile: File) {
            // The file is registered with TempFileManager before writing, so a file that is only
            // partly written is still tracked.
            TempFileManager.track(targetShareFile)
            Log.e("ShareImage", "ShareImage saveViewAsImage start")
            // SaveViewAsImageJob returns whether the render and write succeeded. It draws
            // binding.root at the width and height in shareSize.
            val saveImage = withContext(Dispatchers.IO) { SaveViewAsImageJob(binding.root, shareSize, targetShareFile).run() }
            if (!saveImage) {
                // The toast is switched to Main because this code runs inside the IO context.
                withContext(Dispatchers.Main) {
                    ViewUtils.showToast(StringRes.App_Share_Image_Fail)
                }
                // Deleting the failed file makes the caller's second exists check fail. It also
                // keeps a broken image from being reused by a later share with the same tag and
                // language.
                TempFileManager.delete(targetShareFile)
            }
        }
    }
}
