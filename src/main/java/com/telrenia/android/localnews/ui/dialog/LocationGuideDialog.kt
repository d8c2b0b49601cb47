/*
 * Runs a full-screen location guide that pads itself for the system bars, moves a sample location
 * label into place, and closes on a tap or on a successful location result. showDialog stamps
 * showTime and records in MMKV that the guide has appeared before it hands over to the base class.
 * initData subscribes to LocationEvent on the immediate main dispatcher and schedules dismissal
 * half a second after a success code. The OK button and the root view also dismiss it directly. A
 * LoadingDialogFragment is only created the first time viewBinding's value is read.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import app.binding.LocationGuideBinding2
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.tencent.mmkv.MMKV
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import kotlinx.coroutines.Dispatchers
import app.res2.LayoutIds
import app.res2.ViewIds
import app.dimen.ViewUtils
import androidx.viewbinding.ViewBinding

class LocationGuideDialog : BaseBindingDialogFragment<LocationGuideBinding2>() {
    override fun createBinding(): LocationGuideBinding2 {
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_location_guide, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = ViewIds.btn_ok
        val btnOk = g_2.e(id, view) as TextView?
        if (btnOk != null) {
            // Of the six ids checked, content, icon_location, iv_drop_down and layout are required
            // but not kept; only the root, OK button and location text reach the binding.
            id = ViewIds.content
            if ((g_2.e(id, view) as TextView?) != null) {
                id = ViewIds.icon_location
                if ((g_2.e(id, view) as AppCompatImageView?) != null) {
                    id = ViewIds.iv_drop_down
                    if ((g_2.e(id, view) as AppCompatImageView?) != null) {
                        id = ViewIds.layout
                        if ((g_2.e(id, view) as LinearLayoutCompat?) != null) {
                            id = ViewIds.tv_location
                            val tvLocation = g_2.e(id, view) as TextView?
                            if (tvLocation != null) {
                                return LocationGuideBinding2(
                                    view as ConstraintLayout, btnOk, tvLocation,
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // Time at which the dialog was shown
    var showTime = 0L

    override fun initViews() {
        binding?.also { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view.root) { _, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only top and bottom padding come from the system-bar insets; left and right are
                // set to 0. The insets are returned unconsumed, so they are not marked as handled.
                view.root.setPadding(0, bars.top, 0, bars.bottom)
                insets
            }
        }
    }

    var backCallback: (() -> Unit)? = null
    override fun initData() {
        val dispatcher = Dispatchers.Main.immediate
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, LocationEvent::class.java.name, dispatcher, false
        ) {
            if(it is LocationEvent) {
                // Code 0 counts as success; any other code leaves the guide open.
                val success = it.code == 0
                if(success){
                    // Dismissal is posted on the root view to run 500 ms later; if the binding is
                    // null when the event arrives, nothing is scheduled.
                    binding?.root?.postDelayed({
                        dismissAllowingStateLoss()
                    }, 500L)
                }
            }
        }

        binding?.also { view ->
            val r = Runnable {
                // After 500 ms the label gets horizontal bias 0.71 within its constraints and a
                // fixed place name. The params are assigned back so the new bias takes effect.
                val lp = view.tvLocation.layoutParams as ConstraintLayout.LayoutParams
                lp.horizontalBias = 0.71f
                view.tvLocation.layoutParams = lp
                view.tvLocation.text = "San Francisco, California"
            }
            view.tvLocation.postDelayed(r, 500L)
            ViewUtils.setOnClick(view.btnOk){
                dismissAllowingStateLoss()
            }
            // Tapping anywhere on the root, not only the button, closes the guide.
            ViewUtils.setOnClick(view.root){
                dismissAllowingStateLoss()
            }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        // showTime holds wall-clock milliseconds from this call; it stays 0 if the dialog is shown
        // by another path.
        showTime = System.currentTimeMillis()
        // If MMKV throws, the exception is swallowed and the dialog is still shown.
        try {
            MMKV.defaultMMKV().encode("permission_guide_location_show", true)
        } catch (e: Exception) {
            e.toString()
        }
        super.showDialog(fragmentManager)
    }

    val delayMillis = 2000L

    /** The loading dialog that may stand over the guide while the location is found; the guide closes it before itself. */
    val viewBinding: Lazy<LoadingDialogFragment?> = lazy { LoadingDialogFragment() }
}
