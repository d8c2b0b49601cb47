/*
 * Provides an abstract dialog fragment base whose subclasses supply a view binding and two init
 * hooks. onCreateView builds the binding and pads its root by the system bar insets. onViewCreated
 * saves the activity's status bar color, makes the bar transparent, then runs initViews and
 * initData. onDismiss restores that color and then calls the listener given to
 * showWithDismissListener. A flag saved in the state bundle decides whether a restored instance
 * stays or dismisses itself.
 */
package com.telrenia.android.localnews.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.main.listeners.Dismissible
import app.res2.StyleIds

abstract class BaseBindingDialogFragment<T : ViewBinding> : DialogFragment() {

    /**
     * Bundle key under which onSaveInstanceState stores wasRecreated and onCreate reads it back.
     */
    protected val RECREATE_SHOW_KEY = "recreate_show"

    /**
     * Non-null only from onCreateView until onDestroyView, so subclasses' initViews and initData
     * can rely on it.
     */
    var binding: T? = null

    private var onDismissListener: Dismissible? = null //dismiss回调

    protected var isDismissPending: Boolean = false

    var isShownOnce: Boolean = false

    /** Set by a dialog that found it has nothing to show (the upgrade notice): a dialog queue skips it. */
    var hideDialog: Boolean = false

    /** Whether the dialog's window fills the screen (set before it shows). */
    var fullScreen: Boolean = false

    /**
     * The listener [showWithDismissListener] was given (a dialog queue's): for subclasses that end their flow
     * without showing, and cleared by a flow that leaves the screen so the queue shows nothing over it.
     */
    var dismissCallback: Dismissible?
        get() = onDismissListener
        set(value) {
            onDismissListener = value
        }

    private var wasRecreated: Boolean = false

    /**
     * Activity status bar color captured in onViewCreated; it stays 0 if the view was never
     * created, and onDismiss applies it anyway.
     */
    private var savedStatusBarColor = 0

    open fun showDialog(fragmentManager: FragmentManager) {
        // Uses the class name string as the fragment tag.
        show(fragmentManager, javaClass.toString())
    }

    fun showWithDismissListener(fragmentManager: FragmentManager, onDismiss: Dismissible) {
        onDismissListener = onDismiss
        showDialog(fragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before onCreateDialog builds the dialog, for the theme to take
        // effect.
        val st = StyleIds.DialogTheme
        setStyle(
            STYLE_NORMAL,
            st
        )
        try {
            wasRecreated = savedInstanceState?.getBoolean(RECREATE_SHOW_KEY, false) ?: false
            // A null state means a fresh show; a restored instance whose saved flag is false
            // dismisses itself instead of reappearing.
            if (savedInstanceState != null && !wasRecreated) {
                dismissAllowingStateLoss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The dialog can be cancelled by a touch outside it or by the back key, and both routes
        // end in onDismiss.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Order matters: setupRootView reads binding, so the binding must be created first.
        binding = createBinding()
        setupRootView()
        return binding?.root
    }

    override fun onDestroyView() {
        // Drops the view references so the fragment does not keep destroyed views alive.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = activity
        if (activity != null) {
            // 恢复状态栏
            val color = savedStatusBarColor
            (activity.window.let {
                it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                it.statusBarColor = color
            })
        }
        // Runs after the status bar is restored, so a dialog shown from the listener captures the
        // original color.
        if (onDismissListener != null) {
            onDismissListener!!.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // fullScreen is read only here, so it must be set before the dialog starts.
        if (fullScreen) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes back the flag read in onCreate, so the same decision holds across repeated
        // recreation.
        outState.putBoolean(RECREATE_SHOW_KEY, wasRecreated)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 修改状态栏
        activity?.let {
            // Must be read before the next lines overwrite the color with transparent.
            this.savedStatusBarColor = it.window.statusBarColor
        }
        activity?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
        // Both hooks run after the status bar change, so they see the transparent bar.
        initViews()
        initData()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Removes this fragment before adding it again; failures are ignored
        try {
            val ft = manager.beginTransaction()
            ft.remove(this)
            ft.commitAllowingStateLoss()
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (e: Throwable) {
        }
    }

    abstract fun createBinding(): T

    abstract fun initViews()

    abstract fun initData()

    open fun setupRootView() {
        val root = binding?.root
        root?.let {
            // Pads the root view by the system bar insets
            ViewCompat.setOnApplyWindowInsetsListener(it) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Replaces any padding from the layout; for example, a 24 px status bar and a 48
                // px navigation bar give top padding 24 and bottom padding 48. Returning the
                // insets unconsumed lets child views receive them too.
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
        }
    }
}
