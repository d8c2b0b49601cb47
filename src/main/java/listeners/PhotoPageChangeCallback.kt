package listeners

import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.ui.home.en.PersonDetailActivity

/** The person page's photo pager: the counter shows the photo in view, "2/5". */
class PhotoPageChangeCallback(private val activity: PersonDetailActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.binding.imageCounterText.text = "${position + 1}/${activity.photoUrls.size}"
    }
}
