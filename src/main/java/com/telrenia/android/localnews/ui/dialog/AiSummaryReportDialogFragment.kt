/*
 * Lets the user report an AI summary by choosing one of three reasons, each sent to the feedback
 * API as a numeric type. initData wires three buttons to aiReport with types 1 to 3, and a tap on
 * the root view dismisses the dialog. aiReport logs an analytics event and launches an IO
 * coroutine that submits the request. The coroutine then switches to the main thread to toast
 * success or failure, while the dialog dismisses itself at once without waiting. showDialog logs a
 * show event before delegating to the base class.
 */
package com.telrenia.android.localnews.ui.dialog

import app.dimen.CoroutineErrorHandler
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.user.NewsApiHolder
import app.notice.SupplierFactory
import binding.AiSummaryReportBinding
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.telrenia.android.localnews.R
import app.support.AppHelper
import app.dimen.Analytics
import app.dimen.ViewUtils

class AiSummaryReportDialogFragment : BaseBindingDialogFragment<AiSummaryReportBinding>() {

    val supplierLazy = lazy(SupplierFactory(1))

    override fun createBinding(): AiSummaryReportBinding =
        AiSummaryReportBinding.inflate(layoutInflater)

    override fun initViews() {
    }

    override fun initData() {
        binding?.run {
            ViewUtils.setOnClick(actionNotBad) {
                aiReport(1)
            }

            ViewUtils.setOnClick(actionNotCustom) {
                aiReport(2)
            }

            ViewUtils.setOnClick(actionNotMatch) {
                aiReport(3)
            }

            ViewUtils.setOnClick(root) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        binding?.run {
            // Sets the top margin of the line view to zero each time the dialog starts. The params
            // are assigned back so the view applies the change.
            val layoutParams = line.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = 0
            line.layoutParams = layoutParams
        }
    }

    // Submits the chosen report type in the background and shows the result as a toast.
    fun aiReport(type: Int) {
        Analytics.logEvent("AI_Summary_Report_Custom_Confirm_Click")
        // The scope is made per call and is not tied to the fragment, so the request keeps running
        // after the dismiss below. Uncaught exceptions go to CoroutineErrorHandler.
        CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
            val req = hashMapOf<String, Any>(
                "type" to type,
                "news_id" to 0L
            )
            val ret =
                NewsApiHolder.collectAll {
                    submitAiFeedback(req)
                }
            val repo = ret.response
            val error = ret.error

            // A transport error or a missing response counts as failure, and so does any nonzero
            // code in the next branch. Only code 0 counts as success.
            if (error != null || repo == null) {
                withContext(Dispatchers.Main) {
                    ViewUtils.showToast(
                        NewsApplication.AppInstance.getContext()
                            .getString(R.string.App_Report_Submit_Fail)
                    )
                }
            } else if (repo.code != 0) {
                withContext(Dispatchers.Main) {
                    ViewUtils.showToast(
                        NewsApplication.AppInstance.getContext()
                            .getString(R.string.App_Report_Submit_Fail)
                    )
                }
            } else {
                withContext(Dispatchers.Main) {
                    ViewUtils.showToast(
                        NewsApplication.AppInstance.getContext()
                            .getString(R.string.App_Report_Submit_Success)
                    )
                }
            }
        }
        // Runs right after launch, before the request finishes, so the result toasts use the
        // application context rather than this fragment's.
        dismissAllowingStateLoss()
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        Analytics.logEvent("AI_Summary_Report_Show")
        super.showDialog(fragmentManager)
    }
}
