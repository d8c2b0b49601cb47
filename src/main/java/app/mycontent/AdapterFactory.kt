package app.mycontent

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dimen.ViewUtils
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News

/** What a post row does when its image fails to load: shows the image from the cache. */
class AdapterFactory : (View, Any, ClickEvent) -> Unit {

    override fun invoke(view: View, item: Any, event: ClickEvent) {
        val scope = view.findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        if (view is ImageView && item is News) ViewUtils.loadCacheImage(view, scope, item)
    }
}
