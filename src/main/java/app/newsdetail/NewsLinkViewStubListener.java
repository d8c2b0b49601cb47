/*
 * Handles inflation of the NewsLinkActivity error stub by binding the view, storing the binding in
 * the activity's interactionJob field and wiring the action button to a DispatchCallback.
 */
package app.newsdetail;

import android.view.View;
import android.view.ViewStub;

import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity;

import app.binding.ErrorStateBinding;
import app.dispatch4.DispatchCallback;
import app.dimen.ViewUtils;

public final class NewsLinkViewStubListener implements ViewStub.OnInflateListener {
    public final NewsLinkActivity activity;

    public NewsLinkViewStubListener(NewsLinkActivity newsLinkActivity) {
        this.activity = newsLinkActivity;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        int i = NewsLinkActivity.NO_MODE;

        ErrorStateBinding in = ErrorStateBinding.bind(view);

        NewsLinkActivity newsLinkActivity = this.activity;
        newsLinkActivity.interactionJob = in;
        // The handler is built from the activity and the value 17 and set on the action button of
        // the binding just stored.
        ViewUtils.setOnClick(in.actionButton, new DispatchCallback(newsLinkActivity, 17));
    }
}
