/*
 * Opens as a dialog-style activity hosting FollowFragment in its frame_follow container. It logs a
 * show event, sets the toolbar title and hides the toolbar's right menu. createBinding inflates
 * the layout without attaching it and wraps the root and that container.
 */
package com.telrenia.android.localnews.ui.me.follow

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrenia.android.localnews.R
import app.ui.base.BaseDialogActivity
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import databinding.ActivityFollowedMediaBinding
import app.dimen.Analytics

class FollowedMediaActivity : BaseDialogActivity<ActivityFollowedMediaBinding>() {

    override fun createBinding(parent: ViewGroup?): ActivityFollowedMediaBinding {
        val view = layoutInflater.inflate(R.layout.activity_followed_media, parent, false)
        val frameFollow = R.id.frame_follow
        // If g_2.e gives null, a NullPointerException naming the resource is thrown instead of
        // building the binding.
        val layout = g_2.e(frameFollow, view) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(frameFollow))
            )
        return ActivityFollowedMediaBinding(view as ConstraintLayout, layout)
    }

    override fun initView() {
        Analytics.logEvent("Sum_Following_Show", "From", "Me")
        setToolbarTitle(getString(R.string.App_Me_Followed_Media))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        val newFragment = FollowFragment()
        // The fragment is tagged with its class name, and commitAllowingStateLoss keeps the commit
        // from throwing if state has already been saved.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.frame_follow, newFragment, FollowFragment::class.java.name
            )
            .commitAllowingStateLoss()
    }

    override fun initData() {
    }

}
