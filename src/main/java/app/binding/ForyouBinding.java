/*
 * Binds the foryou layout. bind requires four children under the LinearLayout root: a FrameLayout
 * container, two separate RecyclerViews and a SwipeRefreshLayout. It returns a binding only when
 * all of them are found. inflate just loads the layout and hands its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ForyouBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final FrameLayout container;
    /**
     * list and recyclerView share a type but come from distinct ids, list and recycler_view. If
     * those ids were swapped in the XML, these fields would swap what they hold with no error.
     */
    @NonNull public final RecyclerView list;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SwipeRefreshLayout refreshLayout;

    public ForyouBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull RecyclerView list, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.container = container;
        this.list = list;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForyouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForyouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.foryou, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ForyouBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run container, list, recycler_view, then refresh_layout. When several are
        // missing, only the first in this order is named, because id keeps the value it had at the
        // break.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missingId;
            // The root cast is left until every child is found, so a missing-view error takes
            // precedence over a wrong root class.
            return new ForyouBinding((LinearLayout) rootView, container, list, recyclerView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
