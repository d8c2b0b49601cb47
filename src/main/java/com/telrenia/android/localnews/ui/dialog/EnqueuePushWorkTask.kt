/*
 * Builds a fixed set of push-message fields as WorkManager input data and, after a four-second
 * delay, enqueues one run of BackgroundWorker. Every value is a string, and push_conf carries a
 * whole JSON object as a single string entry. The request requires a connected network, so
 * WorkManager holds it until the device is online.
 */
package com.telrenia.android.localnews.ui.dialog

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.task.BackgroundWorker
import kotlinx.coroutines.delay

suspend fun enqueuePushWorkTask(){

        // The delay runs in the caller's coroutine, so cancelling that coroutine during these four
        // seconds means nothing is enqueued.
        delay( 4000 )
        // Data accepts only primitive, String and array values and caps its serialized size at
        // Data.MAX_DATA_BYTES; build() throws IllegalStateException when that cap is exceeded.
        val inputData: Data = Data.Builder()
                .putAll(mutableMapOf(
                    "push_conf" to "{\n" +
                            "    \"screen_status\": \"0\",\n" +
                            "    \"light_screen\": \"1\",\n" +
                            "    \"need_sound\": \"1\",\n" +
                            "    \"need_vibrate\": \"1\",\n" +
                            "    \"mask_return_key\": \"1\",\n" +
                            "    \"close_pop_window\": \"1\",\n" +
                            "    \"close_pop_window_by_unlock\": \"1\",\n" +
                            "    \"use_ac\": \"0\",\n" +
                            "    \"pre_load_ad\": \"1\",\n" +
                            "    \"is_hang\": \"0\",\n" +
                            "    \"is_mute\": \"0\",\n" +
                            "    \"start_time\": \"0\",\n" +
                            "    \"end_time\": \"86399\",\n" +
                            "    \"first_day_effect\": \"1\",\n" +
                            "    \"show_detail\": \"0\",\n" +
                            "    \"show_expire\": \"0\",\n" +
                            "    \"langscape_display\": \"1\",\n" +
                            "    \"reception_display\": \"0\",\n" +
                            "    \"max_flag\": \"1\",\n" +
                            "    \"sys_flag\": \"1\",\n" +
                            "    \"allow_clean\": \"1\",\n" +
                            "    \"notice_count\": \"7\",\n" +
                            "    \"notice_expire\": \"3\"\n" +
                            "}",
                    "image" to "https://static.cdn.example/common_dev/image/2024/11/8d4c53530662424a85bfccff9a80c691.png",
                    "push_id" to "983022717408153600",
                    "comment_user_id" to "104982",
                    "fcmOption" to "ServerPushEvent",
                    "sub_behavior_id" to "NoticeType=39",
                    "body" to "Nostalgia is a powerful thing, isn’t it? Nothing quite compares to the thrill of hitting the dance floor and belting out those classic tunes from our youth, even if we are now more concerned with back pain than dance moves. These venues are a perfect mix of good food, live music, and a chance to rel...",
                    "title" to "Jordan Lee",
                    "content" to "Nostalgia is a powerful thing, isn’t it? Nothing quite compares to the thrill of hitting the dance floor and belting out those classic tunes from our youth, even if we are now more concerned with back pain than dance moves. These venues are a perfect mix of good food, live music, and a chance to rel...",
                    "push_group" to "39",
                    "notice_type" to "39",
                    "imgUrl" to "https://static.cdn.example/common_dev/image/2024/11/8d4c53530662424a85bfccff9a80c691.png",
                    "push_type" to "push_AiUserContent",
                    "server_push_timestamp" to "1749110974887",
                    "jump_param1" to "983022717408153600",
                    "comment_user_name" to "Sam",
                    "jump_page" to "11",
                    "obj_type" to "1",
                    "comment_content" to "Hard Rock Cafe is a classic! Nothing like reliving those wild nights with a side of nostalgia.",
                    "server_push_type" to "20003",
                    "from_user_id" to "105481"
                ))
                .build()

        // With NetworkType.CONNECTED the worker starts only while some network connection is
        // available, and the request stays pending otherwise.
        val constraintsBuilder = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)

        // A one-time request runs BackgroundWorker once, and the worker reads these fields from
        // its input data.
        val requestBuilder = OneTimeWorkRequest.Builder(BackgroundWorker::class.java)
                .setConstraints(constraintsBuilder.build())
                .setInputData(inputData)

        // This is a plain enqueue, not unique work, so each call adds another independent request.
        // getInstance returns the process-wide WorkManager.
        WorkManager.getInstance(NewsApplication.getContext()).enqueue(requestBuilder.build())

}
