package ads

import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.model.NewsModel
import feed.holder.InlineAdHolder

/**
 * Follows the native ad row of one list ([scene]): the row's position, the position it is attached
 * at (-1 when off screen), whether it should load anew, and the list's source tag.
 */
class NativeAdHelper(val scene: String) {
    var sourceTag = ""
    var shouldRefresh = false
    var attachedPosition = -1
    var nativePosition = -1

    /** False once the list's screen stops following its ad row. */
    var isActive = true

    /**
     * An ad row came on screen: remember where (only while the list is active) and, when it is not
     * the row attached last or a refresh is due, ask for its ad (the full bind asks none).
     */
    fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder, item: NewsModel) {
        if (item !is NewsModel.AdItem) return
        nativePosition = holder.bindingAdapterPosition
        if (!isActive) return
        if (attachedPosition != nativePosition || shouldRefresh) (holder as? InlineAdHolder)?.loadAd(item.positionId, shouldRefresh)
        attachedPosition = nativePosition
        shouldRefresh = false
    }
}
