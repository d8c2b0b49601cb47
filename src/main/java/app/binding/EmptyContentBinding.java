/*
 * Binds the empty_content layout: a ConstraintLayout root that must contain one AppCompatImageView
 * with ID empty_icon. inflate creates the tree and hands it to bind, which finds the icon and
 * fails fast if it is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class EmptyContentBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView emptyIcon;

    public EmptyContentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView emptyIcon) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // adding it. The separate addView needs a non-null parent.
        View root = inflater.inflate(R.layout.empty_content, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static EmptyContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_icon;
            AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) break missingId;
            return new EmptyContentBinding((ConstraintLayout) rootView, emptyIcon);
        }
        // Reached only when the icon lookup broke out of the block. The resource name of that ID
        // is put in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
