package app.popup

import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity

/**
 * A tip shown over an ad slot of [activity3]; whoever shows it sets its content. It is closed by a
 * tap or by its screen's handler, only while [activity3] is alive.
 */
class AdTipPop(val activity3: FragmentActivity) : PopupWindow(activity3)
