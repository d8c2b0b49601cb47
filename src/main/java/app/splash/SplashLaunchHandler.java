/*
 * Splash-screen callback that, when given a News, launches a NewsSaveJob in the activity's
 * lifecycle scope. The job gets the launch intent, timestamp and position captured at
 * construction.
 */
package app.splash;

import android.content.Intent;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.ui.splash.SplashActivity;

import coroutines.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SplashLaunchHandler implements Function1<News, Unit> {
    public final SplashActivity activity;
    public final Intent intent;
    public final int position;
    public final long timestamp;

    public SplashLaunchHandler(SplashActivity activity, Intent intent, long timestamp, int position) {
        this.activity = activity;
        this.intent = intent;
        this.timestamp = timestamp;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(News news) {
        // A null news is ignored, and Unit is returned either way.
        if (news != null) {
            SplashActivity splashActivity = this.activity;
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(splashActivity);
            // The job is built here, outside the coroutine, so it holds the values seen at this
            // call; its run method then takes the coroutine's continuation.
            PreShareNewsJob.NewsSaveJob job = new PreShareNewsJob.NewsSaveJob(splashActivity, this.intent, this.timestamp, this.position, news);
            CoroutineLauncher.launch(scope, null, null, (coroutineScope, continuation) -> job.run(continuation), 3);
        }
        return Unit.INSTANCE;
    }
}
