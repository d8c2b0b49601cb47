/*
 * Wraps the clickable layout, exposing its required AppCompatButton action_button under a
 * LinearLayout root. inflate creates the tree and bind finds the button, so callers get either a
 * binding with the button set or a NullPointerException naming action_button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ClickableBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Only the view reference is held; no click listener is attached by this class.
     */
    @NonNull public final AppCompatButton actionButton;

    public ClickableBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClickableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClickableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false so inflate returns the root; a true flag below then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.clickable, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ClickableBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_button;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;
            // The lookup succeeded, so the only remaining failure is the LinearLayout cast.
            return new ClickableBinding((LinearLayout) rootView, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
