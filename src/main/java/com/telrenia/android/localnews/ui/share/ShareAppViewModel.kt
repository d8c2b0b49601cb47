package com.telrenia.android.localnews.ui.share

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.repository.NewsRepository
import com.telrenia.android.localnews.model.reading.ReadingActivityBean
import kotlinx.coroutines.launch
import share.image.NewsByIdLoadJob
import share.image.ShareItem
import share.image.TaskInfoLoadJob

/**
 * The share screen's state: what is shared (a news item or a reading activity) and which of the
 * optional targets (Line, Reddit, WhatsApp, Telegram, Nextdoor) are offered: those whose app is
 * on the device. No item means nothing to share.
 */
class ShareAppViewModel(application: Application) : AndroidViewModel(application) {

    class ShareUiState(
        val item: ShareItem,
        private val apps: Set<String>,
    ) {
        val shareItem: ShareItem get() = item
        fun showLine() = "jp.naver.line.android" in apps
        fun showReddit() = "com.reddit.frontpage" in apps
        fun showWhatsapp() = "com.whatsapp" in apps
        fun showTelegram() = "org.telegram.messenger" in apps
        fun showNextDoor() = "com.nextdoor" in apps
    }

    val newsDao get() = NewsRepository

    val shareItem = MutableLiveData<ShareItem?>()

    val uiState: LiveData<ShareUiState?> = shareItem.map { item ->
        item?.let { ShareUiState(it, installedApps()) }
    }

    fun setShareItem(item: ShareItem?) {
        shareItem.postValue(item)
    }

    /** The news item of this id, from the store or else the server. */
    fun loadTaskInfo(newsId: Long, publishTime: Int) {
        viewModelScope.launch { NewsByIdLoadJob(this@ShareAppViewModel, newsId, publishTime) }
    }

    fun loadReadingActivity(bean: ReadingActivityBean) {
        viewModelScope.launch { TaskInfoLoadJob(this@ShareAppViewModel, bean) }
    }

    private fun installedApps(): Set<String> {
        val pm = getApplication<Application>().packageManager
        return listOf("jp.naver.line.android", "com.reddit.frontpage", "com.whatsapp", "org.telegram.messenger", "com.nextdoor")
            .filter { pm.getLaunchIntentForPackage(it) != null }.toSet()
    }
}
