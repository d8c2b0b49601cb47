/*
 * Binds the notice_list layout. Its LinearLayout root holds an empty-state View, a ViewStub, a
 * RecyclerView, a SwipeRefreshLayout and an update TextView. inflate creates the hierarchy and
 * passes the root to bind. bind resolves the five children in a fixed order and throws a
 * NullPointerException naming the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class NoticeListBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View empty;
    @NonNull public final ViewStub emptyViewStub;
    @NonNull public final RecyclerView list;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final TextView tvUpdate;

    /**
     * empty and emptyViewStub are separate views; both must be present for bind to succeed.
     */
    public NoticeListBinding(@NonNull LinearLayout rootView, @NonNull View empty, @NonNull ViewStub emptyViewStub, @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvUpdate) {
        this.rootView = rootView;
        this.empty = empty;
        this.emptyViewStub = emptyViewStub;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
        this.tvUpdate = tvUpdate;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the inflated root rather than the parent, so bind gets the layout's own
        // root.
        View root = inflater.inflate(R.layout.notice_list, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NoticeListBinding bind(@NonNull View rootView) {
        int id;
        // id holds the view being searched; e.g. if empty, empty_view_stub and list resolve but
        // swipe_refresh does not, the message names swipe_refresh and tv_update is never checked.
        missingId: {
            id = R.id.empty;
            View empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) break missingId;
            id = R.id.empty_view_stub;
            // bind requires the stub to still be in the hierarchy; an inflated ViewStub removes
            // itself from its parent, so binding such a root afterwards would throw here.
            ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewStub == null) break missingId;
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            id = R.id.tv_update;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) break missingId;
            // The cast requires the root to be a LinearLayout; another root type throws
            // ClassCastException.
            return new NoticeListBinding((LinearLayout) rootView, empty, emptyViewStub, list, swipeRefresh, tvUpdate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
