package util

import android.content.Context
import android.view.View
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity

/** The privacy-policy link's tap: opens the privacy policy page (the terms page when [terms] is true). */
class PrivacyLinkAction(private val context: Context, private val inApp: Boolean, private val terms: Boolean = false) : (View) -> Unit {

    override fun invoke(view: View) {
        PrivacyTermsActivity.start(context, terms)
    }
}
