/*
 * Gives typed access to the activity_favor_news layout: its ConstraintLayout root, a LinearLayout,
 * a RecyclerView and a SwipeRefreshLayout. The inflate overloads inflate the layout and pass the
 * result to bind. bind resolves the three children in a fixed order and throws a
 * NullPointerException for the first one it cannot find, so it never returns a binding with a
 * missing view.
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

public final class ActivityFavorNewsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final LinearLayout actionRevoke;
    @NonNull public final RecyclerView rlFavor;
    @NonNull public final SwipeRefreshLayout swipeRefresh;

    public ActivityFavorNewsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionRevoke, @NonNull RecyclerView rlFavor, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.actionRevoke = actionRevoke;
        this.rlFavor = rlFavor;
        this.swipeRefresh = swipeRefresh;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFavorNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFavorNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching while still letting parent supply layout
        // parameters; the manual addView below then attaches only on request and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_favor_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityFavorNewsBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides which id is reported. If action_revoke and rl_favor both exist but
        // swipe_refresh does not, the block is left with id equal to R.id.swipe_refresh.
        missingId: {
            id = R.id.action_revoke;
            LinearLayout actionRevoke = ViewBindings.findChildViewById(rootView, id);
            if (actionRevoke == null) break missingId;
            id = R.id.rl_favor;
            RecyclerView rlFavor = ViewBindings.findChildViewById(rootView, id);
            if (rlFavor == null) break missingId;
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            // The root element of activity_favor_news must be a ConstraintLayout, or this cast
            // throws a ClassCastException.
            return new ActivityFavorNewsBinding((ConstraintLayout) rootView, actionRevoke, rlFavor, swipeRefresh);
        }
        // getResourceName turns the numeric id back into its full resource name, for example
        // package:id/swipe_refresh, so the error message shows a readable id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
