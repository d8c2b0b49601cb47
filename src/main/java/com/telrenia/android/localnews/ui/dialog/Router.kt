package com.telrenia.android.localnews.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** The in-app pages a dialog's link opens, by their screen's class. */
enum class Deeplink(val screen: String) {
    GuidelinePage("com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity"),
    Map("com.telrenia.android.localnews.ui.maps.SafetyMapActivity"),
}

/**
 * Opens an in-app page from a dialog: `Router.with(context).postcard(Deeplink.Map, extras).navigate()`
 * starts the page's screen with the extras (a new task when [context] is no activity).
 */
class Router private constructor(private val context: Context?) {

    class Postcard(private val context: Context?, private val deeplink: Deeplink, private val extras: Bundle?) {
        /** Starts the page; does nothing without a context. */
        fun navigate() {
            val ctx = context ?: return
            val intent = Intent().setClassName(ctx, deeplink.screen)
            extras?.let { intent.putExtras(it) }
            if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }
    }

    fun postcard(deeplink: Deeplink, extras: Bundle? = null): Postcard = Postcard(context, deeplink, extras)

    companion object {
        @JvmStatic
        fun with(context: Context?): Router = Router(context)
    }
}
