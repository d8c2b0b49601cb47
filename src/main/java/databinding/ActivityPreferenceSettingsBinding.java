/*
 * Gives typed access to the one RecyclerView in R.layout.activity_preference_settings, whose root
 * is a ConstraintLayout. inflate builds the tree and delegates to bind, which either returns both
 * views or throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityPreferenceSettingsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final RecyclerView contentList;

    public ActivityPreferenceSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView contentList) {
        this.rootView = rootView;
        this.contentList = contentList;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreferenceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreferenceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false, because the next line calls
        // addView on it.
        View root = inflater.inflate(R.layout.activity_preference_settings, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityPreferenceSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one view is required, so the missing-id message can only name content_list.
            id = R.id.content_list;
            RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
            if (contentList == null) break missingId;
            // A root of any type other than ConstraintLayout makes this cast throw
            // ClassCastException.
            return new ActivityPreferenceSettingsBinding((ConstraintLayout) rootView, contentList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
