package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dimen.Analytics
import app.dimen.PermissionUtils
import com.telrenia.android.localnews.R
import com.tencent.mmkv.MMKV

/**
 * Asked after the user was sent to a phone maker's auto-start page: the system gives no answer
 * there, so the user tells whether auto-start is on now. The answer is stored as the
 * "auto_start_switch" flag, and the permission screen is told through the fragment result
 * "permission_user_check_request_key" so that its row shows it.
 */
class PermissionUserCheckDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.App_AutoStart_Check)
            .setPositiveButton(R.string.App_NewGuide_Yes) { _, _ -> answer(true) }
            .setNegativeButton(R.string.App_AutoStart_NotYet) { _, _ -> answer(false) }
            .create()

    private fun answer(enabled: Boolean) {
        Analytics.logEvent(
            if (enabled) "AutoStart_Permission_Confirm_Yes" else "AutoStart_Permission_Confirm_No",
            "Brand", PermissionUtils.brand
        )
        try {
            MMKV.defaultMMKV().encode("auto_start_switch", enabled)
        } catch (e: Exception) {
            e.toString()
        }
        parentFragmentManager.setFragmentResult("permission_user_check_request_key", Bundle())
    }

    fun showDialog(fragmentManager: FragmentManager, tag: String) {
        if (!isAdded) show(fragmentManager, tag)
    }
}
