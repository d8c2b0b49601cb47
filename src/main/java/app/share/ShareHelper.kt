package app.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Hands a share (title, link, optional image) to another app: the text that goes with a link, and
 * the send intents aimed at one app's package. Each share answers false when that app is not there,
 * so the caller can tell the user to install it.
 */
object ShareHelper {

    private const val TELEGRAM = "org.telegram.messenger"
    private const val TWITTER = "com.twitter.android"

    /** The text that goes with a shared link: the title, then the link. */
    fun buildShareText(context: Context, title: String?, url: String?): String =
        listOf(title, url).filter { !it.isNullOrBlank() }.joinToString("\n")

    /** An e-mail's body: the message, the link, and the app that sent it. */
    fun buildEmailBody(context: Context, message: String?, link: String?): String =
        buildShareText(context, message, link) + "\n\n" + context.applicationInfo.loadLabel(context.packageManager)

    fun shareToTelegram(activity: Activity, title: String?, url: String?, image: Uri?): Boolean =
        shareTo(activity, TELEGRAM, title, url, image)

    fun shareToTwitter(activity: Activity, title: String?, url: String?, image: Uri?): Boolean =
        shareTo(activity, TWITTER, title, url, image)

    /** Any app that takes the text (and image): the system's chooser. */
    fun shareToApp(activity: Activity, title: String?, url: String?, image: Uri?): Boolean =
        shareTo(activity, null, title, url, image)

    /** Any app that takes the image alone. */
    fun shareToApp(activity: Activity, image: Uri): Boolean = shareTo(activity, null, null, null, image)

    /** The app of package [pkg] (null: the system's chooser). */
    fun shareTo(activity: Activity, pkg: String?, title: String?, url: String?, image: Uri?): Boolean {
        val intent = Intent(Intent.ACTION_SEND)
        if (title != null || url != null) intent.putExtra(Intent.EXTRA_TEXT, buildShareText(activity, title, url))
        if (image != null) {
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, image)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.type = "text/plain"
        }
        if (pkg != null) intent.setPackage(pkg)
        if (activity.packageManager.queryIntentActivities(intent, 0).isEmpty()) return false
        return runCatching {
            activity.startActivity(if (pkg == null) Intent.createChooser(intent, title) else intent)
        }.isSuccess
    }
}
