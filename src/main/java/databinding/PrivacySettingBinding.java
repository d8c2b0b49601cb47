/*
 * Binds the activity_privacy_setting layout, a LinearLayout root, to two checkboxes and two plain
 * views. Both inflate methods call bind, which resolves the four children in order and fails on
 * the first one missing. Because vAll and vOnly are typed as View, any widget class under those
 * ids is accepted.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class PrivacySettingBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatCheckBox cbAll;
    @NonNull public final AppCompatCheckBox cbOnly;
    @NonNull public final View vAll;
    @NonNull public final View vOnly;

    /**
     * Stores the four children and the root unchanged; the only checking is done in bind.
     */
    public PrivacySettingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox cbAll, @NonNull AppCompatCheckBox cbOnly, @NonNull View vAll, @NonNull View vOnly) {
        this.rootView = rootView;
        this.cbAll = cbAll;
        this.cbOnly = cbOnly;
        this.vAll = vAll;
        this.vOnly = vOnly;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the LinearLayout itself is what gets bound; attaching
        // happens by hand, and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PrivacySettingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so the code after this block reports the exact
        // child that was missing. Example: with cb_all present and cb_only absent, the message
        // names cb_only.
        missingId: {
            id = R.id.cb_all;
            AppCompatCheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
            if (cbAll == null) break missingId;
            id = R.id.cb_only;
            AppCompatCheckBox cbOnly = ViewBindings.findChildViewById(rootView, id);
            if (cbOnly == null) break missingId;
            id = R.id.v_all;
            View vAll = ViewBindings.findChildViewById(rootView, id);
            if (vAll == null) break missingId;
            id = R.id.v_only;
            View vOnly = ViewBindings.findChildViewById(rootView, id);
            if (vOnly == null) break missingId;
            // Reached only after all four lookups succeed, so every field of the new binding holds
            // a found view.
            return new PrivacySettingBinding((LinearLayout) rootView, cbAll, cbOnly, vAll, vOnly);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
