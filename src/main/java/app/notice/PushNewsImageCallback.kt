/*
 * Loads a cached image for LOAD_CACHE_IMAGE events, but only when the item is a News bound to a
 * ShapeableImageView. Every other event or type is ignored. The load runs in the fragment's
 * lifecycleScope, so it is cancelled along with that lifecycle.
 */
package app.notice

import android.view.View
import app.dimen.ViewUtils
import app.ui.base.ClickEvent
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import androidx.lifecycle.lifecycleScope

class PushNewsImageCallback(private val fragment: PushNewsFragment) : (View, Any, ClickEvent) -> Unit {
    override fun invoke(param1: View, param2: Any, param3: ClickEvent) {

        if(param3 == ClickEvent.LOAD_CACHE_IMAGE){
            if(param2 is News && param1 is ShapeableImageView){
                ViewUtils.loadCacheImage(param1, fragment.lifecycleScope, param2)
            }
        }
    }
}
