/*
 * Typed access to the activity_preference layout, whose root is a FrameLayout. inflate builds it
 * and bind wraps it without looking up any child by id, so binding cannot fail on a missing view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

public final class ActivityPreferenceBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    /**
     * Refers to the same object as rootView, since bind passes the root view for both fields.
     */
    @NonNull public final FrameLayout rootLayout;

    public ActivityPreferenceBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @Override @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_preference, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityPreferenceBinding bind(@NonNull View rootView) {
        // A root that is not a FrameLayout throws ClassCastException here rather than the
        // missing-view error the other bindings use.
        return new ActivityPreferenceBinding((FrameLayout) rootView, (FrameLayout) rootView);
    }
}
