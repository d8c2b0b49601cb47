/*
 * Clickable text span: a tap logs ContactUs_Click with From set to LoadErrorPage, then shows a
 * contact dialog through the activity's fragment manager.
 */
package app.newsdetail

import android.text.style.ClickableSpan
import android.view.View
import app.dimen.Analytics

class ContactSpan(
    private val activity: com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        Analytics.logEvent("ContactUs_Click", "From", "LoadErrorPage")
        com.telrenia.android.localnews.ui.dialog.ContactDialogFragment()
            .showDialog(activity.supportFragmentManager)
    }
}
