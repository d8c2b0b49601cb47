package app.base

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * The app's plain AppCompat base activity that the lock-screen push pages (app.push2.BaseLockScreenActivity)
 * extend: the page's content binding, its close action and the hook run when the screen is found unlocked.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** The page's view binding, when it has one; pages that set a layout id keep null. */
    open val binding: ViewBinding? = null

    /** Closes the page; pages that also cancel their notification override it. */
    open fun closeNotification() {
        finish()
    }

    /** Runs on resume while the keyguard is not locked. */
    open fun onUnlocked() {}
}
