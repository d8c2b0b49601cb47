/*
 * Gives typed access to the follow-event popup. inflate loads the pop_follow_event layout and
 * passes its root to bind. bind finds the required cl_content child and casts the root to the
 * card, so callers keep both views in final fields instead of looking them up again.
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
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.R;

public final class FollowEventPopupBinding implements ViewBinding {
    @NonNull public final MaterialCardView rootView;
    @NonNull public final ConstraintLayout clContent;

    /** In the order the follow-event popup builds it: its content, then the card that is its root. */
    public FollowEventPopupBinding(@NonNull ConstraintLayout clContent, @NonNull MaterialCardView rootView) {
        this.rootView = rootView;
        this.clContent = clContent;
    }

    @Override @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FollowEventPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FollowEventPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed while attachToRoot stays false, so the root's layout attributes are
        // resolved against that parent without adding it. The next line does the attaching, so
        // attachToParent true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.pop_follow_event, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FollowEventPopupBinding bind(@NonNull View rootView) {
        int id = R.id.cl_content;
        ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
        // A missing cl_content stops the bind with a NullPointerException rather than leaving a
        // null field. Its message carries the full resource name, for example one ending in
        // id/cl_content.
        if (clContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast runs only after the child check, so a root that is not a MaterialCardView fails
        // here with a ClassCastException.
        return new FollowEventPopupBinding(clContent, (MaterialCardView) rootView);
    }
}
