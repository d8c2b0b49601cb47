/*
 * When the loader completes, starts three independent coroutines: loading the user and reloading
 * tasks in the app-wide scope, and a prefetch in the view model's scope.
 */
package app.splash;

import app.dimen.AppDispatchers;
import app.task.TaskReqKt;
import coroutines.CoroutineLauncher;
import loader.Loader;

public final class ReadyCallback implements Loader.Callback {
    public final SplashViewModel owner;

    public ReadyCallback(SplashViewModel owner) {
        this.owner = owner;
    }

    @Override // loader.Loader.Callback
    public final void onComplete(Loader.Result result) {
        CoroutineLauncher.launch(AppDispatchers.appScope, null, null, (scope, c) -> new SplashLoadUserCoroutine(this.owner).invoke(c), 3);
        CoroutineLauncher.launch(AppDispatchers.appScope, null, null, (scope, c) -> TaskReqKt.reloadTasks(c), 3);
        // Only this coroutine is cancelled when the view model is cleared; the other two outlive
        // it, and none waits on another.
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this.owner), null, null, (scope, c) -> new SplashPrefetchCoroutine().invoke(c), 3);
    }
}
