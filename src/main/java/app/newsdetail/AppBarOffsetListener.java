/*
 * Passes each offset change of an AppBarLayout to NewsDetailActivity by storing the offset on the
 * activity and then asking it to refresh its app bar state.
 */
package app.newsdetail;

import com.google.android.material.appbar.AppBarLayout;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final NewsDetailActivity activity;

    public AppBarOffsetListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

        NewsDetailActivity newsDetailActivity = this.activity;
        // Written first, so the field already holds this offset when updateAppBarState runs.
        newsDetailActivity.appBarOffset = offset;
        newsDetailActivity.updateAppBarState();
    }
}
