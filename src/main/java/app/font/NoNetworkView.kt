/*
 * A no-network overlay that covers its parent. It is attached like EmptyView, at index 0 and then
 * brought to front. bindRetry checks connectivity once, stores the result in isConnected and
 * chooses the tip text and the wifi icon from it. It then wires the retry button to a
 * ShareClickLambda that holds this view and the given listener.
 */
package app.font

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.NoNetworkBinding
import app.dimen.NetworkUtils
import app.dimen.ViewUtils
import app.res2.StringRes
import share.image.ShareClickLambda

class NoNetworkView : FrameLayout {
  val binding: NoNetworkBinding
  var isConnected: Boolean = true

  constructor(context: Context) : super(context, null, 0) {
    binding =
      NoNetworkBinding.inflate(LayoutInflater.from(context), this, false)
    addView(binding.root)
  }

  fun attachTo(vg: ViewGroup?) {
    vg?.addView(
      this, 0, ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
      )
    )
    bringToFront()
  }

  fun bindRetry(retryClickListener: View.OnClickListener?) {
    // The result only shows the network state at this call, so bindRetry must run again to reflect
    // later changes.
    isConnected = NetworkUtils.isNetworkAvailable(context)
    binding.apply {
      if (isConnected) {
        ivAddWifi.visibility = View.GONE
        tvTip.text = context.getString(StringRes.App_Retry)
      } else {
        ivAddWifi.visibility = View.VISIBLE
        tvTip.text = context.getString(StringRes.App_Link_Network)
      }
      ViewUtils.setOnClick(btnRetry, ShareClickLambda(13, this@NoNetworkView, retryClickListener))
    }

  }
  fun setBackground(color: Int) {
    // The argument is used as a resource id through setBackgroundResource, not as a color value.
    binding.root.setBackgroundResource(color)
  }
}
