/*
 * Routes one activity-result callback to four host screens, picked by the kind value fixed at
 * construction. Each branch casts the result object to the shape it expects and casts the target
 * to that screen's class, so a mismatch between kind, target and result throws ClassCastException.
 * The location branch reads the permission state and either falls back to fetchLocationData or
 * records the grant, starts location updates and plays the geo animation. The two city branches
 * act only on a non-null City, and the media branch acts only when the returned Uri list is
 * non-empty.
 */
package app.splash

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.data.CityHistory
import app.dimen.Analytics
import app.json.CityJsonSerializer
import app.location.CityLocator
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.maps.SafetyMapSelectCityActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.tencent.mmkv.MMKV

/**
 * Shared result callback; [kind] selects the screen that handles the result:
 * 0 location permission, 1 safety map city pick, 2 post media pick, else followed city pick.
 */
class ActivityResultHandler(val target: BaseDialogActivity<*>, val kind: Int) :
    ActivityResultCallback<Any?> {
    override  fun onActivityResult(obj: Any?) {
        when (kind) {
            0 -> {
                val targetInstance: NewGuideLocationActivity =
                    target as NewGuideLocationActivity
                // Taken when the permission is denied and no rationale can be shown, in which case
                // fetchLocationData is called straight away.
                if (ContextCompat.checkSelfPermission(
                        targetInstance,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        targetInstance,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) {
                    targetInstance.fetchLocationData()
                } else {
                    // Reached when the permission is granted or a rationale can still be shown,
                    // and this second check tells those two cases apart.
                    val appContext =
                        targetInstance.applicationContext
                    if (ContextCompat.checkSelfPermission(
                            appContext,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // A failure to store the flag is caught and dropped, so location updates
                        // and analytics still run.
                        try {
                            MMKV.defaultMMKV()
                                .encode(
                                    "location_permisson_key",
                                    true
                                )
                        } catch (ex: Exception) {
                            ex.toString()
                        }
                        CityLocator.helper.requestLocationUpdate(targetInstance)
                        Analytics.onLocationPermissionGranted()
                        targetInstance.showGeoAnimation()
                    } else {
                        // Denied but a rationale is available gets the same fallback as the first
                        // case.
                        targetInstance.fetchLocationData()
                    }
                }
            }

            1 -> {
                val city =
                    obj as City?
                if (city != null) {
                    val safetyMapSelectCityActivity: Activity =
                        target as SafetyMapSelectCityActivity
                    val intent = Intent()
                    // displayCache is cleared before serialising, so it does not go into the JSON
                    // extra.
                    city.displayCache = null
                    intent.putExtra(
                        "ex_key_result_city",
                        CityJsonSerializer.toJson(city)
                    )
                    // The caller receives RESULT_OK with the city JSON under ex_key_result_city,
                    // while a null city leaves this screen open with no result set.
                    safetyMapSelectCityActivity
                        .setResult(Activity.RESULT_OK, intent)
                    safetyMapSelectCityActivity
                        .finish()
                }
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val result =
                    obj as Pair<Boolean, List<Uri>>
                // With an empty list, the adapter, the flag and the link view are all left as they
                // were.
                if (!result.second.isEmpty()) {
                    val firstValue = result.first
                    val targetInstance: PostActivity =
                        target as PostActivity
                    targetInstance.selectedFlag = firstValue
                    val adapter =
                        targetInstance.picAdapter
                    val uriList = result.second
                    // The pictures are replaced rather than appended: the list is cleared,
                    // refilled, then the whole adapter is refreshed.
                    adapter.pics.clear()
                    adapter.pics.addAll(uriList)
                    adapter.notifyDataSetChanged()
                    // mbLink is hidden once pictures are present.
                    targetInstance.binding
                        .mbLink.visibility = View.GONE
                }
            }

            else -> {
                val city =
                    obj as City?
                if (city != null) {
                    val targetInstance: Analytics =
                        Analytics
                    // Both analytics calls use the key serviceCityId_displayName, so 12 and
                    // "Paris" give "12_Paris".
                    targetInstance.trackCityView(city.serviceCityId.toString() + "_" + city.displayName)
                    targetInstance.setCityProperty(city.serviceCityId.toString() + "_" + city.displayName)
                    targetInstance.updateUserProperties()
                    // The city is stored in history before the settings screen finishes, and no
                    // result intent is set for the caller.
                    CityHistory.add(city)
                    val settingsActivity: LocalFollowCitySettingsActivity =
                        target as LocalFollowCitySettingsActivity
                    settingsActivity.finish()
                }
            }
        }
    }

}
