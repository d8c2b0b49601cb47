/*
 * Shows a bottom sheet that hosts the comment list fragment in its fly container, sized to two
 * thirds of the screen height and opened fully expanded. onCreateView builds the binding and fixes
 * the height. onViewCreated adds the child fragment on a fresh start and wires the close button.
 * onStart posts the expand step so that it runs after the view is attached.
 */
package com.telrenia.android.localnews.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.commit
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import databinding.CommentListBottomBinding
import app.dimen.ViewUtils
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.StyleIds
import app.res2.ViewIds
import app.dimen.click
import app.lambdas.DeferredProvider
import app.maps.ValueSupplier
import app.maps.ViewFactory

class CommentListBottomDialog : BottomSheetDialogFragment() {

    /**
     * Public and nullable. It is set only when onCreateView finds every required view, and it is
     * null before that.
     */
    var binding: CommentListBottomBinding? = null

    private val closeAction by lazy { Runnable { close() } }

    private val expandAction by lazy { Runnable { expand() } }

    private val shareAction by lazy { Runnable { share() } }

    /**
     * The lazy delegate caches the fragment, so every read returns the same instance that
     * onViewCreated adds.
     */
    private val commentFragment by lazy { ValueSupplier(this, 7).invoke() as CommentListFragment }

    /** The news whose comments are listed, and whether the keyboard opens at once: the arguments the opener put. */
    @JvmField
    val newsObjType = lazy(DeferredProvider(this, 8))
    @JvmField
    val newsId = lazy { arguments?.getLong("newsId", 0L) ?: 0L }
    @JvmField
    val showSoftKeyboard = lazy(ViewFactory(this, 8))

    /**
     * DialogFragment applies this style when it creates the bottom sheet dialog.
     */
    override fun getTheme(): Int {
        return StyleIds.BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_comment_list_bottom, container, false)
        // Look up each required child view; the first missing one is reported by its resource name
        var id = ViewIds.action_close
        val actionClose = g_2.e(id, view) as CardView?
        if (actionClose != null) {
            id = ViewIds.fly
            val fly = g_2.e(id, view) as FrameLayout?
            if (fly != null) {
                id = ViewIds.tv_comment_count
                val tvCommentCount = g_2.e(id, view) as AppCompatTextView?
                if (tvCommentCount != null) {
                    binding = CommentListBottomBinding(view as LinearLayout, actionClose, fly, tvCommentCount)
                    // Replaces the inflated root's layout params with full width and two thirds of
                    // the display height. The multiplication comes before the division so integer
                    // math loses less. A 2400-pixel screen gives 2400 * 2 / 3 = 1600, and 2401
                    // gives 4802 / 3 = 1600.
                    binding?.root?.layoutParams =
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.displayMetrics().heightPixels * 2 / 3)
                    return binding?.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()

        // Posting defers the expand until the view's queued work runs, after the sheet is
        // attached. If the view is null, nothing is posted.
        view?.post { expandAction.run() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs only on a fresh start. After recreation, the child fragment manager restores
        // the comment fragment itself, and adding it again would stack a second copy over the
        // first.
        if (savedInstanceState == null) {
            // allowStateLoss lets the commit go through even after state has been saved. In that
            // case the add is not kept in the saved state.
            childFragmentManager.commit(allowStateLoss = true) {
                add(ViewIds.fly, commentFragment, null)
            }
        }

        binding?.tvCommentCount?.setText(StringRes.App_Comment)
        binding?.actionClose?.click { closeAction.run() }
    }

    private fun share() {

    }

    private fun close() {
        dismiss()
    }

    /**
     * The safe cast means nothing happens when the dialog is not a BottomSheetDialog or has not
     * been created yet.
     */
    private fun expand() {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

}
