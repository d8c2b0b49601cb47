/*
 * Event handler that acts only on LOAD_CACHE_IMAGE events whose item is a News and whose view is a
 * ShapeableImageView. In that case it loads the cached image; every other combination is ignored.
 */
package app.weather

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dimen.ViewUtils
import app.ui.base.ClickEvent
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity

class WeatherCacheImageHandler(
    val activity: WeatherDetailActivity,
) : (View, Any, ClickEvent) -> Unit {
    override fun invoke(view: View, any: Any, type: ClickEvent) {
        if (type == ClickEvent.LOAD_CACHE_IMAGE) {
            if (any is News) {
                if (view is ShapeableImageView) {
                    // Running on the activity's lifecycleScope means the load is cancelled when
                    // the activity is destroyed.
                    ViewUtils.loadCacheImage(view, activity.lifecycleScope, any)
                }
            }
        }
    }
}
