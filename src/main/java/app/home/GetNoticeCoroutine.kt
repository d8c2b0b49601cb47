/*
 * Loads one page of comment notices for the view model and appends them to its list, splitting new
 * notices from already seen ones. On the first page (sequence 0) the last seen id is read from
 * MMKV under a key chosen by notice type. The response then overwrites that key, so the current
 * load still compares against the previously stored marker. Each response updates the block
 * fields, stores the page in the local database, appends items and posts the list. It then
 * advances sequence, so later calls skip the first-page steps.
 */
package app.home

import app.user.NewsApiHolder.fetchAsFlow
import request.ExceptionFilter
import request.RetryConfig
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.network.rsp.NoticeResp
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException

/**
 * 拉取消息，加载消息
 * @param noticeType 为 1 时使用 last_notice_post_id 记录，其余使用 last_notice_id
 */
suspend fun CommentNoticeViewModel.getNotice(
    noticeType: Int
) {
    // Only the first page reads the marker; later pages keep the lastNoticeId set by that first
    // call.
    if (sequence == 0L) {
        // 首次分页加载
        lastNoticeId = try {
            if (noticeType == 1) {
                MMKV.defaultMMKV().decodeLong("last_notice_post_id")
            } else {
                MMKV.defaultMMKV().decodeLong("last_notice_id")
            }
        } catch (e: Exception) {
            // 读取失败时为-1
            e.toString()
            -1L
        }
    }
    NewsApiHolder.fetchWithRetry(
        NewsApiHolder.fetchAsFlow { getNotice(GetNoticeReq(noticeType = noticeType, sequence = sequence)) },
        RetryConfig(true, object : ExceptionFilter {
            // 特判请求取消
            override fun filter(e: Throwable): Boolean {
                // Returns true only for cancellation; on the JVM, coroutine cancellation uses this
                // same exception class.
                return e is CancellationException
            }
        }),
        ViewActionHandler(this, 2),
    ) { resp: NoticeResp ->
        // 本地记录最新的id
        // next_sequence只代表下一页请求sequence使用，sequence = 0说明是首次加载
        if (sequence == 0L && resp.max_sequence != 0L) {
            // 首次分页加载,保存id
            when (noticeType) {
                1 -> {
                    try {
                        MMKV.defaultMMKV().encode("last_notice_post_id", resp.max_sequence)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }

                else -> {
                    try {
                        MMKV.defaultMMKV().encode("last_notice_id", resp.max_sequence)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
        }
        blackType = resp.blackType
        blackEndTime = resp.blackEndTime

        val list = resp.list ?: emptyList()
        // An empty page only reposts the unchanged list and advances paging; nothing is written to
        // the database.
        if (list.isEmpty()) {
            //list为空，说明没有新的消息
            noticesLiveData.postValue(notices)
            hasMore = resp.next_sequence != 0L
            sequence = resp.next_sequence
            return@fetchWithRetry
        }
        // 标注消息类型
        list.map {
            it.noticeType = noticeType
        }

        // 第一次拉取数据，保存第一条消息的ID
        if (sequence == 0L && resp.max_sequence == 0L) {
            when (noticeType) {
                1 -> {
                    try {
                        MMKV.defaultMMKV().encode("last_notice_post_id", list[0].id)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }

                else -> {
                    try {
                        MMKV.defaultMMKV().encode("last_notice_id", list[0].id)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
        }

        val noticeId = lastNoticeId
        val noticeLocalDao = newsDb.getNewestNewsDao()
        noticeLocalDao.insertAll(list)
        // Example: a marker of 100 and page ids 105, 103, 100, 98 give 105 and 103 as new items,
        // then a divider, then 100 and 98. A page with no id above 100 gets no divider.
        if (noticeId != -1L) {
            // 存在上次记录的消息id,需要区分新消息和老消息
            val oldNotices = arrayListOf<NoticeModel.NoticeItem>()
            val newNotices = arrayListOf<NoticeModel.NoticeItem>()
            list.forEach {
                if (it.id <= lastNoticeId) {
                    // id小于等于记录的id，添加到旧消息列表
                    oldNotices.add(NoticeModel.NoticeItem(it))
                } else {
                    // id大于记录的id，添加到新消息列表
                    newNotices.add(NoticeModel.NoticeItem(it))
                }
            }
            if (newNotices.isNotEmpty()) {
                // 先add新消息
                notices.addAll(newNotices)
            }
            if (oldNotices.isNotEmpty()) {
                // 添加新消息和旧消息之间的分割线
                if (newNotices.isNotEmpty()) {// 这样写可以防止出现 新消息的底部是一个分割线
                    notices.add(NoticeModel.NoticeDividerItem())
                }
                notices.addAll(oldNotices)
            }
        } else {
            // 没有记录过消息id，此时不需要展示分割线
            list.forEach {
                notices.add(NoticeModel.NoticeItem(it))
            }
        }

        noticesLiveData.postValue(notices)
        // A next_sequence of 0 marks the last page.
        hasMore = resp.next_sequence != 0L
        sequence = resp.next_sequence
    }
}
