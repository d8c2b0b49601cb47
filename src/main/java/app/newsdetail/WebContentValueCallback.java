/*
 * Receives a value through ValueCallback, casts it to String and wraps it with the fragment in a
 * WebContentValueLambda, which is passed to i_2.c along with the fragment's lifecycle scope and
 * the IO dispatcher.
 */
package app.newsdetail;

import kotlinx.coroutines.Dispatchers;
import android.webkit.ValueCallback;

import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment;

import androidx.lifecycle.LifecycleOwnerKt;
import is.i_2;

public final class WebContentValueCallback implements ValueCallback {
    public final NewsContentWebFragment webFragment;

    public WebContentValueCallback(NewsContentWebFragment newsContentWebFragment) {
        this.webFragment = newsContentWebFragment;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // A non-String value fails this cast with ClassCastException, while null passes through.
        String htmlData = (String) obj;

        NewsContentWebFragment fragment = this.webFragment;
        i_2.c(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(), null, new WebContentValueLambda(htmlData, fragment, null), 2);
    }
}
