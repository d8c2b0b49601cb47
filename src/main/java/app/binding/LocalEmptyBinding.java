/*
 * Binds the local_empty layout, rooted at a LinearLayout, to a nested LayoutChangeLocationBinding
 * for its action_change_location child. inflate creates the tree and passes its root to bind. bind
 * finds that child and binds it with LayoutChangeLocationBinding.bind.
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

public final class LocalEmptyBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Holds the binding built from the action_change_location view, not the view itself.
     */
    @NonNull public final LayoutChangeLocationBinding actionChangeLocation;

    public LocalEmptyBinding(@NonNull LinearLayout rootView, @NonNull LayoutChangeLocationBinding actionChangeLocation) {
        this.rootView = rootView;
        this.actionChangeLocation = actionChangeLocation;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned View as the inflated root, while a non-null parent
        // still supplies its layout params; attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.local_empty, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LocalEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_change_location;
            View actionChangeLocation = ViewBindings.findChildViewById(rootView, id);
            if (actionChangeLocation == null) break missingId;
            // Reached only when the child exists; anything LayoutChangeLocationBinding.bind throws
            // is not caught here and reaches the caller of this bind.
            LayoutChangeLocationBinding binding_actionChangeLocation = LayoutChangeLocationBinding.bind(actionChangeLocation);
            return new LocalEmptyBinding((LinearLayout) rootView, binding_actionChangeLocation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
