/*
 * Gives the ad loaders one shared holder whose context is fetched from the application on every
 * read and never stored.
 */
package appcontext

import android.content.Context
import com.telrenia.android.localnews.NewsApplication

/** Hands the ad loaders the application's context. */
class AppContextHolder private constructor() {
    val context: Context
        get() = NewsApplication.getContext()

    companion object {
        // The private constructor makes this eagerly created instance the only one.
        private val instance = AppContextHolder()

        @JvmStatic
        fun getInstance(): AppContextHolder = instance
    }
}
