/*
 * Wraps float_layout as a binding whose only field is its ConstraintLayout root. bind performs no
 * ID lookups, so its only failure is a ClassCastException when the root has another type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

public final class FloatLayoutBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    public FloatLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach the root. It joins parent only through the following addView,
        // which requires parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.float_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FloatLayoutBinding bind(@NonNull View rootView) {
        return new FloatLayoutBinding((ConstraintLayout) rootView);
    }
}
