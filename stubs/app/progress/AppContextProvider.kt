// Stand-in for the Facebook SDK's settings singleton under an app name (Facebook SDK not served): the app's context, no debug reporting, no app id, a device-made anonymous id and a background executor.
package app.progress

import android.content.Context
import com.telrenia.android.localnews.NewsApplication
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object AppContextProvider {
    private val pool: Executor by lazy { Executors.newCachedThreadPool() }

    @JvmStatic
    fun getContext(): Context = NewsApplication.getContext()

    /** Crash-shield reports are sent only from debuggable builds of the SDK; this one never is. */
    @JvmStatic
    fun isDebuggable(): Boolean = false

    /** The SDK's application id: none is configured, since no Facebook app backs this build. */
    @JvmStatic
    fun getApplicationId(): String = ""

    @JvmStatic
    fun getExecutor(): Executor = pool

    /** An id for this install, made once on the device and kept. */
    @JvmStatic
    fun getAnonymousId(context: Context): String {
        val prefs = context.getSharedPreferences("social_stand_in", Context.MODE_PRIVATE)
        return prefs.getString("anonymous_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("anonymous_id", it).apply() }
    }
}
