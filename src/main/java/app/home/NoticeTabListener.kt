/*
 * Restyles notice tabs as the selection changes. The label of a tab being left turns color t3 and
 * the label of the newly selected tab turns c5, each looked up by ViewIds.tab in the tab's custom
 * view.
 */
package app.home

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.NoticeFragmentBinding
import app.dimen.Analytics
import app.main.listeners.ColorRes
import app.res2.ViewIds
import com.google.android.material.tabs.TabLayout
import com.telrenia.android.localnews.ui.home.NoticeFragment

internal class NoticeTabListener(private val noticeFragment: NoticeFragment) :
    TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) = Unit

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // When the fragment has no context, for example while it is detached, no label is
        // recolored.
        noticeFragment.context?.run {
            tab.customView?.findViewById<TextView>(ViewIds.tab)
                ?.setTextColor(ContextCompat.getColor(this, ColorRes.t3))
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        noticeFragment.context?.run {
            tab.customView?.findViewById<TextView>(ViewIds.tab)
                ?.setTextColor(ContextCompat.getColor(this, ColorRes.c5))
        }
        // Selecting a tab also hides that tab's red dot through the fragment's binding and stores
        // the position in pageIndex. Position 1 logs an analytics event as well.
        val view = noticeFragment.binding as NoticeFragmentBinding?
        view?.tabLayout?.getTabAt(tab.position)?.customView
            ?.findViewById<View>(ViewIds.red_dot)?.visibility = View.GONE
        noticeFragment.pageIndex = tab.position
        if (noticeFragment.pageIndex == 1) {
            Analytics.logEvent("Notice_Post_Show")
        }
    }
}
