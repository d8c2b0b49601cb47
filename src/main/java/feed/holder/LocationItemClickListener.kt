package feed.holder

import android.view.View
import com.telrenia.android.localnews.model.NewsModel
import app.ui.base.ClickEvent

class LocationItemClickListener(
    val holder: SimpleClickHolder,
    val item: NewsModel.ForyouLocationItem
) : View.OnClickListener {

    /**
     * Every click reports FORYOU_LOCATION_CLICK with the bound item, whichever view was clicked.
     */
    override fun onClick(v: View) {
        holder.onClickLister(v, item, ClickEvent.FORYOU_LOCATION_CLICK)
    }
}
