/*
 * Renders a ConstraintLayout into a bitmap, can letterbox it onto a canvas of a requested aspect
 * ratio, and writes the result as a PNG to the given file. run() first polls the view's size,
 * because a view that has not been laid out reports zero, and then draws and saves. It returns
 * true only when the file was written. It returns false when no size was obtained or when any
 * error is thrown.
 */
package share.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import com.optimobi.ads.admanager.log.ThrowableLogHelper
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.delay

class SaveViewAsImageJob(
    private val layout: ConstraintLayout,
    private val sizePair: Pair<Int, Int>,
    private val file: File
) {

    suspend fun run() : Boolean {

        try {
            var tryCount = 0
            // Each size read is wrapped in try, so an access that throws counts as zero and falls
            // into the retry loop.
            var width = try {
                layout.width
            } catch (e: Throwable) {
                Log.e("ShareImage", "ShareImage saveViewAsImage 宽异常 -1")
                0
            }
            var height = try {
                layout.height
            } catch (e: Throwable) {
                0
            }
            Log.e("ShareImage", "ShareImage saveViewAsImage 获取控件宽高-1 view.width=${width}, view.height=${height}")
            //等待控件宽高
            while ((width <= 0 || height <= 0) && tryCount < 5) {
                tryCount++
                delay(1000)
                width = try {
                    layout.width
                } catch (e: Throwable) {
                    Log.e("ShareImage", "ShareImage saveViewAsImage 宽异常 tryCount=$tryCount")
                    0
                }
                height = try {
                    layout.height
                } catch (e: Throwable) {
                    Log.e("ShareImage", "ShareImage saveViewAsImage 高异常 tryCount=$tryCount")
                    0
                }
                Log.e("ShareImage", "ShareImage saveViewAsImage 获取控件宽高 tryCount=$tryCount view.width=${width}, view.height=${height}")
            }

            if (width > 0 && height > 0) {
                var bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas1 = Canvas(bitmap)
                layout.draw(canvas1)

                val w = sizePair.first
                val h = sizePair.second
                // sizePair is a width:height ratio. If either part is zero or negative, scaling is
                // skipped and the view is saved at its own size.
                if (h > 0 && w > 0) { // 转换成指定的比例
                    val newW = bitmap.width
                    // The view's width is kept and the height is derived with integer division.
                    // For example, 1080 wide at 9:16 gives 16*1080/9 = 1920.
                    val newH = h * newW / w
                    val target =
                        Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(target).apply {
                        drawColor(Color.BLACK)
                    }
                    val k1 = newW.toFloat() / newH
                    val k2 = bitmap.width.toFloat() / bitmap.height

                    val s: Float
                    // Picks the scale that fits the whole view inside the target. For a 1080x1500
                    // view on a 1080x1920 target, k2 0.72 > k1 0.5625, so s = 1 and realY =
                    // (1920-1500)/2 = 210, which leaves 210px black bars above and below. For
                    // 1080x2400 at 1:1, s = 0.45, realW = 486 and realX = 297.
                    if (k2 > k1) {
                        s = newW.toFloat() / bitmap.width.toFloat()
                    } else {
                        s = newH.toFloat() / bitmap.height.toFloat()
                    }
                    val realW = (s * bitmap.width.toFloat()).toInt()
                    val realH = (s * bitmap.height.toFloat()).toInt()
                    val realX = (newW - realW) / 2.0f
                    val realY = (newH - realH) / 2.0f

                    val paint = Paint().apply {
                        isAntiAlias = true
                        isFilterBitmap = true
                    }
                    canvas.drawBitmap(
                        bitmap, null,
                        RectF(
                            realX, realY,
                            realX + realW.toFloat(), realY + realH.toFloat()
                        ), paint
                    )
                    bitmap = target
                }
                FileOutputStream(file).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                }
            } else {
                Log.e("ShareImage", "ShareImage saveViewAsImage 获取控件宽高失败 tryCount=$tryCount view.width=${width}, view.height=${height}")
                return false
            }
        } catch ( e: Throwable) {
            Log.e("ShareImage", "ShareImage saveViewAsImage ERR:" + ThrowableLogHelper.exception(e))
            return false
        }

        return true
    }

}
