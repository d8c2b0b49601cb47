package account

import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment

/** Observer of the signed-in user's change (RefreshUserEvent). Kind 10: the earthquake tab reloads. */
class RefreshUserHandler(private val target: Any, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        (target as EarthquakeFragment).refresh()
    }
}
