package util

import android.content.Context
import android.view.View

/** The terms-of-service link's tap: opens the terms of service page. */
class TermsLinkAction(context: Context, inApp: Boolean) : (View) -> Unit by PrivacyLinkAction(context, inApp, true)
