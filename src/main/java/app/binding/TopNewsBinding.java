/*
 * Binds the top news layout: a ConstraintLayout root holding a content area, the hot-key section
 * with its title and more label, two NestedScrollView fields, a RecyclerView, a SwipeRefreshLayout
 * and two tip/more text views. inflate builds the tree from R.layout.fragment_top_news and passes
 * it to bind. bind checks eleven required children in a fixed order and throws on the first
 * missing one. The constructor then also resolves a twelfth view, container, by its own lookup,
 * outside bind's checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class TopNewsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout clContentLayout;
    @NonNull public final FrameLayout flyHotKey;
    @NonNull public final TextView hotMore;
    @NonNull public final TextView hotTitle;
    @NonNull public final LinearLayout llHotKey;
    /**
     * nestedScrollView and scrollView are separate fields bound to the ids nested_scroll_view and
     * scroll_view; bind requires both.
     */
    @NonNull public final NestedScrollView nestedScrollView;
    @NonNull public final RecyclerView rvHotNews;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final AppCompatTextView tvAddWidgetTip;
    @NonNull public final AppCompatTextView tvMore;
    /**
     * container is not a constructor parameter and bind does not look it up; the constructor fills
     * it.
     */
    @NonNull public final FrameLayout container;

    /**
     * Takes twelve views, the root and eleven children; container is found afterwards from the
     * root.
     */
    public TopNewsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContentLayout, @NonNull FrameLayout flyHotKey, @NonNull TextView hotMore, @NonNull TextView hotTitle, @NonNull LinearLayout llHotKey, @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvHotNews, @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatTextView tvAddWidgetTip, @NonNull AppCompatTextView tvMore) {
        this.rootView = rootView;
        this.clContentLayout = clContentLayout;
        this.flyHotKey = flyHotKey;
        this.hotMore = hotMore;
        this.hotTitle = hotTitle;
        this.llHotKey = llHotKey;
        this.nestedScrollView = nestedScrollView;
        this.rvHotNews = rvHotNews;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.tvAddWidgetTip = tvAddWidgetTip;
        this.tvMore = tvMore;
        // findViewById searches the root's tree for R.id.container; its result is stored without a
        // check, and bind passes or fails on the other eleven views alone.
        this.container = rootView.findViewById(R.id.container);
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the root is attached by addView on request,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_top_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TopNewsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each of the eleven lookups so a break reports the first absent view;
        // e.g. if rv_hot_news is missing, the six earlier checks pass and id = R.id.rv_hot_news,
        // skipping scroll_view through tv_more.
        missingId: {
            id = R.id.cl_content_layout;
            ConstraintLayout clContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (clContentLayout == null) break missingId;
            id = R.id.fly_hot_key;
            FrameLayout flyHotKey = ViewBindings.findChildViewById(rootView, id);
            if (flyHotKey == null) break missingId;
            id = R.id.hot_more;
            TextView hotMore = ViewBindings.findChildViewById(rootView, id);
            if (hotMore == null) break missingId;
            id = R.id.hot_title;
            TextView hotTitle = ViewBindings.findChildViewById(rootView, id);
            if (hotTitle == null) break missingId;
            id = R.id.ll_hot_key;
            LinearLayout llHotKey = ViewBindings.findChildViewById(rootView, id);
            if (llHotKey == null) break missingId;
            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) break missingId;
            id = R.id.rv_hot_news;
            RecyclerView rvHotNews = ViewBindings.findChildViewById(rootView, id);
            if (rvHotNews == null) break missingId;
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            id = R.id.tv_add_widget_tip;
            AppCompatTextView tvAddWidgetTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAddWidgetTip == null) break missingId;
            id = R.id.tv_more;
            AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) break missingId;
            // Reached only when all eleven children exist; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new TopNewsBinding((ConstraintLayout) rootView, clContentLayout, flyHotKey, hotMore, hotTitle, llHotKey, nestedScrollView, rvHotNews, scrollView, swipeRefresh, tvAddWidgetTip, tvMore);
        }
        // Converts the failing id to a package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
