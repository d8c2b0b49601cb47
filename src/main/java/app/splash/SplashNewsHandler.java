/*
 * Splash-screen callback that, given a News, saves it as deep-link news in a coroutine on the
 * activity's lifecycle scope. It forwards the intent, page id, channel, tag, referrer and extra
 * captured at construction.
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

public final class SplashNewsHandler implements Function1<News, Unit> {
    public final SplashActivity activity;
    public final String channel;
    public final String extra;
    public final Intent intent;
    public final String pageId;
    public final String referrer;
    public final String tag;

    public SplashNewsHandler(SplashActivity activity, Intent intent, String pageId, String channel, String tag, String referrer, String extra) {
        this.activity = activity;
        this.intent = intent;
        this.pageId = pageId;
        this.channel = channel;
        this.tag = tag;
        this.referrer = referrer;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(News news) {
        // A null news skips all work, including reading the intent's data.
        if (news != null) {
            SplashActivity splashActivity = this.activity;
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(splashActivity);
            // The job and the intent's data Uri are taken here, before launch; the lambda reads
            // the handler's fields when the coroutine runs, but those fields are final, so they
            // cannot change in between.
            DeepLinkPreloadCoroutine job = new DeepLinkPreloadCoroutine(this.intent, this.intent.getData(), splashActivity);
            CoroutineLauncher.launch(scope, null, null, (coroutineScope, continuation) -> job.saveDeepLinkNews(splashActivity, this.intent, this.pageId, this.channel, this.tag, this.referrer, this.extra, news, continuation), 3);
        }
        return Unit.INSTANCE;
    }
}
