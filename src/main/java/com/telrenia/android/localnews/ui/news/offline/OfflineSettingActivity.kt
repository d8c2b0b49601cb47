/*
 * Dialog-style screen for offline news settings: initView restores the Wi-Fi switch, the
 * delete-after-read switch and the download count from the default MMKV store, and hides the
 * bottom view while OfflineNewsManager.isDownloading is set. initData then attaches the change
 * listeners, starts a download on button click, and observes OfflineEvent to show the bottom view
 * again.
 */
package com.telrenia.android.localnews.ui.news.offline

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import com.telrenia.android.localnews.R
import com.tencent.mmkv.MMKV
import databinding.OfflineSettingBinding
import app.event.ViewModelStoreHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import offlineoptions.AutoDeleteReadListener
import offlineoptions.AutoDownloadWifiListener
import offlineoptions.DownloadCountListener
import app.dimen.Analytics
import app.dimen.click

class OfflineSettingActivity : BaseDialogActivity<OfflineSettingBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun initView() {
        setToolbarTitle(getString(R.string.App_Menu_Offline_Setting))
        Analytics.logEvent("Sum_OffLineNews_SettingDetail_Show")

        mToolbarBinding.actionRightMainMenu.isVisible = false
        // The bottom view is hidden only when a download is already running on open; only an
        // OfflineEvent with state 2 makes it visible again.
        if (OfflineNewsManager.isDownloading) {
            binding.viewBottom.isVisible = false
        }
        // restore the saved settings
        binding.swWifi.isChecked = try {
            MMKV.defaultMMKV().decodeBool("auto_down_load_wifi_key", false)
        } catch (e: Exception) {
            e.toString()
            false
        }

        // The stored default for this key is true, but a failed read falls back to false, so the
        // switch shows unchecked.
        binding.swRead.isChecked = try {
            MMKV.defaultMMKV().decodeBool("auto_del_after_read_key", true)
        } catch (e: Exception) {
            e.toString()
            false
        }

        // Only the stored counts 20, 40, 60 and 80 have radio buttons; any other value, or a
        // failed read, selects rb_60, so a stored 100 shows as 60.
        when (try {
            MMKV.defaultMMKV().decodeInt("count_download_key", 60)
        } catch (e: Exception) {
            e.toString()
            60
        }) {
            60 -> R.id.rb_60
            40 -> R.id.rb_40
            80 -> R.id.rb_80
            20 -> R.id.rb_20
            else -> R.id.rb_60
        }.let {
            binding.radioGroup.check(it)
        }
    }

    override fun createBinding(parent: ViewGroup?): OfflineSettingBinding {
        return OfflineSettingBinding.inflate(layoutInflater, parent, false)
    }

    override fun initData() {
        binding.swWifi.setOnCheckedChangeListener(AutoDownloadWifiListener)
        binding.swRead.setOnCheckedChangeListener(AutoDeleteReadListener)
        binding.radioGroup.setOnCheckedChangeListener(DownloadCountListener)

        binding.btnDownload.click {
            Analytics.logEvent("Sum_OffLineNews_Download_Click")
            // Each click creates a new MainScope and launches startOfflineDownload in it, so
            // repeated clicks start separate coroutines.
            MainScope().launch {
                startOfflineDownload()
            }
        }

        // When eventViewModel is null no observer is registered, and a bottom view hidden in
        // initView stays hidden; events are matched by the OfflineEvent class name and delivered
        // on Main.immediate.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, OfflineEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: OfflineEvent ->
            if (event.state == 2) {
                binding.viewBottom.isVisible = true
            }
        }
    }
}
