/*
 * Builds each screen's view tree in onCreate. The window background is applied before the platform
 * onCreate and the status-bar colour after it. Then the subclass's binding is placed in one of
 * three ways: inside a shared toolbar layout, inside an optional container, or directly as the
 * content view. After that, initView, initListener and initData run in that order. binding,
 * mToolbarBinding and contentContainer are filled only during onCreate, so the toolbar helpers
 * work only after it and only on screens where hasToolbar() is true.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.MainActivity
import databinding.ToolbarBinding

abstract class BaseBindingActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate before initView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    /** The binding, for the screens and handlers that read it as a method (Java's getter form). */
    @JvmName("bindingOfScreen")
    fun getBinding(): T = binding
    /**
     * Assigned only when hasToolbar() is true and every toolbar view was found; on other screens
     * any access, including setToolbarTitle, setupToolbar and resetToolbarElevation, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mToolbarBinding: ToolbarBinding
    /**
     * Holds createContentContainer()'s result, set only on the no-toolbar path; BaseDialogActivity
     * reads it to choose which view gets the status-bar padding.
     */
    var contentContainer: ViewGroup? = null

    /**
     * Called once from onCreate, after binding is set and, on toolbar screens, after setupToolbar.
     */
    abstract fun initView()

    /** Sets the screen's listeners, after initView and before initData. */
    open fun initListener() {}
    open fun initData() {}
    /**
     * Receives the view the content will join: the toolbar root, the container, or null. onCreate
     * adds the returned root with addView itself, so the implementation should not attach it, or
     * addView fails because the view already has a parent.
     */
    abstract fun createBinding(parent: ViewGroup?): T

    /**
     * The default gives every screen except MainActivity the shared toolbar.
     */
    open fun hasToolbar() = this !is MainActivity

    /**
     * Runs first in onCreate, before the window background and before super.onCreate.
     */
    open fun beforeSetup() {}
    /**
     * Swaps which title view shows: title becomes visible and bgTitle is removed from layout
     * (GONE).
     */
    fun setToolbarTitle(title: String) {
        mToolbarBinding.title.text = title
        mToolbarBinding.title.visibility = View.VISIBLE
        mToolbarBinding.bgTitle.visibility = View.GONE
    }
    /**
     * Translucent status must be cleared and system-bar background drawing enabled for
     * statusBarColor to take effect. Any throwable is printed and swallowed, leaving the previous
     * colour.
     */
    fun setStatusBar(activity: FragmentActivity, color: Int) {
        try {
            val window: Window = activity.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }
    fun setLightStatusBar(isLight:Boolean){
        val decor = window.decorView
        if (isLight) {
            decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
    /**
     * Read only when hasToolbar() is false. A non-null group becomes the content view and receives
     * the binding's root; null makes the binding's root the content view itself.
     */
    open fun createContentContainer(): ViewGroup? = null

    /** Whether the window gets the page colour before the content (the full-screen open ad says no). */
    open fun shouldSetWindowBackground() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        beforeSetup()

        if (shouldSetWindowBackground()) {
            // Applied before super.onCreate and before any content view exists.
            window.setBackgroundDrawableResource(R.color.c1)
        }

        super.onCreate(savedInstanceState)
        // Uses the same c1 colour as the window background.
        setStatusBar(this, ContextCompat.getColor(this, R.color.c1))

        if (hasToolbar()) {
            // The root is cast to LinearLayout below, so a different root type in this layout
            // throws ClassCastException.
            val toolbarRoot = layoutInflater.inflate(R.layout.layout_base_toolbar, null, false)
            // Id of the view being looked up, reported when it is missing
            var missingId = R.id.action_back
            // Each lookup casts to a nullable view type. A null result leaves the block with
            // missingId still naming that view, falling through to the throw. For example, if the
            // title lookup is null, the message names R.id.title. Success leaves onCreate by the
            // return at the end.
            run bindToolbar@{
                val actionBack = g_2.e(missingId, toolbarRoot) as AppCompatImageView? ?: return@bindToolbar
                missingId = R.id.action_left_main_menu
                val actionLeftMainMenu =
                    g_2.e(missingId, toolbarRoot) as AppCompatImageView? ?: return@bindToolbar
                missingId = R.id.action_right_main_menu
                val actionRightMainMenu =
                    g_2.e(missingId, toolbarRoot) as AppCompatImageView? ?: return@bindToolbar
                missingId = R.id.action_right_text_menu
                val actionRightTextMenu =
                    g_2.e(missingId, toolbarRoot) as TextView? ?: return@bindToolbar
                missingId = R.id.action_right_vice_menu
                // Only checked for presence; its value is not passed to ToolbarBinding.
                g_2.e(missingId, toolbarRoot) as AppCompatImageView? ?: return@bindToolbar
                missingId = R.id.bg_title
                val bgTitle = g_2.e(missingId, toolbarRoot) as TextView? ?: return@bindToolbar
                missingId = R.id.title
                val title = g_2.e(missingId, toolbarRoot) as TextView? ?: return@bindToolbar
                missingId = R.id.toolbar
                val toolbar = g_2.e(missingId, toolbarRoot) as LinearLayout? ?: return@bindToolbar

                // Argument order must match ToolbarBinding's constructor.
                mToolbarBinding = ToolbarBinding(
                    toolbarRoot as LinearLayout,
                    actionBack,
                    actionLeftMainMenu,
                    actionRightMainMenu,
                    actionRightTextMenu,
                    bgTitle,
                    title,
                    toolbar
                )
                // The toolbar root is the content view before createBinding runs, so the binding
                // can use it as parent. The binding's root is then added as its last child, after
                // the toolbar views.
                setContentView(mToolbarBinding.root)
                binding = createBinding(mToolbarBinding.root)
                mToolbarBinding.root.addView(binding.root)

                // The back listener is set before initView, so a subclass calling
                // setOnClickListener there replaces it.
                setupToolbar()
                initView()
                initListener()
                initData()
                return
            }
            val resourceName = toolbarRoot.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else {
            contentContainer = createContentContainer()
            if (contentContainer != null) {
                setContentView(contentContainer)
                binding = createBinding(contentContainer)
                contentContainer?.addView(binding.root)
            } else {
                binding = createBinding(null)
                setContentView(binding.root)
            }
            initView()
            initListener()
            initData()
        }
    }

    override fun onResume() {
        super.onResume()
        val orientation = resources.configuration.orientation
        val uiMode = resources.configuration.uiMode
    }

    /** The shared toolbar's back button closes the screen. */
    fun setupToolbar() {
        mToolbarBinding.actionBack.setOnClickListener {
            finish()
        }
    }

    /** Pages that place their content under the status bar themselves (the comment pages) say true. */
    open fun isNewsCommentPage() = false

    fun resetToolbarElevation() {
        ViewCompat.setElevation(mToolbarBinding.toolbar, 0F)
    }
}
