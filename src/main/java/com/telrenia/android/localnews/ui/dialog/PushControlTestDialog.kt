/*
 * Shows a dialog whose menu rows start test actions. The update row resets update-check state, the
 * sign-in-remind row triggers a push task, and the review row enqueues a sample push work request.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import binding.PushControlTestBinding
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import kotlinx.coroutines.launch
import app.dimen.AppDispatchers
import app.dimen.click

class PushControlTestDialog : BaseBindingDialogFragment<PushControlTestBinding>() {
    override fun createBinding(): PushControlTestBinding {
        var view = PushControlTestBinding.inflate(LayoutInflater.from(context), null, false )
        return view
    }

    override fun initViews() {

    }

    override fun initData() {
        // If binding is null, run is skipped and no click handlers are wired.
        binding?.run {
            menuRate.click {
            }
            menuUpdate.click {
                // The coroutine is launched in appScope rather than the dialog's lifecycle, so its
                // four-second delay still finishes after the dialog closes.
                AppDispatchers.appScope.launch {
                    clearUpdateTimeTask( )
                }
            }
            menuShowWidgetAddTip.click {
            }
            menuShowSignInRemind.click {
                AppDispatchers.appScope.launch {
                    triggerPushTask( )
                }
            }
            menuShowReview.click {
                AppDispatchers.appScope.launch {
                    enqueuePushWorkTask( )
                }
            }
        }
    }
}
