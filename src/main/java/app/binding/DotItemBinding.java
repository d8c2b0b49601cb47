/*
 * Gives typed access to the single dot view inside the dot_item layout and to its LinearLayout
 * root. Inflation goes through bind, which resolves the dot by ID and throws with the resource
 * name when it is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DotItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View dot;

    public DotItemBinding(@NonNull LinearLayout rootView, @NonNull View dot) {
        this.rootView = rootView;
        this.dot = dot;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DotItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the result stays detached, and its root layout attributes have no
        // container to be resolved against until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dot_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DotItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // dot is typed as a plain View, so callers get only View methods on it unless they
            // cast.
            id = R.id.dot;
            View dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) break missingId;
            // The root is cast, not checked, so a root of another type fails here with
            // ClassCastException.
            return new DotItemBinding((LinearLayout) rootView, dot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
