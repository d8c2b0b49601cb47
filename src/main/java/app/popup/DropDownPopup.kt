package app.popup

import android.app.Activity
import android.widget.PopupWindow

/** A drop-down opened below a view of [activity] (the push-control test dialog's menu); whoever shows it sets its content. */
class DropDownPopup(activity: Activity) : PopupWindow(activity)
