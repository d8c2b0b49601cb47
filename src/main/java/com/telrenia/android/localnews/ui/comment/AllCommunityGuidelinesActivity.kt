/*
 * Shows the community guidelines as one text built from string resources, with the agree button
 * present only when the launching intent asks for it. The start launcher writes a boolean extra;
 * initView reads it back to set the button's visibility and fills the text, and initData then
 * binds the button's click. The button stays bound even when hidden; a gone view takes no taps.
 */
package com.telrenia.android.localnews.ui.comment

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.binding.ActivityAllCommunityGuidelinesBinding
import app.dimen.click
import app.dispatch4.ClickDispatchLambda
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.R

/**
 * The community guidelines in full; opened to be agreed to, it offers the agree button (which
 * stores the agreement and closes the page).
 */
class AllCommunityGuidelinesActivity : BaseDialogActivity<ActivityAllCommunityGuidelinesBinding>() {

    override fun createBinding(parent: ViewGroup?) =
        ActivityAllCommunityGuidelinesBinding.inflate(layoutInflater, parent, false)

    override fun initView() {
        setToolbarTitle(getString(R.string.App_Comment_Guide))
        // Six paragraphs joined one per line; the first fills its format argument with the
        // App_Name string.
        binding.tvContent.text = listOf(
            getString(R.string.App_Comment_guidenew, getString(R.string.App_Name)),
            getString(R.string.App_Comment_guidenew_Including),
            getString(R.string.App_Comment_Violencecrime),
            getString(R.string.App_Comment_abusevulgarity),
            getString(R.string.App_Comment_hatespeech),
            getString(R.string.App_Comment_fraudspan),
        ).joinToString("\n")
        // A missing extra reads as false, so a launch that skipped start shows no agree button.
        val toAgree = intent.getBooleanExtra(EXTRA_SHOW_AGREE, false)
        binding.tvAgree.visibility = if (toAgree) View.VISIBLE else View.GONE
    }

    override fun initData() {
        binding.tvAgree.click(ClickDispatchLambda(this, 10))
    }

    companion object Launcher {
        private const val EXTRA_SHOW_AGREE = "extra_show_agree"

        /** Opens the guidelines; [showAgree] offers the agree button. */
        fun start(context: Context, showAgree: Boolean) {
            // The extra's key is the same constant initView reads, so both sides always agree.
            context.startActivity(Intent(context, AllCommunityGuidelinesActivity::class.java).putExtra(EXTRA_SHOW_AGREE, showAgree))
        }
    }
}
