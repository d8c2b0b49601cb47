/*
 * Tap handler that looks up the first id in indexMap and passes the image view and that index to
 * the callback as a big-image click.
 */
package app.font

import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import app.ui.base.ClickEvent

class CoverImageTapIndex0C(val indexMap: LinkedHashMap<Any, Int>, val ids: List<Any>, val callback: (ShapeableImageView, Int, ClickEvent) -> Unit, val imageView: ShapeableImageView) : (View) -> Unit {
    override fun invoke(view: View) {
        // Nothing happens for an unmapped id. ids needs at least one element.
        if (this.indexMap[this.ids.get(0)] != null) {
            this.callback.invoke(this.imageView, this.indexMap[this.ids.get(0)]!!, ClickEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
        }
    }
}
