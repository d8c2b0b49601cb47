/*
 * Inflates dialog_update and binds four required children of its ConstraintLayout root: a
 * LinearLayout and three TextViews. inflate attaches by hand after inflating. bind checks each
 * child in field order before constructing the binding and throws with the name of the first one
 * it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class UpdateDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final LinearLayout actionNextTime;
    @NonNull public final TextView actionUpdate;
    @NonNull public final TextView updateItems;
    @NonNull public final TextView versionName;

    public UpdateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionNextTime, @NonNull TextView actionUpdate, @NonNull TextView updateItems, @NonNull TextView versionName) {
        this.rootView = rootView;
        this.actionNextTime = actionNextTime;
        this.actionUpdate = actionUpdate;
        this.updateItems = updateItems;
        this.versionName = versionName;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching through addView rather than the inflater keeps root as the inflated layout's
        // own root for bind to cast; with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_update, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static UpdateDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step records the id before searching. With action_next_time and action_update
        // present but update_items missing, the break leaves id at R.id.update_items and
        // version_name is never checked.
        missingId: {
            id = R.id.action_next_time;
            // The generic result is assigned straight to a LinearLayout, so a view with this id of
            // another type fails with ClassCastException rather than the missing-view error.
            LinearLayout actionNextTime = ViewBindings.findChildViewById(rootView, id);
            if (actionNextTime == null) break missingId;
            id = R.id.action_update;
            TextView actionUpdate = ViewBindings.findChildViewById(rootView, id);
            if (actionUpdate == null) break missingId;
            id = R.id.update_items;
            TextView updateItems = ViewBindings.findChildViewById(rootView, id);
            if (updateItems == null) break missingId;
            id = R.id.version_name;
            TextView versionName = ViewBindings.findChildViewById(rootView, id);
            if (versionName == null) break missingId;
            // The root is cast to ConstraintLayout, which fails if the layout uses another root
            // type.
            return new UpdateDialogBinding((ConstraintLayout) rootView, actionNextTime, actionUpdate, updateItems, versionName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
