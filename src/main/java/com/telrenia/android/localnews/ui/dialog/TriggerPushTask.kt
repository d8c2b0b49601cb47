/*
 * Suspending wrapper that calls PushTaskHandler.trigger with true.
 */
package com.telrenia.android.localnews.ui.dialog

import com.telrenia.android.localnews.core.push.task.PushTaskHandler

suspend fun triggerPushTask(){
    PushTaskHandler.trigger( true )
}
