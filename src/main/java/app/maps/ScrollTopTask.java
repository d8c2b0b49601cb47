/*
 * Runnable that scrolls a news list fragment's recycler view to the top on request and, for type
 * 0, also refreshes the list. The fragment is cast by type: 0 expects an EventNewsListFragment,
 * and any other value expects a MediaHomeFragment.
 */
package app.maps;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.ui.BaseBindingFragment;
import com.telrenia.android.localnews.ui.base.NewsListFragment;
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment;
import com.telrenia.android.localnews.ui.news.media.MediaHomeFragment;

import app.binding.ElectionBinding;

public final class ScrollTopTask implements Runnable {

    public final int type;
    public final boolean scrollToTop;
    public final NewsListFragment fragment;

    /**
     * z sets scrollToTop, and i picks the branch taken in run.
     */
    public ScrollTopTask(boolean z, NewsListFragment newsListFragment, int i) {
        this.type = i;
        this.scrollToTop = z;
        this.fragment = newsListFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                boolean z = this.scrollToTop;
                EventNewsListFragment eventNewsListFragment = (EventNewsListFragment) this.fragment;
                // Type 0 always calls refresh and scrolls to position 0 first only when asked. A
                // missing binding or recycler view skips the scroll but not the refresh, and
                // exceptions inside the try are printed, not rethrown.
                try {
                    if (z) {
                        databinding.FragmentNewsListBinding electionBinding = eventNewsListFragment.binding;
                        RecyclerView recyclerView;
                        if (!(electionBinding == null || (recyclerView = electionBinding.recyclerView) == null)) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    eventNewsListFragment.refresh();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Any other type only scrolls, never refreshes, and does nothing when scrollToTop
                // is false.
                BaseBindingFragment baseBindingFragment = (MediaHomeFragment) this.fragment;
                if (this.scrollToTop) {
                    try {
                        ElectionBinding electionBinding2 = (ElectionBinding) baseBindingFragment.binding;
                        RecyclerView recyclerView2;
                        if (!(electionBinding2 == null || (recyclerView2 = electionBinding2.recyclerView) == null)) {
                            recyclerView2.scrollToPosition(0);
                            return;
                        }
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
