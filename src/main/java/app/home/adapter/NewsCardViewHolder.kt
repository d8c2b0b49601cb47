/*
 * Holds the last top-media row binding with its click callback, and reads a screen dimension once
 * when it is built.
 */
package app.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFollowTopMediaLastBinding
import app.callback.ClickCallback
import app.dimen.ViewUtils
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.NewsApplication

class NewsCardViewHolder(val binding: ItemFollowTopMediaLastBinding, val onClickListener: ClickCallback<View, Any, ClickEvent, Unit>) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Stores the x component of the screen size from the application context, read once per
     * holder.
     */
    val columnCount = ViewUtils.getScreenSize(NewsApplication.getContext()).x
}
