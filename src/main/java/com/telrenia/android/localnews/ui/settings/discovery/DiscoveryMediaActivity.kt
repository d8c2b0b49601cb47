/*
 * A dialog-style activity that sets its toolbar title, hides the right menu action and puts one
 * DiscoveryFragment into its container. The fragment is tagged with the activity's class name, so
 * a fragment the FragmentManager has restored is found and attached again instead of a second one
 * being added.
 */
package com.telrenia.android.localnews.ui.settings.discovery

import androidx.viewbinding.ViewBinding
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.R
import databinding.ActivityDiscoveryMediaBinding

class DiscoveryMediaActivity : BaseDialogActivity<ViewBinding>(){


    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * With a null activity nothing is started.
         */
        fun start(activity: FragmentActivity?) {
            if (activity != null) {
                activity.startActivity(Intent(activity, DiscoveryMediaActivity::class.java))
            }
        }
    }

    override fun initData() {
        val title: String = getString(R.string.App_Me_Find)
        setToolbarTitle(title)
        // The right-hand menu action is not used on this screen.
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    override fun initView() {
        try {
            // The tag lookup finds a DiscoveryFragment that survived a configuration change or a
            // restore of saved state.
            var discoveryFragment: Fragment? =
                supportFragmentManager.findFragmentByTag(this::class.java.toString())
            if (discoveryFragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_view, discoveryFragment)
                    .commitAllowingStateLoss()
            } else {
                discoveryFragment = DiscoveryFragment()
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.fragment_container_view,
                        discoveryFragment,
                        this::class.java.toString()
                    )
                    .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The binding is inflated with the parent but not attached to it; the base class places the
     * view.
     */
    override fun createBinding(parent: ViewGroup?): ActivityDiscoveryMediaBinding {
        return ActivityDiscoveryMediaBinding.inflate(layoutInflater, parent, false)
    }
}
