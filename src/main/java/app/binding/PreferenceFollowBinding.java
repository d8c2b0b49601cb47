/*
 * Binds the dialog_preference_follow_guide layout, a ConstraintLayout root with a single required
 * TextView, btn_ok. Callers inflate the tree through inflate or pass an existing one to bind, and
 * read btnOk only from the binding that bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class PreferenceFollowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView btnOk;

    public PreferenceFollowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk) {
        this.rootView = rootView;
        this.btnOk = btnOk;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreferenceFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreferenceFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created unattached, with parent as the source of layout params. When
        // attachToParent is true, the next line adds it and needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_preference_follow_guide, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PreferenceFollowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_ok;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) break missingId;
            return new PreferenceFollowBinding((ConstraintLayout) rootView, btnOk);
        }
        // Reached only when btn_ok is missing; the resource name makes the NullPointerException
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
