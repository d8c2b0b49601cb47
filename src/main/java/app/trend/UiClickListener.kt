/*
 * Routes clicks to one of several screen actions chosen by kind, casting target to the class that
 * kind expects. Kinds 0 and 2 share a retry pattern driven by a Boolean stored in the clicked
 * view's tag. When it is true, the content is reloaded. When it is false, the listener flags the
 * visit and opens the wireless settings screen.
 */
package app.trend

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.binding.LocationForm
import app.push2.NormalPushActivity
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity

class UiClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The caller must tag the view with a Boolean; a null or non-Boolean tag throws
                // here.
                val isConnected = v.tag as Boolean
                with(target as HeadlinesFragment){
                    if (isConnected) {
                        emptyView?.let {
                            it.visibility = View.GONE
                        }
                        requestUpdate()
                    } else {
                        // The flag is set before the resolve check, so it stays true even when no
                        // settings activity exists and nothing opens.
                        openedNetworkSettings = true
                        val ctx = requireContext()
                        val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                        // Starting only after resolveActivity finds a handler avoids
                        // ActivityNotFoundException on devices without this settings screen.
                        if (intent.resolveActivity(ctx.packageManager) != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            ctx.startActivity(intent)
                        }
                    }
                }
            }
            1 -> {
                with(target as LocationForm){
                    // Overwrites both fields with fixed coordinates, replacing any typed text.
                    longitudeInput.setText("-76.2486")
                    latitudeInput.setText("43.08508")
                }
            }
            2 -> {
                val isConnected = v.tag as Boolean
                with(target as HotNewsActivity){
                    if (isConnected) {
                        listener?.visibility = View.GONE
                        // Same as kind 0, except the reload is fetchTopNews(true) and the activity
                        // itself resolves and starts the intent.
                        viewModel.fetchTopNews(true)
                    } else {
                        openedNetworkSettings = true
                        val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                        if (intent.resolveActivity(packageManager) != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                    }
                }
            }
            else -> {
                target as NormalPushActivity
            }
        }
    }
}
