/*
 * Binds the loading layout's views. Each inflate overload inflates R.layout.dialog_loading and
 * hands the root to bind. bind then looks up the tip text view and builds the binding, or throws
 * when that view is absent.
 */
package commonbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class LayoutUpdateLoadingBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView tip;

    public LayoutUpdateLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tip) {
        this.rootView = rootView;
        this.tip = tip;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUpdateLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUpdateLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false, so the parent only lends layout params. The
        // addView below attaches the root, and that needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutUpdateLoadingBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a missing view break out to the single throw below.
        missingId: {
            id = R.id.tip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) break missingId;
            // The cast means the layout's root must be a ConstraintLayout.
            return new LayoutUpdateLoadingBinding((ConstraintLayout) rootView, tip);
        }
        // Reached only through the break; the message names the absent id by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
