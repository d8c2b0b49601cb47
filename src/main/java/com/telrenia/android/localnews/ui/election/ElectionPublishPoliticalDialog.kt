/*
 * Shows a confirmation alert. Its show(fragment) helper hosts the alert in that fragment's child
 * fragment manager under a fixed tag, so the dialog belongs to that fragment rather than to the
 * activity.
 */
package com.telrenia.android.localnews.ui.election

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.post.PostActivity

/** Asks before writing a post of the election discussion; yes opens the election post editor (PostActivity mode 1). */
class ElectionPublishPoliticalDialog : DialogFragment() {

    /**
     * requireActivity() runs only when OK is tapped, so the dialog must still be attached at that
     * point. The cancel button has a null listener, so it only dismisses.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.App_Election_Publish_Title)
            .setMessage(R.string.App_Post_Content_Empty2)
            .setPositiveButton(android.R.string.ok) { _, _ -> PostActivity.start(requireActivity(), 1) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    fun show(fragment: Fragment) {
        show(fragment.childFragmentManager, "ElectionPublishPoliticalDialog")
    }
}
