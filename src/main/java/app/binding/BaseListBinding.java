/*
 * Binds the base_list layout: a SwipeRefreshLayout and a RecyclerView under a LinearLayout root.
 * inflate builds the tree, then bind resolves refresh_layout before list, returning both as typed
 * fields or throwing NullPointerException for the first id it cannot find.
 */
package app.binding;

import androidx.recyclerview.widget.RecyclerView;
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

public final class BaseListBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Found by R.id.refresh_layout anywhere below the root, so it may be the list's parent or a
     * sibling; bind does not check which.
     */
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final RecyclerView list;

    public BaseListBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.list = list;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view as the inflated root; with attach true inflate
        // would return parent and the cast in bind would act on the wrong view.
        View root = inflater.inflate(R.layout.base_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BaseListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missingId;
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;
            // Both lookups succeeded here, so both fields are non-null.
            return new BaseListBinding((LinearLayout) rootView, refreshLayout, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
