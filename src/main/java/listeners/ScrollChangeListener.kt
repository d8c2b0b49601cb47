package listeners

import androidx.core.widget.NestedScrollView
import com.telrenia.android.localnews.ui.home.en.PersonDetailActivity

/** Scrolling the person page loads its native ad once the ad area comes into view. */
class ScrollChangeListener(private val activity: PersonDetailActivity) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        activity.checkAdVisibility()
    }
}
