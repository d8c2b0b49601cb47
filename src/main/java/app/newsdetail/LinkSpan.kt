package app.newsdetail

import android.text.style.ClickableSpan
import android.view.View
import app.dimen.Analytics
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity

/**
 * The "contact us" link of the link page's error text: logs the click (from the link page) and
 * opens the contact dialog over [activity].
 */
class LinkSpan(private val activity: NewsLinkActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        Analytics.logEvent("ContactUs_Click", "From", "NewsLink")
        ContactDialogFragment().showDialog(activity.supportFragmentManager)
    }
}
