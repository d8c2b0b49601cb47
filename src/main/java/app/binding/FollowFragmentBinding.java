package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FollowFragmentBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final TaskEntryBinding taskEntry;

    public FollowFragmentBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull TaskEntryBinding taskEntry) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.taskEntry = taskEntry;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FollowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FollowFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.follow_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FollowFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missingId;
            id = R.id.task_entry;
            View taskEntryView = ViewBindings.findChildViewById(rootView, id);
            if (taskEntryView == null) break missingId;
            TaskEntryBinding taskEntry = TaskEntryBinding.bind(taskEntryView);
            return new FollowFragmentBinding((LinearLayout) rootView, refreshLayout, taskEntry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
