/*
 * Once Glide loads a bitmap, this listener writes it as a JPEG into the shared Pictures collection
 * and then clears the activity's saveJob. The write runs on Dispatchers.IO inside the activity's
 * lifecycleScope, so it is cancelled together with the activity. Both callbacks return true, which
 * tells Glide the result was handled and the target is not updated.
 */
package share.image

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.res2.StringRes
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveBitmapRequestListener (
    private val activity: ShareAppActivity
)  : RequestListener<Bitmap> {

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // A random UUID after the trimmed app name keeps each saved file name distinct.
                val displayName =
                    "${activity.getString(StringRes.App_Name_Real).trim()}_${UUID.randomUUID()}"

                // 将图片保存到本地相册
                try {
                    // MediaStore insertion with RELATIVE_PATH requires API 29 or later. On older
                    // devices this block is skipped and nothing is written.
                    if (android.os.Build.VERSION.SDK_INT >= 29) { // 保存到相册
                        val contentValues = ContentValues()
                        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "$displayName.jpg") // 设置文件名
                        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg") // 设置文件的MIME类型
                        contentValues.put(
                            MediaStore.Images.Media.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES
                        )

                        val contentResolver = activity.contentResolver
                        val uri = contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues
                        ) // 插入到相册

                        // insert can return null, and so can openOutputStream. In either case the
                        // write is skipped without an error.
                        uri?.let {
                            contentResolver.openOutputStream(it)?.use { outputStream ->
                                resource.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    100,
                                    outputStream
                                ) // 保存为JPG格式
                                outputStream.close()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap suc")
            }

            // This runs back on the scope's main dispatcher after the IO block, whether or not the
            // write succeeded, because exceptions are caught inside that block.
            activity.saveJob = null
        }
        return true
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        // A failed load also clears saveJob, just as a finished save does.
        activity.saveJob = null
        Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap fail")
        return true
    }

}
