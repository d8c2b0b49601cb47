package app.trend

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.media3.ui.c_2
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.tradplus.crosspro.ui.ApkConfirmDialogCNActivity
import ui.holders.LocalExpandViewHolder

class ClickHandler(
    val target: Any?,
    val type: Int
) : View.OnClickListener { override fun onClick(v: View) { val target = target; val type = type
when (type) {
    0 -> {
        val tag = v.tag as Boolean
        val fragment = target as LocalFragment
        if (tag) {
            fragment.emptyView?.isVisible = false
            fragment.refresh()
        } else {
            fragment.openedNetworkSettings = true
            val context = fragment.requireContext()
            val intent = Intent("android.settings.WIRELESS_SETTINGS")
            if (intent.resolveActivity(context.packageManager) != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
Unit
}
1 -> ApkConfirmDialogCNActivity.e(target as ApkConfirmDialogCNActivity, v)
2 -> (target as LocalExpandViewHolder).onClickListener.invoke(
                v,
                "location",
                ClickEvent.CLICK_BOTTOM_LOCATION
            )
else -> {
    val controlView = (target as c_2.i_2).`this$0$`
    val player = controlView.A0
    if (player != null && player.isCommandAvailable(29)) {
        val parameters = controlView.A0.f()
        controlView.A0.d(parameters.a().b(3).d().a())
        controlView.D.dismiss()
    }
}
}}}
