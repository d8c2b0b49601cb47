package dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telrenia.android.localnews.R

/**
 * Asks the user to turn the app's notifications on (where the system has no runtime permission for
 * them) and opens the app's notification settings when they agree. [showFrom] tells which screen
 * asked (1: an article opened from a push).
 */
class NotificationPermissionDialog : DialogFragment() {

    var showFrom = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.App_Notification_NewTip17)
            .setMessage(R.string.App_Notification_NewTip18)
            .setPositiveButton(R.string.App_Notification_NewTip19) { _, _ ->
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                runCatching { startActivity(intent) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    fun showDialog(fragmentManager: FragmentManager) {
        if (!isAdded) show(fragmentManager, javaClass.name)
    }
}
