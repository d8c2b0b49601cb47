/*
 * Binds the dialog_new_guide_location layout: a ConstraintLayout root with a location message and
 * two text actions, tvNo and tvOk. inflate creates the tree, and bind finds the three children by
 * id, throwing a NullPointerException with the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class NewGuideLocationBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, unlike the LinearLayout roots of the media bindings; bind casts
     * the root to this type.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatTextView tvLocationInfo;
    @NonNull public final AppCompatTextView tvNo;
    @NonNull public final AppCompatTextView tvOk;

    public NewGuideLocationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvLocationInfo, @NonNull AppCompatTextView tvNo, @NonNull AppCompatTextView tvOk) {
        this.rootView = rootView;
        this.tvLocationInfo = tvLocationInfo;
        this.tvNo = tvNo;
        this.tvOk = tvOk;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewGuideLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewGuideLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource is dialog_new_guide_location, not a name derived from the class. The
        // parent only shapes layout parameters, and attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_new_guide_location, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NewGuideLocationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_location_info;
            AppCompatTextView tvLocationInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationInfo == null) break missingId;
            id = R.id.tv_no;
            // Checked after tv_location_info and before tv_ok, so the error names whichever of the
            // three is first absent in that order.
            AppCompatTextView tvNo = ViewBindings.findChildViewById(rootView, id);
            if (tvNo == null) break missingId;
            id = R.id.tv_ok;
            AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) break missingId;
            // Casts the root to ConstraintLayout; another root type throws ClassCastException.
            return new NewGuideLocationBinding((ConstraintLayout) rootView, tvLocationInfo, tvNo, tvOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
