package comment

import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButtonToggleGroup

/**
 * The news / video switch of a my-content page ([fragment]): the checked button shows the child page
 * of the same place (first button: the news page, second: the video page) and hides the other.
 */
class ToggleListener(private val fragment: Fragment) : MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (!isChecked) return
        val index = group.indexOfChild(group.findViewById(checkedId))
        val manager = fragment.childFragmentManager
        // The pages were added video first, then news.
        val pages = manager.fragments.reversed()
        val shown = pages.getOrNull(index) ?: return
        val transaction = manager.beginTransaction()
        pages.forEach { if (it === shown) transaction.show(it) else transaction.hide(it) }
        transaction.commitAllowingStateLoss()
    }
}
