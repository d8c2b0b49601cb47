/*
 * Gives typed access to the bottom_bar layout's one required child, held as a plain View under a
 * LinearLayout root. inflate builds the tree and bind finds that child by id, throwing
 * NullPointerException with its resource name when absent.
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

public final class BottomBarBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Found by R.id.bottom_bar below the root, so it is a child view, not rootView itself.
     */
    @NonNull public final View bottomBar;

    public BottomBarBinding(@NonNull LinearLayout rootView, @NonNull View bottomBar) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives this layout's root rather than parent.
        View root = inflater.inflate(R.layout.bottom_bar, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BottomBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_bar;
            View bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) break missingId;
            // Typed as View, so any view class with this id passes the lookup.
            return new BottomBarBinding((LinearLayout) rootView, bottomBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
