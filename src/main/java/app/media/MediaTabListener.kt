package app.media

import app.dimen.Analytics
import com.google.android.material.tabs.TabLayout

/** A media home page's news / video tabs: each page shown is reported. */
class MediaTabListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        Analytics.logEvent(if (tab.position == 0) "MediaDetail_News_Show" else "MediaDetail_Video_Show")
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
