/*
 * Builds the page in code, a scroll view holding one padded text view, then picks both the toolbar
 * title and the body text from a single boolean extra, so the two always match.
 */
package com.telrenia.android.localnews.ui.settings.privacy

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.dimen.ViewUtils
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.R

/**
 * Shows the privacy policy, or the terms of service when started with [EX_KEY_TERMS] true — the
 * pages that the About screen's links open.
 */
class PrivacyTermsActivity : BaseDialogActivity<ViewBinding>() {

    /**
     * Assigned in createBinding and written in initView, so createBinding must run first or
     * reading this lateinit field throws.
     */
    private lateinit var content: TextView

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        // 16 dp is turned into pixels once and used on all four sides.
        val padding = ViewUtils.dpToPx(16).toInt()
        content = TextView(this).apply { setPadding(padding, padding, padding, padding) }
        val root = ScrollView(this).apply { addView(content) }
        return ViewBinding { root }
    }

    override fun initView() {
        // A missing extra reads as false, so the privacy policy is the default page.
        val terms = intent.getBooleanExtra(EX_KEY_TERMS, false)
        setToolbarTitle(getString(if (terms) R.string.App_WelcomeTermsOfService else R.string.App_WelcomePrivatePolicy))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        content.setText(if (terms) R.string.App_Terms_Content else R.string.App_Privacy_Content)
    }

    override fun initData() {
    }

    companion object {
        const val EX_KEY_TERMS = "ex_key_terms"

        fun start(context: Context, terms: Boolean) {
            context.startActivity(Intent(context, PrivacyTermsActivity::class.java).putExtra(EX_KEY_TERMS, terms))
        }
    }
}
