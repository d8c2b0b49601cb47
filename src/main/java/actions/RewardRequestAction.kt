package actions

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the tabs of a pager's TabLayout from the titles the hosting [fragment] gives, one per
 * position.
 */
class RewardRequestAction(
    private val fragment: Fragment,
    private val titles: Array<String?>,
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = titles[position]
    }
}
