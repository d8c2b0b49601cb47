package com.telrenia.android.localnews.ui.news.offline

/** The offline settings page's download button. */
suspend fun OfflineSettingActivity.startOfflineDownload() {
    OfflineNewsManager.start()
}
