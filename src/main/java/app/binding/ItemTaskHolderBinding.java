package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

public final class ItemTaskHolderBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final View taskItemView;
    @NonNull public final TextView tvAction;
    @NonNull public final TextView tvDesc;
    @NonNull public final TextView tvPoints;

    public ItemTaskHolderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.taskItemView = rootView.findViewById(R.id.task_item_view);
        this.tvAction = rootView.findViewById(R.id.tv_action);
        this.tvDesc = rootView.findViewById(R.id.tv_desc);
        this.tvPoints = rootView.findViewById(R.id.tv_points);
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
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
        return new ItemTaskHolderBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView);
    }
}
