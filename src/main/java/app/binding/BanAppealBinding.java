/*
 * Exposes the editable text field of the ban_appeal layout through a typed holder. inflate builds
 * the tree and bind looks up et_appeal below the LinearLayout root; if it is absent, bind throws
 * NullPointerException carrying that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class BanAppealBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Found by R.id.et_appeal; a view with that id that is not an AppCompatEditText fails with
     * ClassCastException in bind.
     */
    @NonNull public final AppCompatEditText etAppeal;

    public BanAppealBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etAppeal) {
        this.rootView = rootView;
        this.etAppeal = etAppeal;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BanAppealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BanAppealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false so inflate returns the layout root, which bind needs, instead of parent.
        View root = inflater.inflate(R.layout.ban_appeal, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BanAppealBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et_appeal;
            AppCompatEditText etAppeal = ViewBindings.findChildViewById(rootView, id);
            if (etAppeal == null) break missingId;
            return new BanAppealBinding((LinearLayout) rootView, etAppeal);
        }
        // Only reached when et_appeal was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
