/*
 * Sends the post composed in PostActivity, but only when canPost is set, and shows the loading
 * dialog first unless it is already showing. Election mode sends only the text, city and election
 * camp. Other modes also send the selected subjects, the pictures and selectedFlag, taken as list
 * snapshots.
 */
package com.telrenia.android.localnews.ui.post

import kotlin.jvm.internal.Ref

internal class PostContentSendTask(
    private val canPost: Ref.BooleanRef,
    private val activity: PostActivity
) {

    fun run() {
        if (canPost.element) {
            if (!activity.loadingDialog.isDialogShowing()) {
                activity.loadingDialog.showDialog(activity.supportFragmentManager)
            }
            if (PostActivity.isElectionMode(activity.modeType)) {
                // A null editor text is sent as an empty string, not skipped.
                activity.viewModel.startPostElection(
                    content = activity.binding.etContent.text?.toString() ?: "",
                    city = activity.city,
                    electionCamp = activity.electionCamp
                )
            } else {
                activity.viewModel.startPost(
                    lifecycleOwner = activity,
                    content = activity.binding.etContent.text?.toString() ?: "",
                    city = activity.city,
                    subjectList = activity.selectTagAdapter.subjects.toList(),
                    picList = activity.picAdapter.pics.toList(),
                    activity.selectedFlag
                )
            }
        }
    }
}
