package lockscreen

import android.content.Intent
import android.view.WindowManager
import app.cardnews.OnFinishedCallback
import app.push2.BaseLockScreenActivity
import com.telrenia.android.localnews.widget.CustomCardView

/**
 * A lock-screen card page as another version of the app writes it, on the app's lock-screen base
 * ([BaseLockScreenActivity]: shown over the keyguard, one card page at a time): the page reads its
 * intent ([parseIntent]), shows [getLayoutId] and fills it ([initView]).
 */
abstract class BaseLockActivity : BaseLockScreenActivity() {
    /** The card the page shows. */
    var cardView: CustomCardView? = null

    val width: Int
        get() = screenWidth

    val height: Int
        get() = screenHeight

    abstract fun getLayoutId(): Int

    abstract fun parseIntent(intent: Intent?)

    abstract fun initView(onReady: () -> Unit)

    /** Whether the page shows over the lock screen (true) or only once the screen is unlocked. */
    open fun initShowOnScreen(): Boolean = true

    final override fun getLayoutResId(): Int = getLayoutId()

    final override fun handleIntent(intent: Intent?) {
        // A page not meant for the lock screen shows once the screen is unlocked.
        if (!initShowOnScreen()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
        parseIntent(intent)
    }

    final override fun initPushContent(onFinishedCallback: OnFinishedCallback) = initView(onFinishedCallback)

    /** Before the page opens the app: the keyguard goes, so the app shows unlocked. */
    fun prepareToOpen() = dismissKeyguard()
}
