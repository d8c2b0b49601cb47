/*
 * Handles two kinds of result. Kind 0 is a location permission answer on NewGuideLocationActivity;
 * any other kind is the result of a screen launched from PostActivity that reports a login type.
 * The permission branch falls back to fetchLocationData whenever ACCESS_COARSE_LOCATION is not
 * granted. When it is granted, the branch records that in MMKV, requests location updates and
 * starts the geo animation.
 */
package app.splash

import android.app.Activity
import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.location.CityLocator
import app.binding.PostActivityBinding
import app.trend.UiActionRunnable
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.tencent.mmkv.MMKV

internal class GuideLocationPermissionCallback(private val activity: BaseDialogActivity<*>, private val kind: Int) : ActivityResultCallback<Any?>
{
    override fun onActivityResult(result: Any?)
    {
        val activityDelegate = activity
        when (kind)
        {
            0 ->
            {
                result as Boolean
                val appContext = (activityDelegate as NewGuideLocationActivity)
                // Both not-granted paths end in fetchLocationData, so this check only separates
                // the no-rationale case from the rationale case, and both are handled the same
                // way.
                if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(appContext, Manifest.permission.ACCESS_COARSE_LOCATION))
                {
                    appContext.fetchLocationData()
                }
                else
                {
                    if (ContextCompat.checkSelfPermission(appContext.applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    {
                        // A failure to write the MMKV flag is swallowed, so the location request
                        // and the animation still run.
                        try
                        {
                            MMKV.defaultMMKV().encode("location_permisson_key", true)
                        }
                        catch (e: Exception)
                        {
                            e.toString()
                        }
                        CityLocator.helper.requestLocationUpdate(appContext)
                        appContext.showGeoAnimation()
                    }
                    else
                    {
                        appContext.fetchLocationData()
                    }
                }
            }
            else ->
            {
                result as ActivityResult
                val resultCode = result.resultCode
                val activity = activityDelegate as PostActivity
                if (resultCode == Activity.RESULT_OK)
                {
                    // Missing data or a missing extra gives null or -1, which matches no branch,
                    // so loading is not dismissed and nothing is posted.
                    val loginType = result.data?.getIntExtra("result_key_login_type", -1)
                    // Login types 1, 2 and 3 are handled the same way: hide loading, then post the
                    // content.
                    when (loginType)
                    {
                        1 ->
                        {
                            activity.dismissLoading()
                            activity.postContent()
                        }
                        2 ->
                        {
                            activity.dismissLoading()
                            activity.postContent()
                        }
                        3 ->
                        {
                            activity.dismissLoading()
                            activity.postContent()
                        }
                    }
                }
                else
                {
                    // On cancel or any other non-OK code, loading is hidden and
                    // UiActionRunnable(activity, 7) runs on the content layout 500 ms later.
                    activity.dismissLoading()
                    val binding = activity.binding
                    binding.layoutContent.postDelayed(UiActionRunnable(activity, 7), 500L)
                }
            }
        }
    }
}
