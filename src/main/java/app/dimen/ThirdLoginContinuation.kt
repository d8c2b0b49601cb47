/*
 * Runs a third-party login and applies the account it returns. invoke turns LoginReq into a flow
 * through NewsApiHolder, sending errors to EventCallback with tokenCallback and each AuthModel to
 * ThirdLoginAuthContinuation. If the account's language differs from the current one, that
 * continuation saves the account, clears caches, switches the language and posts a restart
 * command. Otherwise it saves the account, posts a user refresh, resets the FCM token, clears the
 * block lists, starts the sync tasks, calls loginSuccessCallback, and refreshes billing and the
 * task cache.
 */
package app.dimen

import app.cardnews.EventCallback
import app.dispatch4.ClickDispatchLambda
import app.language.LanguageUtil
import app.notice.EventDispatcher
import app.push.PushDataSource
import app.task.clearTaskCache
import app.user.NewsApiHolder
import app.user.UserCenter
import billing.BillingClientWrapper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.req.LoginReq
import com.telrenia.android.localnews.service.FCMService
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThirdLoginContinuation(
    private val loginReq: LoginReq,
    private val tokenCallback: ClickDispatchLambda,
    private val loginSuccessCallback: suspend (AuthModel) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = NewsApiHolder.fetchAsFlow<AuthModel>(EventDispatcher(loginReq, 11))
        NewsApiHolder.fetchWithRetry(
            flow,
            onError = EventCallback(tokenCallback, 16)::invoke,
            onSuccess = ThirdLoginAuthContinuation(loginSuccessCallback)
        )
    }

    class ThirdLoginAuthContinuation(
        private val loginSuccessCallback: suspend (AuthModel) -> Unit
    ) : suspend (AuthModel) -> Unit {

        override suspend fun invoke(authModel: AuthModel) {
            if (authModel.user.appLanguage != LanguageUtil.getUserLanguage()) {
                // The account uses another language: reset caches, apply it and restart the app
                UserCenter.saveAuthModel(authModel, true)
                CacheCleaner.clearCaches()
                Thread.currentThread().name
                LanguageUtil.setLanguage(
                    NewsApplication.getContext(),
                    authModel.user.appLanguage
                )
                LanguageUtil.wrapContext(NewsApplication.getContext())

                // If eventViewModel is null, the restart command is not posted.
                PushDataSource.refresh()
                val command = RestartAppCommand()
                app.event.ViewModelStoreHolder.eventViewModel
                    ?.postEvent(false, RestartAppCommand::class.java.name, command)
                // Because of this return, the language-change path never calls
                // loginSuccessCallback or resets the FCM token.
                return
            } else {
                // A false result also resets the media follow sequence; a true result leaves it in
                // place.
                val ok = UserCenter.saveAuthModel(authModel, true)
                if (!ok) {
                    CacheCleaner.clearMediaFollowSequence()
                }
                val event = RefreshUserEvent()
                // If eventViewModel is null, the refresh event is dropped.
                app.event.ViewModelStoreHolder.eventViewModel
                    ?.postEvent(false, RefreshUserEvent::class.java.name, event)
            }
            try {
                // A failure here is swallowed, so FCMService.refreshToken() and the rest of login
                // still run.
                MMKV.defaultMMKV().encode("FCM_TOKEN", "")
            } catch (e: Exception) {
                e.toString()
            }
            FCMService.refreshToken()
            BlockUserHelper.clearBlockLists()
            // These launch on AppDispatchers.appScope, not the scope passed to invoke, and are not
            // awaited before the callback.
            AppDispatchers.appScope.launch(block = SyncUserTask(0, null))
            AppDispatchers.appScope.launch(block = SyncConfigTask(0, null))
            // The sync tasks may still be running at this point. The billing refresh and
            // clearTaskCache wait until this suspending callback returns.
            loginSuccessCallback.invoke(authModel)
            BillingClientWrapper.refresh(1, ShortsContinuation(0))
            clearTaskCache()
        }

    }

}
