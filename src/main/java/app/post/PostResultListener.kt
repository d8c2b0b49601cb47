/*
 * Acts on a fragment result by its integer "result" code. A code of -1 launches PostBackPressJob
 * with the city id and the selected images and videos, 0 launches
 * BackPressFinishCoroutine.finishAfterCache, and any other code is ignored. Both jobs run in the
 * activity's lifecycleScope.
 */
package app.post

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.post.PostBackPressJob
import kotlinx.coroutines.launch

class PostResultListener(val activity: PostActivity, val cityId: String, val selectedImages: List<*>, val selectedVideos: List<*>) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Bundle.getInt returns 0 for a missing key, so a result without "result" takes the finish
        // path.
        val resultCode = result.getInt("result")
        if (-1 != resultCode) {
            if (0 == resultCode) {
                activity.lifecycleScope.launch { BackPressFinishCoroutine(activity).finishAfterCache() }
            }
        } else {
            activity.lifecycleScope.launch(
                block = { PostBackPressJob(activity, cityId, selectedImages as List<Uri>, selectedVideos as List<SubjectResp>).execute() }
            )
        }
    }
}
