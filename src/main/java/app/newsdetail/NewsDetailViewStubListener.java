/*
 * Runs when the news detail error stub inflates: it binds the inflated view as an
 * ErrorStateBinding, keeps that binding on NewsDetailActivity and attaches a click handler to its
 * action button.
 */
package app.newsdetail;

import android.view.View;
import android.view.ViewStub;

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;

import app.binding.ErrorStateBinding;
import app.dispatch4.UiCallback;
import app.dimen.ViewUtils;
import kotlin.reflect.KProperty;

public final class NewsDetailViewStubListener implements ViewStub.OnInflateListener {
    public final NewsDetailActivity activity;

    public NewsDetailViewStubListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        KProperty<?>[] kPropertyArr = NewsDetailActivity.delegatedProperties;

        ErrorStateBinding errorBinding = ErrorStateBinding.bind(view);

        NewsDetailActivity newsDetailActivity = this.activity;
        // The activity holds this binding from now on; the click handler is attached to the same
        // binding's action button, built from the activity and the value 13.
        newsDetailActivity.errorStateBinding = errorBinding;
        ViewUtils.setOnClick(errorBinding.actionButton, new UiCallback(newsDetailActivity, 13));
    }
}
