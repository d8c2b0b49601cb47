/*
 * Hosts RelateNewsFragment in a dialog-style activity. createBinding inflates the layout and
 * checks that the fragment container is present. initView then attaches the fragment under a
 * class-name tag, and initData sets the toolbar. Launcher.start passes the news id as an intent
 * extra, which the fragment reads back from its host activity's intent rather than from its own
 * arguments.
 */
package com.telrenia.android.localnews.ui.relate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import app.ui.base.BaseDialogActivity
import androidx.viewbinding.ViewBinding
import com.google.gson.internal.g_2
import databinding.RelateNewsBinding
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds

class RelateNewsActivity : BaseDialogActivity<ViewBinding>() {
    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_relate_news, null, false)
        val fragmentContainerView = ViewIds.fragment_container_view
        // A layout without the container fails here with its resource name, before any fragment
        // transaction targets that id.
        if (g_2.e<FragmentContainerView>(fragmentContainerView, view) == null) {
            val resourceName = view.resources.getResourceName(fragmentContainerView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root view must be a LinearLayout, or this cast throws a ClassCastException.
        return RelateNewsBinding(view as LinearLayout)
    }

    override fun initView() {
        try {
            val ft = supportFragmentManager
            // The tag is the class's toString() text, the same string used in add below, so a
            // fragment restored after recreation is found and reused instead of a second copy
            // being added.
            val relateNewsFragment = ft.findFragmentByTag(RelateNewsFragment::class.java.toString())
            if (relateNewsFragment != null) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(ViewIds.fragment_container_view, relateNewsFragment)
                // commitAllowingStateLoss lets the commit run even after state is saved, at the
                // cost of the transaction possibly being lost on restore.
                transaction.commitAllowingStateLoss()
            } else {
                val fragment = RelateNewsFragment()
                val bundle = Bundle()
                bundle.putString("from", "relate")
                fragment.arguments = bundle
                supportFragmentManager.beginTransaction()
                    .add(ViewIds.fragment_container_view, fragment, RelateNewsFragment::class.java.toString())
                    .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            // Any exception from the transaction is only printed, so the container stays empty.
            e.printStackTrace()
        }
    }

    override fun initData() {
        setToolbarTitle(getString(StringRes.App_Related_news))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    object Launcher {
        fun start(context: Context, newsId: Long) {
            val intent = Intent(context, RelateNewsActivity::class.java)
            // The key must match the one RelateNewsFragment.setupList reads with getLongExtra.
            intent.putExtra("intent_ext_news_id", newsId)
            context.startActivity(intent)
        }
    }
}
