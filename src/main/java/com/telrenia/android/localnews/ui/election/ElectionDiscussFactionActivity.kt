/*
 * Opens a dialog-styled screen with one faction's discussion posts. Launcher.start stores the
 * FactionType's value under "intent_faction". initView reads that value back to pick the toolbar
 * title, then adds an ElectionDiscussFactionFragment, which reads the same extra to decide what to
 * load. createBinding checks that the inflated layout holds the fragment container before wrapping
 * its root in DiscussFactionActivityBinding.
 */
package com.telrenia.android.localnews.ui.election

import android.content.Intent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import app.ui.base.BaseDialogActivity
import androidx.viewbinding.ViewBinding
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.R
import databinding.DiscussFactionActivityBinding
import ui.FactionType

class ElectionDiscussFactionActivity : BaseDialogActivity<ViewBinding>() {
    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_discuss_faction, parent, false)
        val fragmentContainerView = R.id.fragment_container_view
        // The layout must contain the fragment container
        if (g_2.e(fragmentContainerView, view) as FragmentContainerView? == null) {
            val resourceName = view.resources.getResourceName(fragmentContainerView)
            // Throwing here turns a layout without the container into an error at inflation rather
            // than when the fragment is added.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return DiscussFactionActivityBinding(view as ConstraintLayout)
    }

    override fun initView() {
        // 1 gives the Republic title and 2 the Democracy title. The default 3 and every other
        // value get Neutral, including 11 to 13, which the fragment maps to their own factions.
        when (intent.getIntExtra("intent_faction", 3)) {
            1 -> setToolbarTitle(getString(R.string.App_Republic))
            2 -> setToolbarTitle(getString(R.string.App_Democracy))
            else -> setToolbarTitle(getString(R.string.App_Neutral))
        }
        mToolbarBinding.actionRightMainMenu.isVisible = false
        try {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container_view,
                    ElectionDiscussFactionFragment().apply {
                        // The fragment gets "discuss" as its source, but its faction comes from
                        // the activity's intent, not from these arguments.
                        arguments = bundleOf("from" to "discuss")
                    }, null,
                )
                .commit()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun initData() {}

    companion object {
        const val DEFAULT_VALUE = 0
    }

    object Launcher {
        fun start(activity: FragmentActivity?, camp: FactionType) {
            val intent =
                Intent(activity, ElectionDiscussFactionActivity::class.java).apply {
                    putExtra(
                        "intent_faction",
                        camp.value
                    )
                }
            activity?.startActivity(intent)
        }
    }
}
