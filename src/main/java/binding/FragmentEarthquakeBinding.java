/*
 * Typed access to the fragment_earthquake layout. bind finds the list RecyclerView and the
 * swipe_refresh SwipeRefreshLayout under a ConstraintLayout root, checking list first. It throws a
 * NullPointerException naming whichever is missing first. inflate builds the tree and defers to
 * bind.
 */
package binding;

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

public final class FragmentEarthquakeBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * Bound by the id list; the field and the id share the name.
     */
    @NonNull public final RecyclerView list;
    @NonNull public final SwipeRefreshLayout swipeRefresh;

    public FragmentEarthquakeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEarthquakeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEarthquakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root gets the parent's layout params but joins it only when attachToParent is true,
        // and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_earthquake, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentEarthquakeBinding bind(@NonNull View rootView) {
        int id;
        // When both children are missing, the error names list, because it is looked up before
        // swipe_refresh.
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            // The cast requires the layout's top view to be a ConstraintLayout.
            return new FragmentEarthquakeBinding((ConstraintLayout) rootView, list, swipeRefresh);
        }
        // id still holds the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
