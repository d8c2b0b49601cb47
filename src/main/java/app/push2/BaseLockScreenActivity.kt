/*
 * Base activity for push screens shown over the lock screen. onCreate sets window flags and reads
 * the display size before the parent setup, and applies full-screen system UI after it. It then
 * sends the launch intent through onNewIntent, where the subclass parses it, supplies a binding or
 * a layout and builds its content. After that it marks a push screen as showing, registers a
 * receiver for the close action and broadcasts that same action. Home-click and close events
 * finish the activity, while an unlock event dismisses the keyguard when dismissMode is 1.
 */
package app.push2

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.cardnews.OnFinishedCallback
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.language.LanguageUtil
import app.startup.ActivityInitializer
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.core.eventbus.ClosePushActivityEvent
import com.telrenia.android.localnews.core.eventbus.HomeClickEvent
import com.telrenia.android.localnews.core.eventbus.UnlockScreenEvent
import com.telrenia.android.localnews.ui.push.ClosePushActivityReceiver
import kotlinx.coroutines.Dispatchers

/**
 * 统一锁屏 Activity 基类
 *
 * 封装了推送 Activity 的通用逻辑：
 * 1. 锁屏唤醒（绕过锁屏显示在锁屏之上）
 * 2. 透明状态栏（沉浸式全屏）
 * 3. 发送广播通知其它推送 Activity 关闭
 * 4. 国际化支持
 *
 * 子类只需实现：
 * - [getLayoutResId] 返回布局资源 ID（无 ViewBinding 时）
 * - [createContentBinding] 返回 ViewBinding（使用 ViewBinding 时，优先级高于 getLayoutResId）
 * - [handleIntent] 解析特定的 Intent 参数
 * - [initPushContent] 初始化通知内容 UI 和交互
 * - [onScreenReady] 可选的回调，默认空实现
 */
abstract class BaseLockScreenActivity : BaseActivity() {

    lateinit var contentLayout: LinearLayout
    /**
     * Pixel size of the default display, filled in onCreate before super.onCreate so it is ready
     * when subclasses build content; ForceNewsPushCoroutine sizes its root view with it.
     */
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    var pendingAction: String = ""

    /**
     * A value of 1 lets an UnlockScreenEvent call dismissKeyguard, and any other value leaves the
     * keyguard alone; ForceNewsPushCoroutine overwrites it from the push config.
     */
    var dismissMode: Int = 1

    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for the close action for
     * the activity's whole lifetime.
     */
    val closeReceiver = ClosePushActivityReceiver()

    /**
     * 返回布局资源 ID
     * 子类必须实现
     */
    abstract fun getLayoutResId(): Int
    /**
     * Called at the end of every onNewIntent, after the content view is set, each time with a new
     * OnFinishedCallback(5).
     */
    abstract fun initPushContent(onFinishedCallback: OnFinishedCallback)

    /**
     * 创建 ViewBinding 内容视图
     * 子类可选重写。返回非 null 的 ViewBinding 时，优先使用 ViewBinding 方式 setContentView。
     * 此时 [getLayoutResId] 不会被调用。
     */
    open fun createContentBinding(): ViewBinding? = binding

    /**
     * 处理 Intent 中子类特有的参数
     */
    abstract fun handleIntent(intent: Intent?)

    /**
     * 子类可选重写的回调，默认空实现
     */
    open fun onScreenReady() {}

    /**
     * Wraps the base context through LanguageUtil for localized resources; an exception is printed
     * instead of thrown.
     */
    final override fun attachBaseContext(newBase: Context) {
        try {
            val context = LanguageUtil.wrapContext(newBase)
            super.attachBaseContext(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the system to dismiss the keyguard with no callback; Throwable is caught, so errors
     * from the call are printed and ignored as well.
     */
    fun dismissKeyguard() {
        try {
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(this, null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInitializer.init(this)

        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and 0x2000.inv()
        // These flags are added before super.onCreate, so they are in place before any content is
        // attached.
        window.addFlags(
            (WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON))

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
        screenWidth = displayMetrics.widthPixels

        super.onCreate(savedInstanceState)

        // These flags are ORed onto the current ones, so the bit cleared earlier stays cleared;
        // the layout extends under the status bar, which is made transparent.
        window.decorView.systemUiVisibility =
            (window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.statusBarColor = Color.TRANSPARENT
        actionBar?.hide()

        // Uses the same path as a later new intent, so the launch intent is parsed and the content
        // view is built here; handleIntent runs before any content exists.
        onNewIntent(intent)
        // 标记锁屏推送 Activity 已启动
        AppConfig.isPushActivityShowing = true




        // The same action is both listened for and sent below, and the receiver is registered
        // before the broadcast goes out.
        val filter = IntentFilter("com.news.base.push.close")


        // 注册广播接收器以监听关闭 PushActivity 的请求
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13, a receiver registered at runtime must declare whether it is
            // exported; this one is exported, so broadcasts from outside the app also reach it.
            registerReceiver(closeReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(closeReceiver, filter)
        }

        // 发送广播，通知所有其他 Activity 关闭
        val closeIntent = Intent("com.news.base.push.close")
        // The broadcast carries this activity's class name and a fixed app id as extras.
        closeIntent.putExtra("name", this.javaClass.getName())
        closeIntent.putExtra("appId", "com.telrenia.android.localnews.es")
        sendBroadcast(closeIntent)

        // 订阅Home键切后台事件
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            HomeClickEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // With no eventViewModel, none of these three observers is registered. With one, each
            // runs on Main.immediate while the activity is at least CREATED, and a Home-click
            // event finishes the screen.
            finish()
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            ClosePushActivityEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
           finish()
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            UnlockScreenEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // The default dismissMode of 1 means unlocking requests keyguard dismissal unless
            // another value has been set.
            if (dismissMode == 1){
                dismissKeyguard()
            }
        }
    }



    final override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onCreate.
        unregisterReceiver(closeReceiver)
    }

    /**
     * Each call parses the intent, rebuilds the content view and calls initPushContent again, so a
     * new intent replaces the whole screen rather than updating it.
     */
    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
        // 优先使用 ViewBinding，否则使用布局资源 ID
        val binding = createContentBinding()
        // A non-null binding wins and getLayoutResId is not called; the default
        // createContentBinding returns the inherited binding.
        if (binding != null) {
            setContentView(binding.root)
        } else {
            setContentView(getLayoutResId())
        }
        initPushContent(OnFinishedCallback(5))
    }

    final override fun onResume() {
        super.onResume()
        val keyguardManager =
            getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val isKeyguardSecure: Boolean = keyguardManager.isKeyguardSecure
        val isKeyguardLocked = keyguardManager.isKeyguardLocked
        val isDeviceLocked = keyguardManager.isDeviceLocked
        val isDeviceSecure = keyguardManager.isDeviceSecure
        // Only isKeyguardLocked decides here: when the keyguard is not locked on resume,
        // onUnlocked runs whether or not the device is secure.
        if (!keyguardManager.isKeyguardLocked) {
            onUnlocked()
        }
    }
}
