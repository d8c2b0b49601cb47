/*
 * Lets the user pick one of two stored browser modes: SMALL through the bigMode option, or NO
 * through the noMode option. The mode is kept as an Int in the default MMKV instance through the
 * companion's mode property. initView reads the stored mode and marks the matching option. A tap
 * marks the new option, logs it, saves it and closes the screen. The getter falls back to SMALL
 * when the key is missing or reading throws, and it rewrites a stored NON to SMALL, so the screen
 * never opens with neither option selected.
 */
package com.telrenia.android.localnews.ui.settings

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.R
import app.ui.base.BaseDialogActivity
import com.tencent.mmkv.MMKV
import app.binding.ActivityBrowserModeBinding
import app.dimen.Analytics
import app.dimen.click

class BrowserModeActivity : BaseDialogActivity<ActivityBrowserModeBinding>() {
    /**
     * Overwritten in initView with the stored mode.
     */
    var browserMode = BrowserModeStore.AUTOSAVE_MODE_SMALL

    override fun createBinding(root: ViewGroup?): ActivityBrowserModeBinding {
        return ActivityBrowserModeBinding.inflate(layoutInflater, root, false)
    }

    override fun initView() {
        setToolbarTitle(getString(R.string.App_Menu_Browser_Mode))
        Analytics.logEvent("Sum_ReadMode_Show")
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        browserMode = mode

        updateModeSelection(browserMode)
    }

    override fun initData() {
        // The bigMode option maps to SMALL; there is no separate big mode value.
        binding.bigMode.click {
            updateModeSelection(BrowserModeStore.AUTOSAVE_MODE_SMALL)
            Analytics.logEvent("Sum_ReadMode_Click", mapOf("Mode" to "everytimeReadImage"))
            mode = BrowserModeStore.AUTOSAVE_MODE_SMALL
            finish()
        }

        binding.noMode.click {
            updateModeSelection(BrowserModeStore.AUTOSAVE_MODE_NO)
            Analytics.logEvent("Sum_ReadMode_Click", mapOf("Mode" to "notReadImage"))
            mode = BrowserModeStore.AUTOSAVE_MODE_NO
            finish()
        }
    }

    fun updateModeSelection(savedMode: Int) {
        // Three cases: NON clears both options, NO selects only the no option, and SMALL or any
        // other value selects only the big option.
        when (savedMode) {
            BrowserModeStore.AUTOSAVE_MODE_NON -> {
                binding.ivBig.isSelected = false
                binding.tvBig.isSelected = false

                binding.ivNo.isSelected = false
                binding.tvNo.isSelected = false
            }
            BrowserModeStore.AUTOSAVE_MODE_NO -> {
                binding.ivBig.isSelected = false
                binding.tvBig.isSelected = false

                binding.ivNo.isSelected = true
                binding.tvNo.isSelected = true
            }
            else -> {
                binding.ivBig.isSelected = true
                binding.tvBig.isSelected = true

                binding.ivNo.isSelected = false
                binding.tvNo.isSelected = false
            }
        }
        // Only SMALL and NO set a description; NON or any other value leaves the previous text in
        // place.
        when (savedMode) {
            BrowserModeStore.AUTOSAVE_MODE_SMALL -> {
                binding.browserDesc.text = getString(R.string.App_WatchingPicture)
            }
            BrowserModeStore.AUTOSAVE_MODE_NO -> {
                binding.browserDesc.text = getString(R.string.App_WatchingNonePicture)
            }
        }
    }

    /**
     * The constant values are not in display order: SMALL is 0, NON is 1 and NO is 2.
     */
    companion object BrowserModeStore {
        private const val BROWSER_MODE_KEY = "browser_mode_key"

        const val AUTOSAVE_MODE_SMALL = 0

        const val AUTOSAVE_MODE_NO = 2

        const val AUTOSAVE_MODE_NON = 1

        var mode: Int
            get() {
                // A missing key yields SMALL through decodeInt's default, and an exception is also
                // turned into SMALL.
                val autoSaveMode = try {
                    MMKV.defaultMMKV().decodeInt(BROWSER_MODE_KEY, AUTOSAVE_MODE_SMALL)
                } catch (e: Exception) {
                    e.toString()
                    AUTOSAVE_MODE_SMALL
                }
                // A stored mode of 1 is reset to the default and reported as the default
                if (autoSaveMode == AUTOSAVE_MODE_NON) {
                    try {
                        MMKV.defaultMMKV().encode(BROWSER_MODE_KEY, AUTOSAVE_MODE_SMALL)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    return AUTOSAVE_MODE_SMALL
                }
                return autoSaveMode
            }

            set(value) {
                // Any Int is written as given, including NON, which the getter resets to SMALL on
                // the next read.
                try {
                    MMKV.defaultMMKV().encode(BROWSER_MODE_KEY, value)
                } catch (e: Exception) {
                    e.toString()
                }
            }
    }
}
