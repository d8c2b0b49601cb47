package loader

import app.home.ActionCallback
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.req.InitType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The splash's start-up loads: [start] runs them off the main thread and then hands their [Result] to
 * every registered [Callback] on the main thread (the splash's ReadyCallback goes on to the user and
 * config loading). The one load that must come first is the session: without a stored account a new
 * (guest) session is asked from the server (/api/enter/init) and stored, so that the user loading has
 * an account to bring up to date.
 */
class Loader(private val scope: CoroutineScope) {

    interface Callback {
        fun onComplete(result: Result)
    }

    /** How the loads ended: [error] is what failed, null when all went through. */
    class Result(val error: Throwable?)

    private val callbacks = ArrayList<Callback>()

    fun register(callback: Callback) {
        callbacks.add(callback)
    }

    fun start(): Job = scope.launch {
        val error = withContext(Dispatchers.IO) {
            runCatching { if (UserCenter.getUser() == null) startSession() }.exceptionOrNull()
        }
        val result = Result(error)
        callbacks.forEach { it.onComplete(result) }
    }

    private suspend fun startSession() {
        val session = NewsApiHolder.fetchAsFlow<AuthModel>(ActionCallback(InitType(), 2)).first().data
        UserCenter.saveAuthModel(session, true)
    }
}
