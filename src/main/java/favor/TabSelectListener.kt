package favor

import app.dimen.Analytics
import com.google.android.material.tabs.TabLayout

/** The favourites' news / video tabs: each page shown is reported. */
class TabSelectListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        Analytics.logEvent(if (tab.position == 0) "Favor_News_Show" else "Favor_Video_Show")
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
