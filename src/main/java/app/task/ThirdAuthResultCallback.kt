/*
 * On every activity result, whatever the result code, checks whether a third-party auth model is
 * cached and parses to non-null, and if so updates the LOGIN task item with 0L. A read or parse
 * failure counts as no cache, so nothing is updated.
 */
package app.task

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.tencent.mmkv.MMKV

class ThirdAuthResultCallback : ActivityResultCallback<ActivityResult> {
  override fun onActivityResult(result: ActivityResult) {
    val cache: ThirdAuthModel? = try {
        var s= ("")
        try {
            MMKV.defaultMMKV().decodeString("third_auth_key")?.let { s=it }
        }catch (e:Exception){
            // an unreadable cache entry is treated as empty
        }
        f0_2.getGson().fromJson(s, ThirdAuthModel::class.java)
    }catch (e:Exception){
        null
    }
    if (cache!=null){
        updateTaskItem(AnalyticsEvent.LOGIN, 0L)
    }
  }
}
