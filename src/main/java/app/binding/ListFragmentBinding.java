/*
 * Binds the list_fragment layout, rooted at a FrameLayout, to its recyclerView and swipe-refresh
 * children. inflate builds the tree and passes its root to bind, which requires both children. The
 * constructor then stores the one SwipeRefreshLayout in three fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ListFragmentBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    /** The code names the refresh layout also refreshLayout and swipeRefreshLayout. */
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final SwipeRefreshLayout swipeRefreshLayout;

    public ListFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        // refreshLayout and swipeRefreshLayout hold the very same object as swipeRefresh, so state
        // set through any one of the three is seen through the others.
        this.refreshLayout = swipeRefresh;
        this.swipeRefreshLayout = swipeRefresh;
    }

    @Override @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned View as the inflated root rather than the parent, while
        // a non-null parent still supplies its layout params.
        View root = inflater.inflate(R.layout.list_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ListFragmentBinding bind(@NonNull View rootView) {
        int id;
        // recycler_view is looked up first, so if both children are missing the exception names
        // recycler_view.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            return new ListFragmentBinding((FrameLayout) rootView, recyclerView, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
