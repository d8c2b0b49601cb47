/*
 * Handles the same two request cases as the permission handler, with a simpler first case. On 0 it
 * calls locationOpened() on the TaskActivity only if coarse location is now granted. Any other
 * code applies a picked City to SafetyMapActivity.
 */
package app.task

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.binding.SafetyMapBinding
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.task.TaskActivity

class LocationResultHandler<O>(
  private val host: BaseDialogActivity<*>, private val requestCode: Int
) : ActivityResultCallback<O> {
  override fun onActivityResult(result: O) {
    // 0: back on the task screen; otherwise a city picked for the safety map
    when (requestCode) {
      0 -> {
        with(host as TaskActivity) {
          // This case has no guide or rationale handling. Any result other than PERMISSION_GRANTED
          // matches no branch of the when, so the screen is left unchanged.
          when (ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_COARSE_LOCATION
          )) {
            PERMISSION_GRANTED -> {
              locationOpened()
            }
          }
        }
      }

      else -> {
        (result as City?)?.run {
          with(host as SafetyMapActivity) {
            // A null result does nothing. The header text changes and loadData() runs only when
            // the picked city differs from the current one.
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
