package com.telrenia.android.localnews.ui.push

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered by each lock-screen push page (action "com.news.base.push.close"): a newer push page
 * broadcasts its class name when it opens, and every other push page that receives it closes.
 */
class ClosePushActivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val activity = context as? Activity ?: return
        if (intent?.action != "com.news.base.push.close") return
        if (intent.getStringExtra("name") == activity.javaClass.name) return
        activity.finish()
    }
}
