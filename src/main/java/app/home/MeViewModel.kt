/*
 * Backs the Me screen. LiveData fields carry the read count and the outcome of normal and forced
 * logout, while events on ViewModelStoreHolder.eventViewModel carry badge, user-refresh and
 * restart signals. Notice, account, badge and cache work is handed to separate task objects, most
 * of them launched in viewModelScope on IO with CoroutineErrorHandler. signOutThirdParty ends the
 * provider session recorded under third_auth_key, and logout asks the server for a logout
 * AuthModel and installs it as the new session. directorySize sums file sizes recursively.
 */
package app.home

import app.dimen.CoroutineErrorHandler
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.ActionCallback
import app.callback.MultiTypeListener
import app.dimen.AppDispatchers
import app.dimen.BlockUserHelper
import app.dimen.CacheCleaner
import app.dimen.CacheStore
import app.dimen.SyncConfigTask
import app.dimen.SyncUserTask
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.language.LanguageUtil
import app.user.NewsApiHolder.fetchAsFlow
import app.push.PushDataSource
import request.ExceptionFilter
import request.RetryConfig
import app.support.AppHelper
import app.task.reloadTasks
import app.task3.MediaFollowRefreshTask
import app.user.NewsApiHolder
import app.user.UserCenter
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.service.FCMService
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MeViewModel : ViewModel() {

    /**
     * Receives each read count from ReadCountLoader once readCount has started collecting.
     */
    val pushCount = MutableLiveData<Int>()
    /**
     * logout(false) posts here: true after the returned session is saved, and false from the
     * request's other callback. The language-change path posts nothing.
     */
    val loggedOut = MutableLiveData<Boolean>()
    /**
     * Same contract as loggedOut, but for logout(true).
     */
    val loggedOutForced = MutableLiveData<Boolean>()
    val loginStatus = MutableLiveData<Boolean>()

    /**
     * Taken from the application context at construction; ReadCountLoader reads its preference
     * DAO.
     */
    val newsDb = NewsDb.getInstance(NewsApplication.getContext())

    var cacheSize = 0L

    /** The notice sequence the server answered last; opening the notices stores it as seen. */
    var remindSeq = 0L

    /** Keeps [pushCount] at the number of news read. */
    fun readCount() {
        // Runs on viewModelScope's main dispatcher and collects until the view model is cleared,
        // so each call starts one more collector.
        viewModelScope.launch { ReadCountLoader(this@MeViewModel).load() }
    }

    /** Asks the server for notices newer than the stored sequence and shows their count. */
    fun loadNotice() {
        // The continuation object, built with this view model, is itself the coroutine body.
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler, block = NoticeRemindContinuation(this))
    }

    /** Deletes the signed-in account on the server (the About page's confirmed "delete account"), then logs out as forced. */
    fun deleteAccount() {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) { DelAccountTask(this@MeViewModel).run() }
    }

    /** Clears the app's caches (the settings' clean-data row). */
    suspend fun cleanCache() {
        // Suspends in the caller's context, so unlike the other tasks the caller chooses the scope
        // and dispatcher.
        CleanCacheTask(this).run()
    }

    /** The notices are on screen: their badge is cleared and the server's sequence stored as seen. */
    fun cleanNoticeBadge() {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) { CleanNoticeBadgeTask(this@MeViewModel).run() }
    }

    // ── Google Sign-In ────────────────────────────────────────────────────────

    var googleSignInClient: GoogleSignInClient? = null

    /**
     * Ends the session of the provider stored under third_auth_key. Type 2 logs out through
     * LoginManager and calls the complete handler at once. Type 3 signs out the Google client,
     * routing completion to the complete handler and cancel or failure to the failure handler. An
     * unreadable record or any other type runs neither handler.
     */
    fun signOutThirdParty(activity: FragmentActivity, forced: Boolean) {
        var result: Any?
        try {
            var value = ""
            try {
                val stored = MMKV.defaultMMKV().decodeString("third_auth_key")
                if (stored != null) {
                    value = stored
                }
            } catch (e: Exception) {
                e.toString()
            }
            result = com.android.billingclient.api.f0_2.getGson().fromJson(value, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            result = null
        }
        val model = result as ThirdAuthModel?
        val completeHandler = SignOutCompleteHandler(forced, this)
        val failureHandler = SignOutFailureHandler(forced, this)

        if (model != null) {
            when (model.type) {
                2 -> {
                    LoginManager.getInstance().logOut()
                    completeHandler.invoke()
                }
                3 -> {
                    val options: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(activity.getString(R.string.default_web_client_id))
                        .requestProfile()
                        .build()
                    // The client is built once and cached, so the options above only take effect
                    // on the first call.
                    if (googleSignInClient == null) {
                        googleSignInClient = GoogleSignIn.getClient(activity, options)
                    }
                    googleSignInClient?.signOut()
                        ?.addOnCompleteListener { completeHandler.invoke() }
                        ?.addOnCanceledListener { failureHandler.invoke() }
                        ?.addOnFailureListener { failureHandler.invoke() }
                }
            }
        }
    }

    /**
     * Requests a logout AuthModel on IO and on success replaces the signed-in session with it;
     * forced only picks which LiveData receives the result.
     */
    fun logout(forced: Boolean) {
        val target: MutableLiveData<Boolean> = if (forced) loggedOutForced else loggedOut
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            try {
                var value = ""
                try {
                    val stored = MMKV.defaultMMKV().decodeString("third_auth_key")
                    if (stored != null) {
                        value = stored
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                com.android.billingclient.api.f0_2.getGson().fromJson(value, ThirdAuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
            }
            val initType = InitType.createLogout()
            val apiHolder = NewsApiHolder
            val flow = apiHolder.fetchAsFlow<AuthModel>(ActionCallback(initType, 2))
            // Cancellation is not treated as a request failure
            val retryConfig = RetryConfig(true, object : ExceptionFilter {
                override fun filter(e: Throwable): Boolean {
                    return e is CancellationException
                }
            })
            // The first lambda posts false to target; the trailing one receives the AuthModel the
            // server returned.
            apiHolder.fetchWithRetry(flow, retryConfig, { target.postValue(false) }) { authModel: AuthModel ->
                try {
                    CacheStore.put(null, "third_auth_key")
                    authModel.user.id
                    authModel.user.appLanguage
                    LanguageUtil.getUserLanguage()
                    // If the returned account's language differs from the current one, the app
                    // restarts in that language. The session is saved, the caches are cleared, the
                    // language is applied and push data is refreshed before RestartAppCommand is
                    // posted.
                    if (authModel.user.appLanguage != LanguageUtil.getUserLanguage()) {
                        UserCenter.saveAuthModel(authModel, true)
                        CacheCleaner.clearCaches()
                        Thread.currentThread().name
                        LanguageUtil.setLanguage(NewsApplication.getContext(), authModel.user.appLanguage)
                        LanguageUtil.wrapContext(NewsApplication.getContext())
                        PushDataSource.refresh()

                        val command = RestartAppCommand()
                        val bus = ViewModelStoreHolder.eventViewModel
                        bus?.postEvent(false, RestartAppCommand::class.java.name, command)
                    } else {
                        // This Boolean decides below whether user-specific state is rebuilt; true
                        // is posted to target either way.
                        val saveResult = UserCenter.saveAuthModel(authModel, true)
                        target.postValue(true)
                        CacheStore.putString("FCM_TOKEN", "")
                        FCMService.refreshToken()

                        if (saveResult) {
                            val refreshEvent = RefreshUserEvent()
                            val bus = ViewModelStoreHolder.eventViewModel
                            bus?.postEvent(false, RefreshUserEvent::class.java.name, refreshEvent)
                        } else {
                            // When saving reports false, the user cache is also cleared, and the
                            // media-follow sequence is reset to 0 before MediaFollowRefreshTask
                            // runs.
                            UserCenter.clearUserCache()

                            val refreshEvent = RefreshUserEvent()
                            val bus = ViewModelStoreHolder.eventViewModel
                            bus?.postEvent(false, RefreshUserEvent::class.java.name, refreshEvent)

                            try {
                                MMKV.defaultMMKV().encode("media_follow_req_sequence_v2", 0L)
                            } catch (e: Exception) {
                                e.toString()
                            }
                            MediaFollowRefreshTask.run(null)
                        }

                        // On every success that does not restart the app, block lists are cleared
                        // and user, config and task data are reloaded, whichever way saving went.
                        BlockUserHelper.clearBlockLists()
                        // These jobs run in AppDispatchers.appScope rather than viewModelScope, so
                        // clearing this view model does not cancel them.
                        val scope = AppDispatchers.appScope
                        scope.launch(block = SyncUserTask(0, null))
                        scope.launch(block = SyncConfigTask(0, null))
                        scope.launch { reloadTasks() }
                        AppHelper.onLogout()
                    }
                } catch (e: Throwable) {
                    // Any throw in the success handler ends up here, so the remaining steps are
                    // skipped and target may get no value.
                    e.toString()
                }
            }
        }
    }

    /**
     * Posts the notice badge as the unread resident_push rows plus the stored unread_notice_count,
     * capped at 99. For example, 3 rows and a stored 4 give 7, while 40 and 75 give 99.
     */
    suspend fun refreshNoticeBadge() {
        val unreadCount: Int? =
            NewsDb.getInstance(NewsApplication.getContext()).getRelateNewsDao().getUnreadCount("resident_push")
        val unreadResident: Int = unreadCount ?: 0
        val unreadBadgeCount: Long = try {
            MMKV.defaultMMKV().decodeLong("unread_notice_count")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        val count = minOf(unreadResident + unreadBadgeCount.toInt(), 99)
        // A negative total, for instance from a negative stored count, posts no event.
        if (count >= 0) {
            val event = NoticeBadgeEvent(count)
            val bus = ViewModelStoreHolder.eventViewModel
            bus?.postEvent(false, NoticeBadgeEvent::class.java.name, event)
        }
    }

    companion object {
        @JvmStatic
        fun directorySize(file: File?): Long {
            var size = 0L
            if (file == null) return 0L
            try {
                if (!file.isDirectory) {
                    return file.length()
                }
                val children = file.listFiles()
                if (children != null) {
                    var acc = 0L
                    for (child in children) {
                        acc += directorySize(child)
                    }
                    // The total is assigned only after every child is summed, so an exception
                    // mid-loop discards the partial sum as well.
                    size = acc
                }
            } catch (e: Exception) {
                // on failure the size counts as 0
            }
            return size
        }
    }
}
