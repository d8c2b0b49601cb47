/*
 * Binds a LinearLayout-rooted layout whose descendants include a plain View, a ConstraintLayout, a
 * RecyclerView and a SwipeRefreshLayout. bind finds the four by id in that order and throws a
 * NullPointerException with the name of the first missing id. The constructor then stores the one
 * SwipeRefreshLayout under two field names.
 */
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
    @NonNull public final RecyclerView list;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    /** The code names the refresh layout also refreshLayout. */
    @NonNull public final SwipeRefreshLayout refreshLayout;

    public FragmentCommentListBinding(@NonNull LinearLayout rootView, @NonNull View actionWrite, @NonNull ConstraintLayout clBottom, @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.actionWrite = actionWrite;
        this.clBottom = clBottom;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
        // Both fields hold the same SwipeRefreshLayout instance, so any call through refreshLayout
        // acts on exactly the view found as swipe_refresh; bind looks up no separate id for it.
        this.refreshLayout = swipeRefresh;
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
        // Inflated detached so that the returned view is the layout root; the parent, when given,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_comment_list, parent, false);
        // attachToParent true with a null parent throws here, since addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentCommentListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set first so that the error branch can name the failing lookup. For example, a
            // layout without cl_bottom reports cl_bottom even though action_write was found.
            id = R.id.action_write;
            View actionWrite = ViewBindings.findChildViewById(rootView, id);
            if (actionWrite == null) break missingId;
            id = R.id.cl_bottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) break missingId;
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            // The cast requires a LinearLayout root.
            return new FragmentCommentListBinding((LinearLayout) rootView, actionWrite, clBottom, list, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
