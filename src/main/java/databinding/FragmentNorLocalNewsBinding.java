/*
 * Binds R.layout.fragment_nor_local_news. bind finds a RecyclerView and a SwipeRefreshLayout under
 * the ConstraintLayout root, and the binding keeps them as list and refresh. inflate only adds the
 * step that builds the view tree before bind.
 */
package databinding;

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

public final class FragmentNorLocalNewsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final RecyclerView list;
    /**
     * Looked up by R.id.swipe_refresh, not by an ID that matches the field name.
     */
    @NonNull public final SwipeRefreshLayout refresh;

    public FragmentNorLocalNewsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refresh) {
        this.rootView = rootView;
        this.list = list;
        this.refresh = refresh;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNorLocalNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNorLocalNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached and then added by hand, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_nor_local_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentNorLocalNewsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves id at the ID just tried, so the exception names the first missing
        // view. If list is present but swipe_refresh is not, the message names swipe_refresh.
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;
            id = R.id.swipe_refresh;
            SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) break missingId;
            return new FragmentNorLocalNewsBinding((ConstraintLayout) rootView, list, refresh);
        }
        // getResourceName turns the int ID into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
