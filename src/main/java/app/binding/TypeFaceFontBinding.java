/*
 * Inflates the dialog_type_face_font layout around a ConstraintLayout root and binds its
 * body_outside view and a TypeFaceFontView. bind requires those two children and throws if either
 * is missing. The font gear view is resolved separately in the constructor and is not part of that
 * check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.telrenia.android.localnews.widget.TypeFaceFontView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class TypeFaceFontBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final View bodyOutside;
    @NonNull public final TypeFaceFontView typeFaceView;
    @NonNull public final View fontGearView;

    public TypeFaceFontBinding(@NonNull ConstraintLayout rootView, @NonNull View bodyOutside, @NonNull TypeFaceFontView typeFaceView) {
        this.rootView = rootView;
        this.bodyOutside = bodyOutside;
        this.typeFaceView = typeFaceView;
        // This is looked up with findViewById on the root rather than in bind, so a layout without
        // font_gear_view still binds, and this field then holds null.
        this.fontGearView = rootView.findViewById(R.id.font_gear_view);
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TypeFaceFontBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TypeFaceFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_type_face_font, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TypeFaceFontBinding bind(@NonNull View rootView) {
        int id;
        // If body_outside is absent, the block exits with id still at R.id.body_outside, so
        // type_face_view is never searched and the message names body_outside.
        missingId: {
            id = R.id.body_outside;
            View bodyOutside = ViewBindings.findChildViewById(rootView, id);
            if (bodyOutside == null) break missingId;
            id = R.id.type_face_view;
            TypeFaceFontView typeFaceView = ViewBindings.findChildViewById(rootView, id);
            if (typeFaceView == null) break missingId;
            // The cast requires the layout root to be a ConstraintLayout.
            return new TypeFaceFontBinding((ConstraintLayout) rootView, bodyOutside, typeFaceView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
