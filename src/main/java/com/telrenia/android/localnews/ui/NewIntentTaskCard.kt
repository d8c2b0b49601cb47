/*
 * Asks RewardHintPopup for a pending reward and, when there is one and the feed page is current,
 * shows a reward hint on the task card on the main thread. If a guide popup is already up, the
 * hint is deferred to the dialog queue's finish callback, which rechecks the feed page first. The
 * gift view is updated last, whether or not a reward was found.
 */
package com.telrenia.android.localnews.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.callbacks.RewardHintPopup

suspend fun newIntentTaskCard(this_: MainActivity) {
    // Called on the caller's dispatcher; only the popup work below switches to Main.
    val checkReward = RewardHintPopup.checkReward()
    if (checkReward != null) {
        withContext(Dispatchers.Main) {
            if (com.telrenia.android.localnews.ui.MainActivity
                    .isFeedPage()
            ) {
                if (this_.guidePopup == null) {
                    val rewardHintPopup = RewardHintPopup(this_)
                    this_.menuPopup = rewardHintPopup
                    rewardHintPopup.showHint(checkReward, this_.binding.taskBinding.cardTask)
                } else {
                    // Another popup is showing: show the hint once the dialog queue has finished.
                    var popupShown = false

                    // This assignment replaces any finish callback set earlier; popupShown keeps
                    // repeated finish calls from showing a second hint.
                    this_.dialogQueue.onDialogShowFinish =
                        {
                            if (com.telrenia.android.localnews.ui.MainActivity
                                    .isFeedPage()
                            ) {
                                if (!popupShown) {
                                    val rewardHintPopup = RewardHintPopup(this_)
                                    this_.menuPopup = rewardHintPopup
                                    popupShown = true
                                    rewardHintPopup.showHint(
                                        checkReward,
                                        this_.binding.taskBinding.cardTask,
                                    )
                                }
                            }
                        }
                }
            }
        }
    }
    this_.updateGiftView()
}
