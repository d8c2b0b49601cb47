/*
 * Hosts LocationSettingFragment in a dialog-style activity and passes it the caller's source.
 * Launcher.start stores the source's enum name under EX_KEY_FROM, fromSource reads it back, and
 * initView hands that name to the fragment together with EX_KEY_HAS_TITLE set to false.
 */
package com.telrenia.android.localnews.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogActivity
import binding.LocalSettingBinding
import com.telrenia.android.localnews.R

class LocalSettingActivity : BaseDialogActivity<ViewBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val binding = LocalSettingBinding.inflate(layoutInflater, parent, false)
        return binding
    }

    override fun initView() {
        setToolbarTitle(getString(R.string.App_location_set))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        supportFragmentManager.commit {
            add(
                R.id.fly,
                LocationSettingFragment().apply {
                    arguments =
                        Bundle().apply {
                            // The fragment is told it has no title, while this activity sets its
                            // own toolbar title.
                            putBoolean("EX_KEY_HAS_TITLE", false)
                            putString("EX_KEY_FROM", fromSource.name)
                        }
                },
            )
        }
    }

    override fun initData() {
    }

    object Launcher {
        /**
         * The source travels as its enum name, which fromSource turns back into the constant with
         * valueOf.
         */
        fun start(context: Activity, from: LocationSettingFragment.From) {
            context.startActivity(
                Intent(context, LocalSettingActivity::class.java).apply {
                    putExtra("EX_KEY_FROM", from.name)
                },
            )
        }
    }

    /**
     * Lazy, so the extra is read only when initView first needs it; a missing extra gives
     * From.Setting, while a name matching no constant makes valueOf throw
     * IllegalArgumentException.
     */
    private val fromSource by lazy {
        intent.getStringExtra("EX_KEY_FROM")?.let {
            LocationSettingFragment.From.valueOf(
                it,
            )
        } ?: LocationSettingFragment.From.Setting
    }
}
