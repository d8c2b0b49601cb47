/*
 * Wraps the item_task_holder layout, whose root is itself a TaskItemView. There are no children to
 * look up, so bind only casts the root and stores it twice, as rootView and as taskItemView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.widget.TaskItemView;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

public final class ItemTaskHolderBinding implements ViewBinding {
    @NonNull public final TaskItemView rootView;
    @NonNull public final TaskItemView taskItemView;

    public ItemTaskHolderBinding(@NonNull TaskItemView rootView, @NonNull TaskItemView taskItemView) {
        this.rootView = rootView;
        this.taskItemView = taskItemView;
    }

    @Override @NonNull
    public TaskItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTaskHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTaskHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_task_holder, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemTaskHolderBinding bind(@NonNull View rootView) {
        // Both fields receive the same cast view, so they always refer to one object. A root that
        // is not a TaskItemView fails with a ClassCastException instead of a missing-view error.
        return new ItemTaskHolderBinding((TaskItemView) rootView, (TaskItemView) rootView);
    }
}
