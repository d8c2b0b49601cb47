/*
 * Adds runtime behaviour on top of BaseBindingActivity. The base context is wrapped by
 * LanguageUtil. onConfigurationChanged compares the stored orientation and uiMode, which onResume
 * refreshes, and recreates the screen on a day/night switch. The dialog queue built in onCreate is
 * switched off in onPause and resumed in onResume through checkShowNext and showNext. Because all
 * of this runs after super.onCreate, binding, mToolbarBinding and contentContainer are already set
 * when the event observers and status-bar inset listeners are attached.
 */
package app.ui.base

import androidx.core.os.bundleOf
import app.dimen.CoroutineErrorHandler
import ads.AdManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.core.eventbus.FinishAcEvent
import com.telrenia.android.localnews.core.eventbus.GoogleReviewEvent
import com.telrenia.android.localnews.core.eventbus.RewardBlockedAdEvent
import com.telrenia.android.localnews.network.rsp.UpdateVersion
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.HintSwitchLanguageDialogFragment
import com.telrenia.android.localnews.ui.dialog.UpdateDialogFragment
import com.tencent.mmkv.MMKV
import app.dimen.Analytics
import app.dimen.CacheStore
import app.dimen.DialogManager
import app.dimen.TimeUtils
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.language.LanguageUtil
import theme.ThemeCache
import java.util.Objects

/**
 * Base for screens that may show start-up dialogs. On the screens whose queuesStartDialogs() is true
 * (NewsDetailActivity, WeatherDetailActivity, HotNewsActivity), onCreate decides which dialogs apply
 * and queues them in a DialogManager. Every subclass also gets the shared event observers and
 * status-bar inset handling.
 */
abstract class BaseDialogActivity<T : ViewBinding> : BaseBindingActivity<T>() {

    /**
     * Created in onCreate only when at least one dialog is queued; while null, onPause and
     * onResume skip dialog handling.
     */
    var dialogQueueManager: DialogManager? = null
    var updateDialogFragment: UpdateDialogFragment? = null
    var hintSwitchLanguageDialogFragment: HintSwitchLanguageDialogFragment? = null
    var pendingRecreate = false
    /**
     * Defaults apply until the first onResume overwrites them from the current configuration.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT
    var uiMode: Int = Configuration.UI_MODE_NIGHT_NO

    /**
     * A val, so subclasses cannot turn it off; onResume calls showNext whenever a queue exists.
     */
    val useDialogQueue: Boolean = true
    /**
     * Called once in onCreate, and only when queuesStartDialogs() is true; the returned fragments
     * sit between the update dialog and the language hint.
     */
    open fun createExtraDialogs(): ArrayList<Fragment> = arrayListOf()

    /** The article, weather and hot-news screens say true: they queue the start-up dialogs. */
    open fun queuesStartDialogs(): Boolean = false

    /** Screens that draw under the status bar say true: the window then goes full screen. */
    open fun isFullScreen(): Boolean = false

    /** Runs when the day/night mode changed while this screen is on top (the article page notes it). */
    open fun onDayNightChanged() {}

    /**
     * Final, so every subclass gets its base context through LanguageUtil.wrapContext.
     */
    final override fun attachBaseContext(newBase: Context?) {
        try {
            toString()
            super.attachBaseContext(LanguageUtil.wrapContext(newBase))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs for configuration changes this activity handles itself rather than being recreated by
     * the system.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            Objects.toString(AppConfig.currentActivityRef?.get())
            toString()
            val currentUiMode = resources.configuration.uiMode

            // A rotation only updates the stored orientation
            if (orientation != newConfig.orientation) {
                orientation = newConfig.orientation
                return
            }

            // Only when the activity in AppConfig.currentActivityRef is this same class and the
            // mode differs: ViewUtils and the onDayNightChanged hook are told before the caches
            // are cleared and recreate runs.
            if (AppConfig.currentActivityRef?.get()?.javaClass == this.javaClass && uiMode != newConfig.uiMode) {
                val topActivity = AppConfig.currentActivityRef?.get()
                toString()
                Objects.toString(topActivity)
                ViewUtils.onThemeChanged()
                onDayNightChanged()
            }

            // Day/night switch: drop the theme-dependent caches and rebuild the screen
            if (uiMode != newConfig.uiMode) {
                ViewUtils.cache = null
                ThemeCache.colorCache = null
                ThemeCache.styleCache = null
                Analytics.cache = null
                recreate()
            }

            // Stored on every non-rotation path so the next change is compared against the new
            // mode.
            uiMode = newConfig.uiMode
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * super.onCreate builds binding and the toolbar or container, which the code below reads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFullScreen()) setFullScreen(this)

        // Only these three screens evaluate and queue dialogs. The rate / Google review / block-ads
        // dialogs and the reading-master check join the queue when the dialogs part's fragments are
        // in the build (notes/shell.md).
        if (queuesStartDialogs()) {
            // Any failure, whether reading MMKV or parsing with Gson, ends in null, and then no
            // update dialog is created.
            val updateVersion = try {
                val forceUpdateJson = try {
                    MMKV.defaultMMKV().decodeString("key_force_update_version") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                f0_2.getGson().fromJson(forceUpdateJson, UpdateVersion::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            if (updateVersion != null) {
                // The parsed version reaches the fragment under the key "version_info".
                updateDialogFragment = UpdateDialogFragment().apply { arguments = bundleOf("version_info" to updateVersion) }
            }

            if (HintSwitchLanguageDialogFragment.LanguageHintPolicy.shouldShowHint()) {
                hintSwitchLanguageDialogFragment = HintSwitchLanguageDialogFragment()
            }

            val extraDialogs = createExtraDialogs()
            // A queue exists only if at least one dialog was chosen; otherwise dialogQueueManager
            // stays null.
            if (updateDialogFragment != null || hintSwitchLanguageDialogFragment != null || extraDialogs.isNotEmpty()) {
                val queueManager = DialogManager()
                dialogQueueManager = queueManager
                // Queue order sets show order: update, subclass extras, then language hint.
                queueManager.apply {
                    updateDialogFragment?.let { enqueue(it) }
                    extraDialogs.forEach { enqueue(it) }
                    hintSwitchLanguageDialogFragment?.let { enqueue(it) }
                    // The manager's targets are set after enqueueing; index 0 starts showing from
                    // the first queued fragment.
                    fragmentManager = supportFragmentManager
                    from = this@BaseDialogActivity.javaClass.simpleName
                    rootView = binding.root
                    index = 0
                }
                // Launching on IO and then switching to Main means showNext runs on the main
                // thread after onCreate has returned, not inline.
                lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        queueManager.showNext()
                    }
                }
            }
        }

        // Each observer is tied to this activity as lifecycle owner; if eventViewModel is null,
        // none are registered. This one closes the screen on FinishAcEvent.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            FinishAcEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: FinishAcEvent ->
            finish()
        }

        // A browser-mode change rebuilds this screen through recreate().
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            BrowserModeChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: BrowserModeChangeEvent ->
            recreate()
        }

        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            RewardBlockedAdEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: RewardBlockedAdEvent ->
        }
        // MainActivity is left out of this GoogleReviewEvent observer.
        if (this !is MainActivity) {
            ViewModelStoreHolder.eventViewModel?.observeEvent(
                this,
                GoogleReviewEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { _: GoogleReviewEvent ->
            }
        }
        // Keep content below the status bar
        if (hasToolbar()) {
            // The top padding becomes the status-bar inset height, for example 24 px in gives
            // paddingTop 24 px, and the other sides keep their padding. Returning insets unchanged
            // passes them on to child views.
            ViewCompat.setOnApplyWindowInsetsListener(mToolbarBinding.toolbar) { view, insets ->
                val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                view.setPadding(view.paddingLeft, statusBars.top, view.paddingRight, view.paddingBottom)
                insets
            }
        } else {
            // Without a toolbar, the container gets the padding when there is one; otherwise
            // binding.root does, except on comment pages.
            val container = contentContainer
            if (container != null) {
                ViewCompat.setOnApplyWindowInsetsListener(container) { view, insets ->
                    val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                    view.setPadding(view.paddingLeft, statusBars.top, view.paddingRight, view.paddingBottom)
                    insets
                }
            } else if (!isNewsCommentPage()) {
                ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                    val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                    view.setPadding(view.paddingLeft, statusBars.top, view.paddingRight, view.paddingBottom)
                    insets
                }
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Cleared while paused; onResume sets it again before calling showNext.
        dialogQueueManager?.checkShowNext = false
    }

    override fun onResume() {
        super.onResume()
        // Screens that neither queue start-up dialogs nor are MainActivity reset
        // AdManager.rollCount to 0 on every resume.
        if (!queuesStartDialogs() && this !is MainActivity) {
            val from = "${javaClass.name} resume"
            if (AdManager.rollCount > 0) {
                AdManager.rollCount = 0
            }
        }

        // Refreshed here so onConfigurationChanged compares against the configuration current at
        // resume.
        orientation = resources.configuration.orientation
        uiMode = resources.configuration.uiMode
        dialogQueueManager?.let {
            it.checkShowNext = true
            if (useDialogQueue) {
                it.showNext()
            }
        }
    }

    companion object {
        /**
         * ORs the immersive-sticky and layout-fullscreen flags into the existing flags, makes the
         * status bar transparent and hides the platform action bar if present. Content then lays
         * out under the status bar, which the inset listeners in onCreate pad for.
         */
        @JvmStatic
        fun setFullScreen(activity: BaseDialogActivity<*>) {
            activity.window.decorView.systemUiVisibility =
                activity.window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            activity.window.statusBarColor = Color.TRANSPARENT
            activity.actionBar?.hide()
        }
    }

    /**
     * Scans AppConfig.activities for any MainActivity instance and starts one only if none exists;
     * the current screen is not finished.
     */
    fun ensureMainActivityLaunched() {
        val hasMainActivity = AppConfig.activities.firstOrNull { activity ->
            activity is MainActivity
        } != null

        if (!hasMainActivity) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            return
        }
    }
}
