package lockscreen

import android.app.Activity
import android.view.View

/** A tap on the page around the card: closes the page. */
class RootClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}
