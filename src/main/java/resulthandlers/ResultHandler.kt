package resulthandlers

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Back from the system page a guide opened: the guide closes. [kind] is the case its caller picks
 * (2: the Oppo guide's settings page); it is the only one the app creates.
 */
class ResultHandler(private val activity: Activity, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.finish()
    }
}
