/*
 * Binds R.layout.fragment_push_news. It holds a ViewStub, a RecyclerView and a SwipeRefreshLayout
 * found under the LinearLayout root, so callers get all three from one bind call. inflate is bind
 * preceded by inflating the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FragmentPushNewsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * A ViewStub removes itself from the tree when it is inflated. This field keeps the stub, not
     * the view it becomes, and bind must run before the stub is inflated or this lookup fails.
     */
    @NonNull public final ViewStub empty;
    @NonNull public final RecyclerView list;
    @NonNull public final SwipeRefreshLayout swipeRefresh;

    public FragmentPushNewsBinding(@NonNull LinearLayout rootView, @NonNull ViewStub empty, @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.empty = empty;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPushNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPushNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and added by hand when requested, in which case
        // parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_push_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentPushNewsBinding bind(@NonNull View rootView) {
        int id;
        // Checks empty, list and swipe_refresh in that order; the first one not found ends the
        // block with id pointing at it.
        missingId: {
            id = R.id.empty;
            ViewStub empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) break missingId;
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            // Throws ClassCastException if the root element is not a LinearLayout.
            return new FragmentPushNewsBinding((LinearLayout) rootView, empty, list, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
