/*
 * Handles three unrelated callbacks, with kind choosing the host: cached image loading in
 * HeadlinesFragment, a third-party login forwarded to LoginActivity's presenter, and, for any
 * other kind, follow and tag-search clicks in NewsTagsDialogFragment. The target is cast to the
 * host that kind expects, and nothing is returned.
 */
package app.trend

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.dialog.NewsTagsDialogFragment
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.login.presenter
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import app.dimen.ViewUtils
import app.ui.base.ClickEvent
import app.callback.ClickCallback

class MiscClickAction(private val target: Any, private val kind: Int) : ClickCallback<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
        0 -> {
            val view = p1 as View
            val event = p3 as ClickEvent
            // Loads only for a LOAD_CACHE_IMAGE event on a News item shown in a
            // ShapeableImageView; the load runs in the fragment's lifecycleScope, so it is
            // cancelled when that lifecycle is destroyed.
            if (event == ClickEvent.LOAD_CACHE_IMAGE && p2 is News && view is ShapeableImageView) {
                ViewUtils.loadCacheImage(
                    view as ImageView,
                    (this.target as HeadlinesFragment).lifecycleScope,
                    p2
                )
            }
        }

        // Here the parameters are not view, item and event: p1 must be an Int, and p2 and p3 are
        // nullable Strings, all passed straight to thirdPartyLogin.
        1 -> {
            (this.target as LoginActivity).presenter.thirdPartyLogin(p1 as Int, p2 as String?, p3 as String?)
        }

        else -> {
            val view = p1 as View
            val event = p3 as ClickEvent
            val fragment = this.target as NewsTagsDialogFragment
            // Dispatches on the ordinal of the click type
            when (event.ordinal) {
                34 -> {
                    if (p2 is News) {
                        val news = p2
                        // Passes the item's newsMedia with its current followed value; non-News
                        // items are ignored.
                        fragment.viewModel.changeFollow(
                            news.newsMedia,
                            news.followed,
                            2
                        )
                    }
                }

                41 -> {
                    if (p2 is String) {
                        // A tag click arrives as a plain String and starts a search for it; other
                        // item types are ignored.
                        SearchActivity.Launcher.startSearch(
                            fragment.activity,
                            3,
                            p2
                        )
                    }
                }

                else -> {}
            }
        }
    }
    }
}
