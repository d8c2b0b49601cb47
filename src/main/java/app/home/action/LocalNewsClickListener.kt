/*
 * A click listener whose kind picks the target's type and action: retrying or opening network
 * settings on NorLocalFragment, calling g() on DeviceAuthDialog, going back through the
 * dispatcher, or finishing CitySearchActivity.
 */
package app.home.action

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.facebook.login.DeviceAuthDialog
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import app.ui.base.BaseBindingActivity

class LocalNewsClickListener(val target: Any, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                // The clicked view's tag must be a non-null Boolean; true retries the load, false
                // sends the user to wireless settings.
                val hasTapTips = view!!.tag as Boolean
                with (target as NorLocalFragment) {
                    if (hasTapTips) {
                        loadingView?.visibility = View.GONE
                        requestRefresh(0)
                    } else {
                        // The flag is set before the resolve check, so it stays true even when no
                        // settings screen can be opened.
                        openedNetworkSettings = true
                        val ctx = requireContext()
                        val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                        if (intent.resolveActivity(ctx.packageManager) != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            ctx.startActivity(intent)
                        }
                    }
                }

            }
            1 -> {
                (target as DeviceAuthDialog).g()
            }
            2 -> {
                (target as BaseBindingActivity<*>).onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                (target as CitySearchActivity).finish()
            }
        }
    }
}
