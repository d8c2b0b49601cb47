/*
 * Holds direct references to the views of the dialog_upgraded layout, so callers can reach the
 * action view and the two text views without repeated lookups. Both inflate overloads create the
 * layout and hand its root to bind. bind can also wrap a root that was inflated elsewhere. bind
 * finds each required child by ID and builds the holder, and it throws rather than returning a
 * partial holder when any child is absent. Every reference is final and fixed at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogUpgradedBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View actionKnow;
    @NonNull public final TextView updateItems;
    @NonNull public final TextView versionName;

    public DialogUpgradedBinding(@NonNull LinearLayout rootView, @NonNull View actionKnow, @NonNull TextView updateItems, @NonNull TextView versionName) {
        this.rootView = rootView;
        this.actionKnow = actionKnow;
        this.updateItems = updateItems;
        this.versionName = versionName;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpgradedBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root with no container to resolve its layout attributes
        // against, so the caller must attach it with suitable layout params later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpgradedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false lets the inflater build layout
        // params from the parent, and the next line does the attaching; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_upgraded, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogUpgradedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that after a break it still holds the ID that was
            // not found. For example, if update_items is absent, the block exits with id equal to
            // R.id.update_items, and the message carries that resource's name.
            id = R.id.action_know;
            View actionKnow = ViewBindings.findChildViewById(rootView, id);
            if (actionKnow == null) break missingId;
            id = R.id.update_items;
            TextView updateItems = ViewBindings.findChildViewById(rootView, id);
            if (updateItems == null) break missingId;
            id = R.id.version_name;
            TextView versionName = ViewBindings.findChildViewById(rootView, id);
            if (versionName == null) break missingId;
            // The cast throws ClassCastException if the layout root is not a LinearLayout, even
            // when all three children were found.
            return new DialogUpgradedBinding((LinearLayout) rootView, actionKnow, updateItems, versionName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
