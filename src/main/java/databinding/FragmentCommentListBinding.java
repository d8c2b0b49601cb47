package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FragmentCommentListBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View actionWrite;
    @NonNull public final ConstraintLayout clBottom;
    @NonNull public final RecyclerView commentListView;
    @NonNull public final RecyclerView list;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final SwipeRefreshLayout swipeRefresh;

    public FragmentCommentListBinding(@NonNull LinearLayout rootView, @NonNull View actionWrite, @NonNull ConstraintLayout clBottom, @NonNull RecyclerView commentListView, @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refreshLayout, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.actionWrite = actionWrite;
        this.clBottom = clBottom;
        this.commentListView = commentListView;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.swipeRefresh = swipeRefresh;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_comment_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentCommentListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_write;
            View actionWrite = ViewBindings.findChildViewById(rootView, id);
            if (actionWrite == null) break missingId;
            id = R.id.cl_bottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) break missingId;
            id = R.id.comment_list_view;
            RecyclerView commentListView = ViewBindings.findChildViewById(rootView, id);
            if (commentListView == null) break missingId;
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missingId;
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            return new FragmentCommentListBinding((LinearLayout) rootView, actionWrite, clBottom, commentListView, list, refreshLayout, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
