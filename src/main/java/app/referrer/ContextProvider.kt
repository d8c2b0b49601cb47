package app.referrer

import android.content.Context

/** The context the install-referrer client works with. */
object ContextProvider {

    /** [context]'s application context, so that a client outliving a screen does not hold it. */
    @JvmStatic
    fun contextOf(context: Context): Context = context.applicationContext
}
