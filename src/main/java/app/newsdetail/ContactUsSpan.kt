/*
 * On tap, logs a ContactUs_Click event with From set to NewsDetail and shows a new
 * ContactDialogFragment through the web fragment's child fragment manager.
 */
package app.newsdetail

import android.text.style.ClickableSpan
import android.view.View
import app.dimen.Analytics
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment

class ContactUsSpan(private val fragment: NewsContentWebFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        Analytics.logEvent("ContactUs_Click",  "From", "NewsDetail")
        ContactDialogFragment().apply {
            showDialog(fragment.childFragmentManager)
        }
    }
}
