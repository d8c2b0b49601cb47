package offlineoptions

import android.widget.CompoundButton
import android.widget.RadioGroup
import com.telrenia.android.localnews.R
import com.tencent.mmkv.MMKV

/** The offline settings' "download automatically on Wi-Fi" switch, stored under "auto_down_load_wifi_key". */
object AutoDownloadWifiListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        MMKV.defaultMMKV().encode("auto_down_load_wifi_key", isChecked)
    }
}

/** The offline settings' "delete once read" switch, stored under "auto_del_after_read_key". */
object AutoDeleteReadListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        MMKV.defaultMMKV().encode("auto_del_after_read_key", isChecked)
    }
}

/** How many news the offline download takes (20, 40, 60 or 80), stored under "count_download_key". */
object DownloadCountListener : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val count = when (checkedId) {
            R.id.rb_20 -> 20
            R.id.rb_40 -> 40
            R.id.rb_80 -> 80
            else -> 60
        }
        MMKV.defaultMMKV().encode("count_download_key", count)
    }
}
