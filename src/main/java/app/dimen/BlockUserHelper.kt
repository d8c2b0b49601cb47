/*
 * Keeps in-memory lists of blocked user ids and media ids, restores them from key-value storage
 * when the object is first used, and drives blocking and unblocking. The UI entry points either
 * unblock at once or show a confirmation dialog whose answer comes back through a fragment result
 * listener. The remote methods call the server, and only on a zero response code do they update
 * the list, persist it, show a toast and post an event. The blocked checks read only the in-memory
 * lists, so they reflect a change as soon as a remote call succeeds. A news item is routed by its
 * object type: posts and discussions map to their author's user id, and anything else maps to its
 * media id.
 */
package app.dimen

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.UnBlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.UnBlockUserEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.event.MediaSourceEvent
import com.telrenia.android.localnews.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReportUserDialog
import com.tencent.mmkv.MMKV
import app.event.ViewModelStoreHolder
import app.user.NewsApiHolder.collectAll
import app.repository.NewsRepository
import app.res2.StringRes
import app.user.NewsApiHolder
import app.user.UserCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BlockUserHelper {

    // Restores the persisted list; on a broken entry the error is reported and the stored array is cleared.
    val blockedUserIds = ArrayList<Long>().apply {
        val list = ArrayList<Long>()
        // Declared outside the try so that the value that failed to parse can be put into the
        // crash report.
        var tempValue: String? = ""
        try {
            // The stored count of entries; entry i is read from the list key with i appended, so a
            // count of 2 reads the keys ending in 0 and 1.
            val size = CacheStore.getInt("KEY_BLOCK_USER_ID_LIST_array_index")
            for (i in 0 until size) {
                tempValue = CacheStore.getString("KEY_BLOCK_USER_ID_LIST$i")
                // Null or empty entries are skipped rather than treated as a failure.
                if (!TextUtils.isEmpty(tempValue)) {
                    val gson = com.android.billingclient.api.f0_2.getGson()
                    list.add(gson.fromJson(tempValue, object : TypeToken<Long>() {}.type))
                }
            }
        } catch (e: Throwable) {
            // Reporting and clearing run in their own try, so an error here is swallowed and does
            // not stop initialization of the object.
            try {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArray key KEY_BLOCK_USER_ID_LIST, tempValue $tempValue, class ${Long::class}"
                )
                FirebaseCrashlytics.getInstance().recordException(e)
                // Removes every indexed key up to the stored count, then the count key itself.
                val mmkv = MMKV.defaultMMKV()
                val size = CacheStore.getInt("KEY_BLOCK_USER_ID_LIST" + "_array_index")
                for (i in 0 until size) {
                    mmkv.removeValueForKey("KEY_BLOCK_USER_ID_LIST$i")
                }
                mmkv.removeValueForKey("KEY_BLOCK_USER_ID_LIST" + "_array_index")
            } catch (ex: Exception) {
                ex.toString()
            }
        }
        // Entries parsed before a failure are still added here. For example, with a count of 3 and
        // entry 1 broken, entry 0 stays in memory even though all three stored keys and the count
        // are removed.
        addAll(list)
    }

    // Restores the persisted list; on a broken entry the error is reported and the stored array is cleared.
    val blockedMediaIds = ArrayList<Int>().apply {
        // Same restore as blockedUserIds, for Int media ids under the media keys.
        val list = ArrayList<Int>()
        var tempValue: String? = ""
        try {
            val size = CacheStore.getInt("KEY_BLOCK_MEDIA_ID_LIST" + "_array_index")
            for (i in 0 until size) {
                tempValue = CacheStore.getString("KEY_BLOCK_MEDIA_ID_LIST$i")
                if (!TextUtils.isEmpty(tempValue)) {
                    val gson = com.android.billingclient.api.f0_2.getGson()
                    list.add(gson.fromJson(tempValue, object : TypeToken<Int>() {}.type))
                }
            }
        } catch (e: Throwable) {
            try {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArray key KEY_BLOCK_MEDIA_ID_LIST, tempValue $tempValue, class ${Int::class}"
                )
                FirebaseCrashlytics.getInstance().recordException(e)
                val mmkv = MMKV.defaultMMKV()
                val size = CacheStore.getInt("KEY_BLOCK_MEDIA_ID_LIST" + "_array_index")
                for (i in 0 until size) {
                    mmkv.removeValueForKey("KEY_BLOCK_MEDIA_ID_LIST$i")
                }
                mmkv.removeValueForKey("KEY_BLOCK_MEDIA_ID_LIST" + "_array_index")
            } catch (ex: Exception) {
                ex.toString()
            }
        }
        addAll(list)
    }

    /**
     * A transport error, a missing response or a nonzero code shows the failure toast and leaves
     * both the list and storage unchanged.
     */
    suspend fun blockMediaRemote(mediaId: Int) {
        val result = NewsApiHolder.collectAll { blockMediaRequest(mediaId) }
        val response = result.response
        if (result.error != null || response == null || response.code != 0) {
            ViewUtils.showToast(StringRes.App_BlockFailed)
            return
        }
        // The id is added before the whole list is persisted, so the stored copy includes it; no
        // check for an existing entry is made.
        blockedMediaIds.add(mediaId)
        CacheStore.put("KEY_BLOCK_MEDIA_ID_LIST", blockedMediaIds)
        ViewUtils.showToast(StringRes.App_Blocknow)
        ViewModelStoreHolder.eventViewModel?.postEvent(
            false, action = BlockMediaEvent::class.java.name, data = BlockMediaEvent(mediaId)
        )
        // The media lookup comes last; if it yields null, the block stands but no media source
        // event is sent.
        val media = NewsRepository.fetchMedia(mediaId) ?: return
        MediaSourceEvent.onMediaSourceEvent(
            arrayListOf(media.mediaName), MediaSourceEvent.ACTION_BLOCK
        )
    }

    /**
     * Same flow as blockMediaRemote for a user id, without the media lookup or media source event.
     */
    suspend fun blockUserRemote(id: Long) {
        val result = NewsApiHolder.collectAll { blockUserRequest(id) }
        val response = result.response
        if (result.error != null || response == null || response.code != 0) {
            ViewUtils.showToast(StringRes.App_BlockFailed)
            return
        }
        blockedUserIds.add(id)
        CacheStore.put("KEY_BLOCK_USER_ID_LIST", blockedUserIds)
        ViewUtils.showToast(StringRes.App_Blocknow)
        ViewModelStoreHolder.eventViewModel?.postEvent(
            false, action = BlockUserEvent::class.java.name, data = BlockUserEvent(id)
        )
    }

    /**
     * One dialog instance is shared by every caller; show and dismiss check its state, so repeated
     * calls neither show it twice nor dismiss a hidden one.
     */
    val loadingDialog by lazy {
        LoadingDialogFragment()
    }

    fun dismissLoading() {
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.dismissAllowingStateLoss()
        }
    }

    fun showLoading(fragmentManager: FragmentManager) {
        if (!loadingDialog.isDialogShowing()) {
            loadingDialog.showDialog(fragmentManager)
        }
    }

    /**
     * Mirrors blockMediaRemote. On success it removes one occurrence of the id, persists the list,
     * shows the success toast and posts UnBlockMediaEvent, then reports the media by name if it
     * can be fetched.
     */
    suspend fun unblockMediaRemote(mediaId: Int) {
        val result = NewsApiHolder.collectAll { unblockMediaRequest(mediaId) }
        val response = result.response
        if (result.error != null || response == null || response.code != 0) {
            ViewUtils.showToast(StringRes.App_Report_Submit_Fail)
            return
        }
        blockedMediaIds.remove(mediaId)
        CacheStore.put("KEY_BLOCK_MEDIA_ID_LIST", blockedMediaIds)
        ViewUtils.showToast(StringRes.App_Report_Submit_Success)
        ViewModelStoreHolder.eventViewModel?.postEvent(
            false,
            action = UnBlockMediaEvent::class.java.name,
            data = UnBlockMediaEvent(mediaId)
        )
        val media = NewsRepository.fetchMedia(mediaId) ?: return
        MediaSourceEvent.onMediaSourceEvent(
            arrayListOf(media.mediaName), MediaSourceEvent.ACTION_UNBLOCK
        )
    }

    /**
     * Mirrors blockUserRemote. On success it removes one occurrence of the id, persists the list,
     * shows the toast and posts UnBlockUserEvent.
     */
    suspend fun unblockUserRemote(id: Long) {
        val result = NewsApiHolder.collectAll { unblockUserRequest(id) }
        val response = result.response
        if (result.error != null || response == null || response.code != 0) {
            ViewUtils.showToast(StringRes.App_Report_Submit_Fail)
            return
        }
        blockedUserIds.remove(id)
        CacheStore.put("KEY_BLOCK_USER_ID_LIST", blockedUserIds)
        ViewUtils.showToast(StringRes.App_Report_Submit_Success)
        ViewModelStoreHolder.eventViewModel?.postEvent(
            false,
            action = UnBlockUserEvent::class.java.name,
            data = UnBlockUserEvent(id)
        )
    }

    /**
     * Toggles the block for a news item: a blocked item is unblocked at once with no prompt, and
     * otherwise confirmation is asked first.
     */
    fun blockNewsChange(
        fragmentManager: FragmentManager,
        activity: FragmentActivity,
        news: News,
        eventFrom: String
    ) {
        if (isNewsBlocked(news)) {
            // Runs in the activity's lifecycle scope, so the request is cancelled if the activity
            // is destroyed.
            activity.lifecycleScope.launch {
                withContext(Dispatchers.Main) { unblockNewsRemote(news) }
            }
            return
        }
        // The key is unique per news id, so results for different items do not cross.
        val requestKey = "block_news_${news.id}"
        // Clearing first drops any result still stored under this key, since FragmentManager hands
        // a stored result to a newly set listener at once.
        fragmentManager.clearFragmentResult(requestKey)
        // The listener is bound to the activity lifecycle and receives the dialog's answer under
        // the same key.
        fragmentManager.setFragmentResultListener(
            requestKey,
            activity,
            BlockPopResultListener(eventFrom, activity, news)
        )
        CommonTitleBtnDialog.ArgsFactory.newInstance(
            StringRes.App_SecordSure,
            StringRes.App_BlockUserPop_Tips,
            StringRes.App_BlockUser,
            requestKey = requestKey
        ).showDialog(fragmentManager)
    }

    fun blockUserChange(
        fragmentManager: FragmentManager,
        activity: FragmentActivity,
        userId: Long,
        eventFrom: String
    ) {
        // A user id of 0 or the signed-in user's own id counts as not blocked here, so those ids
        // always lead to the confirmation dialog.
        if (isUserBlocked(userId)) {
            activity.lifecycleScope.launch {
                withContext(Dispatchers.Main) { unblockUserRemote(userId) }
            }
            return
        }
        // Keyed by user id, so it cannot collide with the news keys built in blockNewsChange.
        val requestKey = "block_user_${userId}"
        fragmentManager.clearFragmentResult(requestKey)
        fragmentManager.setFragmentResultListener(
            requestKey,
            activity,
            BlockUserPopResultListener(userId, activity, eventFrom)
        )
        CommonTitleBtnDialog.ArgsFactory.newInstance(
            StringRes.App_SecordSure,
            StringRes.App_BlockUserPop_Tips,
            StringRes.App_BlockUser,
            requestKey = requestKey
        ).showDialog(fragmentManager)
    }

    /** Unblocks what hides [news]: the author of a post or discussion, else its media. */
    suspend fun unblockNewsRemote(news: News) {
        // A post or discussion without content falls back to user id 0, which is still passed on
        // to unblockUserRemote.
        when (news.objType) {
            ObjTypeEnum.Post.type -> unblockUserRemote(news.realPostContent?.userId ?: 0L)
            ObjTypeEnum.Discuss.type -> unblockUserRemote(news.realElectionContent?.userId ?: 0L)
            else -> unblockMediaRemote(news.mediaId)
        }
    }

    /** The confirmed block of [news]: its author for a post or discussion, else its media. */
    class BlockNewsTask(
        private val news: News,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * Implementing the suspend function type lets an instance be passed where a suspend block
         * on a CoroutineScope is expected; neither the scope nor the completion argument is read.
         * Missing content yields user id 0, as in unblockNewsRemote.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            when (news.objType) {
                ObjTypeEnum.Post.type -> blockUserRemote(news.realPostContent?.userId ?: 0L)
                ObjTypeEnum.Discuss.type -> blockUserRemote(news.realElectionContent?.userId ?: 0L)
                else -> blockMediaRemote(news.mediaId)
            }
        }
    }

    /**
     * Clears only memory; stored entries are left as they are.
     */
    fun clearBlockLists() {
        blockedUserIds.clear()
        blockedMediaIds.clear()
    }

    /**
     * 0 is treated as no media, so it is never reported as blocked.
     */
    fun isMediaBlocked(mediaId: Int): Boolean {
        if (mediaId == 0) {
            return false
        }
        return blockedMediaIds.contains(mediaId)
    }

    /**
     * Routes by object type in the same way as unblockNewsRemote. A post or discussion with
     * missing content yields id 0, and so counts as not blocked.
     */
    fun isNewsBlocked(news: News): Boolean {
        // Runs on every check before objType and the ids are read.
        news.resetNewsId()
        return when (news.objType) {
            ObjTypeEnum.Post.type -> isUserBlocked(news.realPostContent?.userId ?: 0L)
            ObjTypeEnum.Discuss.type -> isUserBlocked(news.realElectionContent?.userId ?: 0L)
            else -> isMediaBlocked(news.mediaId)
        }
    }

    /**
     * For example, with signed-in user 42 and 42 in the list, the result is false; the user's own
     * id is never reported as blocked.
     */
    fun isUserBlocked(userId: Long): Boolean {
        if (userId == 0L) {
            return false
        }
        if (UserCenter.getUser()?.id == userId) {
            return false
        }
        return blockedUserIds.contains(userId)
    }

    /**
     * Builds a new ReportUserDialog on each call, with both callbacks built from the same fragment
     * manager, scope, news and event tag; onSubmit and onCancel receive different listener types.
     */
    fun showReportNewsUserDialog(
        fragmentManager: FragmentManager,
        lifecycleScope: LifecycleCoroutineScope,
        news: News,
        fromEvent: String
    ) {
        val reportUserHeader = ReportUserHeaderListener(
            fragmentManager = fragmentManager,
            lifecycleScope = lifecycleScope,
            news = news,
            fromEvent = fromEvent
        )
        val reportUserName = ReportUserNameListener(
            fragmentManager = fragmentManager,
            lifecycleScope = lifecycleScope,
            news = news,
            fromEvent = fromEvent
        )
        ReportUserDialog().apply {
            onSubmit = reportUserHeader
            onCancel = reportUserName
        }.showDialog(fragmentManager = fragmentManager)
    }

    /**
     * Same as showReportNewsUserDialog, but keyed by a user id instead of a news item.
     */
    fun showReportUserDialog(
        userId: Long,
        fragmentManager: FragmentManager,
        lifecycleScope: LifecycleCoroutineScope,
        fromEvent: String
    ) {
        val reportUserHeader = ReportUserIdHeaderListener(
            userId = userId,
            fragmentManager = fragmentManager,
            lifecycleScope = lifecycleScope,
            fromEvent = fromEvent
        )
        val reportUserName = ReportUserIdNameListener(
            userId = userId,
            fragmentManager = fragmentManager,
            lifecycleScope = lifecycleScope,
            fromEvent = fromEvent
        )
        ReportUserDialog().apply {
            onSubmit = reportUserHeader
            onCancel = reportUserName
        }.showDialog(fragmentManager = fragmentManager)
    }
}
