/*
 * Binds the other_auto_start_guide layout, a LinearLayout root holding a button and a description
 * text view, to public fields. Both inflate methods hand the new view to bind, which looks up the
 * two children in order and builds the binding only when both exist. Otherwise it throws, and the
 * message names the first id it did not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class OtherAutoStartGuideBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatButton btnGot;
    @NonNull public final TextView desc;

    public OtherAutoStartGuideBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnGot, @NonNull TextView desc) {
        this.rootView = rootView;
        this.btnGot = btnGot;
        this.desc = desc;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    @NonNull
    public static OtherAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtherAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards keeps the return value as the inflated
        // root rather than the parent.
        View root = inflater.inflate(R.layout.other_auto_start_guide, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static OtherAutoStartGuideBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup skip straight to the error path, with id still
        // holding the id that failed.
        missingId: {
            id = R.id.btn_got;
            AppCompatButton btnGot = ViewBindings.findChildViewById(rootView, id);
            if (btnGot == null) break missingId;
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) break missingId;
            // The cast throws ClassCastException if the given root is not a LinearLayout.
            return new OtherAutoStartGuideBinding((LinearLayout) rootView, btnGot, desc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
