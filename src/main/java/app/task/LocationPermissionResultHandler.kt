/*
 * Dispatches an activity result by requestCode. On 0 it rechecks coarse location permission on the
 * TaskActivity host, then either calls locationOpened() or opens a guide screen. Any other code
 * applies a picked City to the SafetyMapActivity host and reloads its data.
 */
package app.task

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.binding.SafetyMapBinding
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.settings.guide.location.LocationPermissionGuideActivity
import com.telrenia.android.localnews.ui.task.TaskActivity

class LocationPermissionResultHandler<O>(
  private val host: BaseDialogActivity<*>, private val requestCode: Int
) : ActivityResultCallback<O> {
  override fun onActivityResult(it: O) {
    // 0: location permission request answered; otherwise a city picked for the safety map
    when (requestCode) {
      0 -> {
        // For request code 0 the host must be a TaskActivity; any other BaseDialogActivity makes
        // this cast throw ClassCastException.
        with(host as TaskActivity) {
          // The user stays here when the permission is granted, or when it is denied but a
          // rationale may still be shown. In the rationale case nothing further happens, because
          // only the granted recheck below calls locationOpened().
          if (PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
              this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) || ActivityCompat.shouldShowRequestPermissionRationale(
              this, Manifest.permission.ACCESS_COARSE_LOCATION
            )
          ) {
            if (PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
              )
            ) {
              locationOpened()
            }
          } else {
            // denied without rationale: show the location permission guide
            val i = Intent(
              this, LocationPermissionGuideActivity::class.java
            ).putExtra(
              "from", "Task"
            )
            locationSettingsLauncher.launch(i)
          }
        }
      }

      else -> {
        (it as City?)?.run {
          with(host as SafetyMapActivity) {
            // A null result skips the whole block through the safe call. Picking the city already
            // shown leaves the header untouched and does not call loadData().
            if (!city.isSameCity(this@run)) {
              city = this@run
              binding.header.tvCity.text = this@run.displayCityName
              loadData()
            }
          }
        }
      }
    }
  }
}
