/*
 * Logs an analytics event when the first tab is selected while the fragment's userId is nonzero.
 * Reselecting that tab logs nothing, and unselecting any tab does nothing.
 */
package app.mycontent

import app.dimen.Analytics
import com.google.android.material.tabs.TabLayout
import com.telrenia.android.localnews.ui.mycontent.UserContentFragment

class UserContentTabListener(private val fragment: UserContentFragment) :
    TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.position == 0 && fragment.userId.value != 0L) {
            Analytics.logEvent("UserProfile_Post_Show")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

}
