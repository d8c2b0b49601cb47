/*
 * Binds dialog_favor_news_menu, a ConstraintLayout root with three ConstraintLayout children at
 * menu_delete, menu_share and rate_layout. inflate builds the tree, and bind looks up the three
 * children in that order and keeps them so callers can reach each one directly. The first missing
 * ID ends the lookup with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FavorNewsMenuBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * All three children and the root share the ConstraintLayout type, so only the IDs tell them
     * apart.
     */
    @NonNull public final ConstraintLayout menuDelete;
    @NonNull public final ConstraintLayout menuShare;
    @NonNull public final ConstraintLayout rateLayout;

    public FavorNewsMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout menuDelete, @NonNull ConstraintLayout menuShare, @NonNull ConstraintLayout rateLayout) {
        this.rootView = rootView;
        this.menuDelete = menuDelete;
        this.menuShare = menuShare;
        this.rateLayout = rateLayout;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FavorNewsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FavorNewsMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only lends layout params. If attachToParent is true and
        // parent is null, addView throws.
        View root = inflater.inflate(R.layout.dialog_favor_news_menu, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FavorNewsMenuBinding bind(@NonNull View rootView) {
        // If menu_share is missing, id is R.id.menu_share at the break, and rate_layout is never
        // looked up.
        int id;
        missingId: {
            id = R.id.menu_delete;
            ConstraintLayout menuDelete = ViewBindings.findChildViewById(rootView, id);
            if (menuDelete == null) break missingId;
            id = R.id.menu_share;
            ConstraintLayout menuShare = ViewBindings.findChildViewById(rootView, id);
            if (menuShare == null) break missingId;
            id = R.id.rate_layout;
            ConstraintLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
            if (rateLayout == null) break missingId;
            return new FavorNewsMenuBinding((ConstraintLayout) rootView, menuDelete, menuShare, rateLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
