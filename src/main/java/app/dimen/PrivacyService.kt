package app.dimen

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.R
import util.LinkSpan
import util.PrivacyLinkAction
import util.TermsLinkAction

/**
 * The privacy line of the start screens: "By continuing you agree to our Privacy Policy and Terms
 * of Service", each name a link to its page (as on the About screen). A view that shows no text
 * is left as it is.
 */
fun View.setupPrivacyService(context: Context) {
    val textView = this as? TextView ?: return
    val privacy = context.getString(R.string.App_WelcomePrivatePolicy)
    val terms = context.getString(R.string.App_WelcomeTermsOfService)
    val text = context.getString(R.string.guide_privacy_terms, privacy, terms)
    val spannable = SpannableString(text)
    val color = ContextCompat.getColor(context, R.color.t6)
    val privacyStart = text.indexOf(privacy)
    val termsStart = text.indexOf(terms)
    if (privacyStart >= 0) {
        spannable.setSpan(LinkSpan(color, PrivacyLinkAction(context, true)), privacyStart, privacyStart + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (termsStart >= 0) {
        spannable.setSpan(LinkSpan(color, TermsLinkAction(context, true)), termsStart, termsStart + terms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    textView.movementMethod = LinkMovementMethod.getInstance()
    textView.text = spannable
}
