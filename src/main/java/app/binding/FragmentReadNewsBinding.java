/*
 * Binds the fragment_read_news layout. bind requires swipe_refresh, rl_read and edit_bar below the
 * LinearLayout root. It builds the binding only once all three are found; otherwise it throws with
 * the name of the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FragmentReadNewsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Held as a plain View, so edit_bar may be any view class; nothing here checks its type beyond
     * View.
     */
    @NonNull public final View editBar;
    @NonNull public final RecyclerView rlRead;
    @NonNull public final SwipeRefreshLayout swipeRefresh;

    public FragmentReadNewsBinding(@NonNull LinearLayout rootView, @NonNull View editBar, @NonNull RecyclerView rlRead, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.editBar = editBar;
        this.rlRead = rlRead;
        this.swipeRefresh = swipeRefresh;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReadNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReadNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_read_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentReadNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run swipe_refresh, rl_read, edit_bar, while the constructor takes them in
            // reverse. After a break, id holds the first absent one. For example, it is
            // R.id.rl_read when the list is missing but the refresh layout exists.
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            id = R.id.rl_read;
            RecyclerView rlRead = ViewBindings.findChildViewById(rootView, id);
            if (rlRead == null) break missingId;
            id = R.id.edit_bar;
            View editBar = ViewBindings.findChildViewById(rootView, id);
            if (editBar == null) break missingId;
            // The root is cast only after all three lookups succeed, so a wrong root class shows
            // up as a ClassCastException here and not as a missing id.
            return new FragmentReadNewsBinding((LinearLayout) rootView, editBar, rlRead, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
