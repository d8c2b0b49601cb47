/*
 * One-shot layout listener. On the view's first layout change it unregisters itself and posts a
 * ShareViewBinder carrying the activity's binding, the item, the view, the callback and sizePair.
 */
package share.image

import android.view.View
import app.dispatch4.DispatchLambda
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ShareLayoutChangeListener(
    private val activity: ShareAppActivity,
    private val shareItem: ShareItem,
    private val callback: DispatchLambda,
    private val sizePair: Pair<Int, Int>
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first means later layout passes are ignored, so only one binder is
        // posted per registration.
        v.removeOnLayoutChangeListener(this)

        v.post(ShareViewBinder (
            activity.instagramBinding, shareItem, activity, v, callback, sizePair
        ))
    }

}
