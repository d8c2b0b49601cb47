/*
 * Binds R.layout.fragment_topic_news. bind looks up four required views under the LinearLayout
 * root: a plain View, two RecyclerViews and a SwipeRefreshLayout. It stores them with the root
 * after inflate has built the tree, and any missing view stops construction with an exception that
 * names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FragmentTopicNewsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as a plain View, so callers must cast it to use anything beyond View methods.
     */
    @NonNull public final View contentView;
    /**
     * Found by R.id.list_tag; it is a separate RecyclerView from rvTopicNews, which is found by
     * R.id.rv_topic_news.
     */
    @NonNull public final RecyclerView listTag;
    @NonNull public final RecyclerView rvTopicNews;
    @NonNull public final SwipeRefreshLayout swipeRefresh;

    public FragmentTopicNewsBinding(@NonNull LinearLayout rootView, @NonNull View contentView, @NonNull RecyclerView listTag, @NonNull RecyclerView rvTopicNews, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.listTag = listTag;
        this.rvTopicNews = rvTopicNews;
        this.swipeRefresh = swipeRefresh;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopicNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and added to parent afterwards only when asked, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_topic_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentTopicNewsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go content_view, list_tag, rv_topic_news, swipe_refresh, with id tracking the
        // current one. If only rv_topic_news is missing, the exception names rv_topic_news and
        // swipe_refresh is never searched.
        missingId: {
            id = R.id.content_view;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) break missingId;
            id = R.id.list_tag;
            RecyclerView listTag = ViewBindings.findChildViewById(rootView, id);
            if (listTag == null) break missingId;
            id = R.id.rv_topic_news;
            RecyclerView rvTopicNews = ViewBindings.findChildViewById(rootView, id);
            if (rvTopicNews == null) break missingId;
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            // The root is cast to LinearLayout; a different root type throws ClassCastException.
            return new FragmentTopicNewsBinding((LinearLayout) rootView, contentView, listTag, rvTopicNews, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
