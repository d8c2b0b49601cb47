/*
 * Builds a typed holder for the activity_hot_news layout with a RecyclerView and a
 * SwipeRefreshLayout. The inflate overloads inflate that layout and pass the root to bind. bind
 * requires both children and throws with the missing ID's name if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class NewsListBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final RecyclerView rvHotNews;
    @NonNull public final SwipeRefreshLayout swipeRefresh;

    public NewsListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvHotNews, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.rvHotNews = rvHotNews;
        this.swipeRefresh = swipeRefresh;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, or parent.addView throws a
     * NullPointerException.
     */
    @NonNull
    public static NewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that the inflater returns the inflated root rather than the parent;
        // attaching is done by hand on the next line.
        View root = inflater.inflate(R.layout.activity_hot_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NewsListBinding bind(@NonNull View rootView) {
        int id;
        // rv_hot_news is checked before swipe_refresh, so if both are absent only rv_hot_news is
        // named.
        missingId: {
            id = R.id.rv_hot_news;
            RecyclerView rvHotNews = ViewBindings.findChildViewById(rootView, id);
            if (rvHotNews == null) break missingId;
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            // Casts the root to ConstraintLayout, which throws ClassCastException for any other
            // root type.
            return new NewsListBinding((ConstraintLayout) rootView, rvHotNews, swipeRefresh);
        }
        // The name comes from the ID left in id at the break, in package:id/entry form, such as
        // one ending in id/swipe_refresh.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
