/*
 * Binds the activity_election layout by its root alone: inflate creates the view tree, and bind
 * wraps its ConstraintLayout root without looking up any child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

public final class ActivityElectionBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    public ActivityElectionBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityElectionBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form neither attaches the root nor gives it layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityElectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so that bind gets back the layout's root, not the parent.
        View root = inflater.inflate(R.layout.activity_election, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityElectionBinding bind(@NonNull View rootView) {
        // A root of any type other than ConstraintLayout throws ClassCastException here.
        return new ActivityElectionBinding((ConstraintLayout) rootView);
    }
}
