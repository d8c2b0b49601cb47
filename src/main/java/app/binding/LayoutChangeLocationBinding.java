/*
 * Gives typed access to the layout_change_location layout, a ConstraintLayout with a change_name
 * text view and an icon_location image view. The root field and the constructor are private, so
 * instances come only from inflate or bind, and callers reach the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class LayoutChangeLocationBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final TextView changeName;
    @NonNull public final AppCompatImageView iconLocation;

    private LayoutChangeLocationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView changeName, @NonNull AppCompatImageView iconLocation) {
        this.rootView = rootView;
        this.changeName = changeName;
        this.iconLocation = iconLocation;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChangeLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChangeLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but not attaching keeps the returned view the ConstraintLayout
        // root that bind casts. A true attachToParent then adds it and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_change_location, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutChangeLocationBinding bind(@NonNull View rootView) {
        int id;
        // change_name is checked before icon_location, so after a break id names whichever of the
        // two is found missing first.
        missingId: {
            id = R.id.change_name;
            TextView changeName = ViewBindings.findChildViewById(rootView, id);
            if (changeName == null) break missingId;
            id = R.id.icon_location;
            AppCompatImageView iconLocation = ViewBindings.findChildViewById(rootView, id);
            if (iconLocation == null) break missingId;
            // The cast fails with a ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new LayoutChangeLocationBinding((ConstraintLayout) rootView, changeName, iconLocation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
