/*
 * Click callback for a category row: it ignores the tapped view and passes the stored position and
 * category to the holder's onClickListener.
 */
package feed.holder

import android.view.View
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

internal class CategoryClickListener(
    val holder: DiscoveryTabHolder,
    val position: Int,
    val category: NewsTopCategory
) : (View) -> Unit {

    override fun invoke(it: View) {
        holder.onClickListener.invoke(position, category)
    }

}
