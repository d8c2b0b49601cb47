package lockscreen

import android.app.Activity
import android.view.View

/** The card's close button: closes the page. */
class CloseClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}
