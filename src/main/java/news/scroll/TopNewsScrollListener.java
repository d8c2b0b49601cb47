/*
 * Marks a top news fragment as scrolling on any scroll change and holds back its showRunnable
 * until 200 ms pass with no further scroll; the offsets are not read.
 */
package news.scroll;

import android.os.Handler;
import android.view.View;

import androidx.emoji2.text.o_2;

import com.telrenia.android.localnews.ui.news.top.TopNewsFragment;

public final class TopNewsScrollListener implements View.OnScrollChangeListener {
    public final TopNewsFragment fragment;

    public TopNewsScrollListener(TopNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int x, int y, int oldx, int oldy) {
        TopNewsFragment fragment = this.fragment;
        if (!fragment.isScrolling) {
            fragment.isScrolling = true;
        }
        // Restart the delayed callback on every scroll event
        Handler handler = fragment.handler;
        o_2 showRunnable = fragment.showRunnable;
        // Removing before posting keeps a single pending post from this listener, so the runnable
        // does not run once per scroll event.
        handler.removeCallbacks(showRunnable);
        handler.postDelayed(showRunnable, 200);
    }
}
