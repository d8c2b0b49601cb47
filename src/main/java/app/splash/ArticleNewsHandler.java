/*
 * Callback that receives a News and starts an ArticleNewsJob for it in the owning weather card
 * fragment's lifecycle scope. It passes along the source id, title, channel, tag and referrer
 * captured at construction.
 */
package app.splash;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.telrenia.android.localnews.model.News;

import coroutines.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ArticleNewsHandler implements Function1 {
    public final String channel;
    public final WeatherCardFragment owner;
    public final String referrer;
    public final String sourceId;
    public final String tag;
    public final String title;

    public ArticleNewsHandler(WeatherCardFragment owner, String sourceId, String title, String channel, String tag, String referrer) {
        this.owner = owner;
        this.sourceId = sourceId;
        this.title = title;
        this.channel = channel;
        this.tag = tag;
        this.referrer = referrer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        News news = (News) obj;
        // A null news does nothing; Unit is returned either way, so callers see no difference
        // between the two cases.
        if (news != null) {
            WeatherCardFragment weatherCardFragment = this.owner;
            // The lifecycle scope ties the job to the fragment, so the job is cancelled when the
            // fragment is destroyed.
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(weatherCardFragment);
            CoroutineLauncher.launch(scope, null, null, new ArticleNewsJob(weatherCardFragment, this.sourceId, this.title, this.channel, this.tag, this.referrer, news, null), 3);
        }
        return Unit.INSTANCE;
    }
}
