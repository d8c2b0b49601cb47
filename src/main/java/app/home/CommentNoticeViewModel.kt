package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.NewsRepository
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.req.NoticeConfigReq
import com.telrenia.android.localnews.network.req.NoticeReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

/**
 * The comment notices (CommentNoticeFragment: the list, paged from the server, new notices above a
 * divider and the ones already seen below it) and the user's notice switches (NoticeSettingActivity).
 * Opening a notice's news posts [loadingLiveData] while it loads and then the news in [newsLiveData].
 */
class CommentNoticeViewModel : ViewModel() {

    val repository = NewsRepository

    /** The list the notices tab shows. */
    val notices = MutableLiveData<List<NoticeModel>>()

    /** The notices loaded so far, page after page; cleared on a fresh load. */
    val pendingNotices = ArrayList<NoticeModel>()

    /** Posted when a load ended, with or without new notices. */
    val listUpdates = MutableLiveData<Boolean>()
    val appealShow = MutableLiveData<Boolean>()
    /** A comment (first) whose notices are to leave the list. */
    val openNotify = MutableLiveData<Pair<Long, Int>>()
    val removeNotice = MutableLiveData<Boolean>()
    /** Switches the notify flag of a comment (second) or of its reply (third, 0 for the comment). */
    val flagUpdate = MutableLiveData<Triple<Int, Long, Long>>()

    /** A deleted notice: its id and whether the server took the delete (the fragment then drops it from the list). */
    val deleteNotice = MutableLiveData<Pair<Long, Boolean>>()

    val loadingLiveData = MutableLiveData<Boolean>()
    val newsLiveData = MutableLiveData<News?>()

    /**
     * Newest notice id of the last fresh load of this kind (kept under last_notice_id, or
     * last_notice_post_id for kind 1); newer ones go above the divider. 0 or less: none seen.
     */
    var lastNoticeId = 0L
    var hasMore = true
    var nextPageKey: String? = null
    var nextCursor: Long? = null

    /** The user's ban from commenting, as the last notices answer told it (type 0: none; see f0_2.f). */
    var bannedType = 0

    /** When that ban ends (epoch ms; 0 or less: never). */
    var bannedTime = 0L

    /** Loads the next page of notices of [type] (the first after a reset) and posts the whole list. */
    suspend fun fetchNotices(type: Int) {
        val fresh = nextCursor == null
        val key = if (type == 1) "last_notice_post_id" else "last_notice_id"
        if (fresh) {
            lastNoticeId = try {
                MMKV.defaultMMKV().decodeLong(key)
            } catch (e: Exception) {
                -1L
            }
        }
        NewsApiHolder.fetchWithRetry(NewsApiHolder.fetchAsFlow { it.fetchRemindNotices(NoticeReq(sequence = nextCursor ?: 0L, noticeType = type)) }, onError = {
            listUpdates.postValue(false)
        }) { resp ->
            if (fresh && resp.max_sequence != 0L) MMKV.defaultMMKV().encode(key, resp.max_sequence)
            bannedType = resp.blackType
            bannedTime = resp.blackEndTime
            val list = resp.list.orEmpty().onEach { it.noticeType = type }
            val seen = lastNoticeId
            val newer = list.filter { seen > 0 && it.id > seen }.map { NoticeModel.NoticeItem(it) }
            val older = list.filter { seen <= 0 || it.id <= seen }.map { NoticeModel.NoticeItem(it) }
            pendingNotices.addAll(newer)
            if (newer.isNotEmpty() && older.isNotEmpty()) pendingNotices.add(NoticeModel.NoticeDividerItem())
            pendingNotices.addAll(older)
            hasMore = resp.next_sequence != 0L
            nextCursor = resp.next_sequence
            notices.postValue(ArrayList(pendingNotices))
            listUpdates.postValue(true)
        }
    }

    /** Saves whether the comment [commentId] (or its reply [replyId]) notifies the user ([flag]). */
    suspend fun updateNoticeFlag(commentId: Long, replyId: Long, flag: Int) {
        NewsApiHolder.collectAll {
            setCommentRemind(hashMapOf("comment_id" to commentId.toString(), "reply_id" to replyId.toString(), "flag" to flag.toString()))
        }
    }

    /** A notice's news was tapped: the stored copy, else the server's, goes to [newsLiveData] ([loadingLiveData] meanwhile). */
    fun onNoticeClicked(objType: Int, newsId: Long) {
        viewModelScope.launch {
            loadingLiveData.postValue(true)
            var news = repository.getNewsById(newsId)
            if (news == null) {
                val req = FullNewsReq(newsId).apply { if (objType == ObjTypeEnum.Post.type) fromUgc = 1 }
                NewsApiHolder.fetchWithRetry(NewsApiHolder.fetchAsFlow { it.fetchNewsInfoV3(req) }, onError = {}) { news = it.news }
            }
            loadingLiveData.postValue(false)
            newsLiveData.postValue(news)
        }
    }

    /** Deletes the notice [noticeId] on the server (the notice's ⋯ menu) and posts the outcome to [deleteNotice]. */
    fun loadNotice(noticeId: Long) {
        viewModelScope.launch {
            val result = NewsApiHolder.collectAll { deleteRemind(hashMapOf("id" to noticeId.toString())) }
            deleteNotice.postValue(noticeId to (result.error == null))
        }
    }

    /** Sends the current user's five notice switches to the server. */
    suspend fun updateNoticeSettings() {
        val user = UserCenter.getUser() ?: return
        val req = NoticeConfigReq(user.replyNotice, user.referNotice, user.likeNotice, user.commentNotice, user.likeContentNotice)
        NewsApiHolder.fetchWithRetry(NewsApiHolder.fetchAsFlow { it.setNoticeConfig(req) })
    }
}
