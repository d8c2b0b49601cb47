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
        CoroutineLauncher.launch(AppDispatchers.appScope, null, null, new SplashLoadUserCoroutine(this.owner, null), 3);
        TaskReqKt.syncTask();
        CoroutineLauncher.launch(androidx.lifecycle.t0_2.a(this.owner), null, null, new SplashPrefetchCoroutine(2, null), 3);
    }
}
