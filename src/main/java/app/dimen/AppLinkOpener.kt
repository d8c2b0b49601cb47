package app.dimen

import android.content.Context
import android.content.Intent
import android.net.Uri

/** The store page of an app (updates are taken from there). */
object AppLinkOpener {

    /** An intent that opens [packageName]'s page in the store app, or on the web when there is none. */
    @JvmStatic
    fun buildIntent(context: Context, packageName: String): Intent {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        val target = if (market.resolveActivity(context.packageManager) != null) market
        else Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        return target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @JvmStatic
    fun openMarket(context: Context, packageName: String) = context.startActivity(buildIntent(context, packageName))
}
