/*
 * Binds the my_content layout: a cover image, two RecyclerViews, a refresh layout, a nested scroll
 * view and two texts under a LinearLayout root. bind looks each one up by id and throws at the
 * first missing one. The constructor then stores the refresh layout under two field names,
 * refreshLayout and swipeRefresh. Both names point at one SwipeRefreshLayout, so a listener or
 * refreshing state set through either is seen through the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class MyContentBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivCover;
    /**
     * list and recyclerView are two different views, found under the ids list and recycler_view;
     * they are not aliases of each other.
     */
    @NonNull public final RecyclerView list;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final TextView tvContent;
    @NonNull public final TextView tvTime;
    /** The code names the refresh layout also swipeRefresh. */
    @NonNull public final SwipeRefreshLayout swipeRefresh;

    /**
     * There is no swipeRefresh parameter: that field is filled from refreshLayout, so it cannot be
     * bound to a different view.
     */
    public MyContentBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivCover, @NonNull RecyclerView list, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView, @NonNull TextView tvContent, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.list = list;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        // Copies the reference, not the view, so both fields share one object.
        this.swipeRefresh = refreshLayout;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout parameters here; attaching happens below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.my_content, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MyContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_cover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.refresh_layout;
            // Found only under refresh_layout; no separate lookup exists for swipeRefresh.
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missingId;
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            // Casts the root to LinearLayout; another root type throws ClassCastException.
            return new MyContentBinding((LinearLayout) rootView, ivCover, list, recyclerView, refreshLayout, scrollView, tvContent, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
