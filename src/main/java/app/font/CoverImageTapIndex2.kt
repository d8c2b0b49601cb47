/*
 * Tap handler that sends its image view and the third id's mapped index to the callback as a
 * big-image post click.
 */
package app.font

import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import app.ui.base.ClickEvent

class CoverImageTapIndex2(val indexMap: LinkedHashMap<Any, Int>, val ids: List<Any>, val callback: (ShapeableImageView, Int, ClickEvent) -> Unit, val imageView: ShapeableImageView) : (View) -> Unit {
    override fun invoke(view: View) {
        // If the third id has no mapping, the tap does nothing. ids needs at least three entries,
        // or get(2) throws.
        if (this.indexMap[this.ids.get(2)] != null) {
            this.callback.invoke(this.imageView, this.indexMap[this.ids.get(2)]!!, ClickEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
        }
    }
}
