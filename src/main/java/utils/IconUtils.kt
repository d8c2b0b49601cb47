package utils

import com.telrenia.android.localnews.NewsApplication

/** The app's own icon for cards that stand for the app (the lock-screen election card). */
object IconUtils {
    /** The icon the manifest gives the app. */
    @JvmStatic
    fun getAppIconRes(): Int = NewsApplication.getContext().applicationInfo.icon
}
