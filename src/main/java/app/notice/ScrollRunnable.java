/*
 * Scrolls a PushNewsFragment's RecyclerView to a stored position in three steps: through its
 * layout manager, through the RecyclerView itself, and through ViewUtils.postScrollToPosition.
 * Each step reads the fragment's binding again and is skipped when the binding or RecyclerView is
 * null; the first step is also skipped when the layout manager is null. If the binding, or its
 * RecyclerView, is null, running does nothing.
 */
package app.notice;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.NoticeFragmentBinding2;

import app.dimen.ViewUtils;

import com.telrenia.android.localnews.ui.BaseBindingFragment;
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment;

public final class ScrollRunnable implements Runnable {
    public final PushNewsFragment fragment;
    public final int position;

    public ScrollRunnable(PushNewsFragment pushNewsFragment, int position) {
        this.fragment = pushNewsFragment;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseBindingFragment pushNewsFragment = this.fragment;
        // The binding is cast to NoticeFragmentBinding2, so the fragment's binding must be of that
        // type or null.
        NoticeFragmentBinding2 binding = (NoticeFragmentBinding2) pushNewsFragment.binding;
        int position = this.position;
        if (binding != null) {
            RecyclerView recyclerView = binding.recyclerView;
            if (recyclerView != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // A null layout manager skips only this step; the two later calls still run.
                    layoutManager.scrollToPosition(position);
                }
            }
        }
        NoticeFragmentBinding2 binding2 = (NoticeFragmentBinding2) pushNewsFragment.binding;
        if (binding2 != null) {
            RecyclerView recyclerView = binding2.recyclerView;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(position);
            }
        }
        NoticeFragmentBinding2 binding3 = (NoticeFragmentBinding2) pushNewsFragment.binding;
        if (binding3 != null) {
            RecyclerView recyclerView = binding3.recyclerView;
            if (recyclerView != null) {
                // The position is passed on unchecked; for example, 5 goes to all three calls
                // whatever the list's current size.
                ViewUtils.postScrollToPosition(recyclerView, position);
            }
        }
    }
}
