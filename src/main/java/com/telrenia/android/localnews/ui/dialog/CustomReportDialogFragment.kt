/*
 * Shows a dialog where the user types a free-text report reason for one news item and submits it.
 * Callers open it through showFromSource, which logs a show event and stores the source and news
 * id that the submit jobs read later. When the dialog opens, the submit button is disabled, the
 * input takes focus and the keyboard is requested twice: once directly and once 200 ms later on
 * the main thread. Window setup depends on the SDK. From Android R the dialog draws edge to edge
 * with an insets listener, and that setting is undone when the view is destroyed. Earlier versions
 * use adjust-resize. Each nested job builds the request body for its source and passes the result
 * to a shared toast helper.
 */
package com.telrenia.android.localnews.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.user.NewsApiHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.binding.DialogNewsCustomReportBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callbacks.BackKeyConsumerAlt
import listeners.InsetsListener
import app.callbacks.ReportInputWatcher
import app.user.NewsApiHolder.collectAll
import app.dimen.Analytics
import app.dimen.click
import app.dimen.ViewUtils
import app.dispatch4.ClickAction

class CustomReportDialogFragment : BaseBindingDialogFragment<DialogNewsCustomReportBinding>() {

    /**
     * Zero until showFromSource sets it. Both jobs send it as news_id: as a Long in the AI body
     * and as a decimal string in the other body.
     */
    var reportNewsId = 0L

    val maxLength = 500

    /**
     * Source tag set by showFromSource. The value "ai" picks the AI summary analytics event; any
     * other value is logged under the From parameter.
     */
    var from = ""

    override fun createBinding(): DialogNewsCustomReportBinding =
        DialogNewsCustomReportBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {
        binding?.also { binding ->
            val et = binding.content
            try {
                // The submit button is disabled when the dialog opens, before any text has reached
                // the watcher attached below.
                binding.actionSubmit.isEnabled = false
                et.requestFocus()

                val service = binding.root.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                // SHOW_IMPLICIT asks for the keyboard without forcing it. The surrounding try
                // keeps a failed lookup or cast from stopping setup, so the text watcher below is
                // still attached.
                service.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            et.addTextChangedListener(ReportInputWatcher(this, binding))

            // Bring the keyboard up again once the dialog has been laid out
            lifecycleScope.launch(Dispatchers.IO) {
                // The wait runs on the IO dispatcher, and the work then switches to Main because
                // focus and keyboard calls touch views. lifecycleScope cancels the work if the
                // fragment's lifecycle ends first.
                delay(200)
                withContext(Dispatchers.Main) {
                    try {
                        binding.content.requestFocus()
                        val service = binding.root.context.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as? InputMethodManager
                        // The safe cast means a missing input service skips the request without
                        // throwing.
                        service?.showSoftInput(binding.content, InputMethodManager.SHOW_IMPLICIT)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    fun hideKeyboard() {
        // Returns without doing anything when there is no dialog, no window or no focused view,
        // because the window token comes from the focused view.
        val currentFocus = dialog?.window?.currentFocus ?: return
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (inputMethodManager is InputMethodManager) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    override fun initData() {
        binding?.also { binding ->
            binding.actionCancel.click {
                dismiss()
            }
            // Submit sends the reason by source, hides the keyboard, closes the dialog and offers the notice tip.
            binding.actionSubmit.click(ClickAction(4, this, binding))
        }
    }

    override fun setupRootView() {
        super.setupRootView()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Only from Android R, matching onCreateDialog, where the window stops fitting system
            // windows and insets must reach the root through this listener.
            binding?.root?.setOnApplyWindowInsetsListener(InsetsListener())
        }
    }

    fun showFromSource(fragmentManager: FragmentManager, from: String, newsId: Long) {
        showDialog(fragmentManager)
        if ("ai" == from) {
            Analytics.logEvent("AI_Summary_Report_Custom_Show")
        } else {
            Analytics.logEvent("Sum_NoneInterested_OthersInputDialog_Show", "From", from)
        }
        // Source and id are stored after showDialog. The submit jobs read them from the fragment
        // when submit is tapped, not when the dialog is shown.
        this@CustomReportDialogFragment.from = from
        this@CustomReportDialogFragment.reportNewsId = newsId
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Gives back-key events to BackKeyConsumerAlt instead of the default dialog handling.
        dialog.setOnKeyListener(BackKeyConsumerAlt())
        val window = dialog.window ?: return dialog
        // From R the window draws behind the system bars and leaves keyboard resizing to the
        // insets listener. Earlier versions combine state-visible with adjust-resize so the
        // keyboard shrinks the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.let {
                it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                WindowCompat.setDecorFitsSystemWindows(it, false)
            }
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window?.let {
                // Restores fitting system windows, undoing the edge-to-edge setting made in
                // onCreateDialog.
                WindowCompat.setDecorFitsSystemWindows(it, true)
            }
        }
    }
    /** The "ai" source's submit as a coroutine: the typed reason goes to the AI summary feedback (type 0, numeric news_id). */
    class AiReportJob(
        private val fragment: CustomReportDialogFragment,
        private val binding: DialogNewsCustomReportBinding,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            val body = HashMap<String, Any>()
            body["type"] = 0
            body["news_id"] = fragment.reportNewsId
            body["content"] = binding.content.text.toString().trim()
            // collectAll runs the request and returns a RequestResult, which toastOutcome turns
            // into a success or failure message.
            toastOutcome(NewsApiHolder.collectAll { submitAiFeedback(body) })
        }
    }

    /** Every other source's submit as a coroutine: the typed reason goes to the news feedback (news_id as a string). */
    class OtherReasonJob(
        private val fragment: CustomReportDialogFragment,
        private val binding: DialogNewsCustomReportBinding,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            val body = HashMap<String, String>()
            // Unlike the AI body, every value here is a string and no type field is sent. For
            // example, id 42 is sent as "42".
            body["news_id"] = fragment.reportNewsId.toString()
            body["content"] = binding.content.text.toString().trim()
            toastOutcome(NewsApiHolder.collectAll { submitNewsFeedback(body) })
        }
    }
}

/** The submit's toast: success only for an answer with code 0 and no error. */
private suspend fun toastOutcome(result: request.RequestResult<*>) {
    // Example: code 0 with a null error shows success. A non-null error, a non-zero code or a
    // missing response shows failure.
    val ok = result.error == null && result.response?.code == 0
    // Switches to Main for the toast, since the job calling this may be running on another
    // dispatcher.
    withContext(Dispatchers.Main) {
        ViewUtils.showToast(NewsApplication.getContext().getString(if (ok) R.string.App_Report_Submit_Success else R.string.App_Report_Submit_Fail))
    }
}
