package app.cardnews

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dimen.ViewUtils
import app.newsdetail.NewsNavigator
import app.ui.base.ClickEvent
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News

/**
 * The feed lists' image-failure callback: when a cover fails to load (LOAD_CACHE_IMAGE for a news
 * in a ShapeableImageView), the original image is loaded in the screen's lifecycle scope. The kind
 * tells the screens apart (0 top news, 1 For You, 2 topic, 3 latest); they all do the same. The
 * topic page's news list (kind 2) also hands its rows' taps here: a tapped news opens.
 */
class ItemClickHandler(
    val target: Any,
    val kind: Int,
) : (View, Any, ClickEvent) -> Unit {

    override fun invoke(view: View, item: Any, event: ClickEvent) {
        if (event == ClickEvent.LOAD_CACHE_IMAGE && item is News && view is ShapeableImageView) {
            ViewUtils.loadCacheImage(view, (target as LifecycleOwner).lifecycleScope, item)
        } else if (kind == 2 && event == ClickEvent.CLICK_NEW && item is News) {
            NewsNavigator.openNewsDetail((target as Fragment).requireActivity(), item, "Topic")
        }
    }
}
