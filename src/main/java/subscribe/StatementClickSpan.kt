/*
 * A link span whose tap opens an external viewer for a fixed address.
 */
package subscribe

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment

/** The store's subscriptions page behind the subscription statement's link. */
class StatementClickSpan(private val fragment: Fragment, private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
        // Nothing starts when no installed app can open the link or the fragment is detached,
        // since starting from a detached fragment throws.
        if (intent.resolveActivity(context.packageManager) != null && fragment.isAdded) {
            fragment.startActivity(intent)
        }
    }
}
