/*
 * Gives typed access to the activity_media_detail layout: its LinearLayout root, an image view, a
 * RecyclerView and a SwipeRefreshLayout. The inflate overloads inflate the layout and pass it to
 * bind. bind resolves the three children in a fixed order and throws a NullPointerException naming
 * the first id it cannot find, so a binding returned by bind has all fields filled.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityMediaDetailBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivBack;
    @NonNull public final RecyclerView rvList;
    /**
     * The SwipeRefreshLayout is looked up on its own id, separately from the list, so both
     * references reach the caller directly.
     */
    @NonNull public final SwipeRefreshLayout swipeRefresh;

    public ActivityMediaDetailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvList = rvList;
        this.swipeRefresh = swipeRefresh;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMediaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMediaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout parameters without attaching; attaching happens
        // in the next step only when requested, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_media_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityMediaDetailBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run iv_back, rv_list, swipe_refresh. If the first two exist but swipe_refresh
        // does not, the block ends with id equal to R.id.swipe_refresh.
        missingId: {
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) break missingId;
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) break missingId;
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            // The cast needs the layout's root element to be a LinearLayout.
            return new ActivityMediaDetailBinding((LinearLayout) rootView, ivBack, rvList, swipeRefresh);
        }
        // The numeric id is mapped back to its resource name so the exception reads as the id of
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
