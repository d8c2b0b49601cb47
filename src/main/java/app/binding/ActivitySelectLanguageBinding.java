/*
 * Binds the activity_language_select layout, exposing a radio group and three radio buttons as
 * final fields. inflate builds the view tree and passes its root to bind, which needs every child
 * present before it constructs the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivitySelectLanguageBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final RadioGroup radioGroup;
    @NonNull public final RadioButton rbEn;
    @NonNull public final RadioButton rbEs;
    @NonNull public final RadioButton rbFr;

    public ActivitySelectLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull RadioGroup radioGroup, @NonNull RadioButton rbEn, @NonNull RadioButton rbEs, @NonNull RadioButton rbFr) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.rbEn = rbEn;
        this.rbEs = rbEs;
        this.rbFr = rbFr;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the caller in control of when the root joins a
        // hierarchy, while a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_language_select, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivitySelectLanguageBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order radio_group, rb_en, rb_es, rb_fr, and the first null result
        // ends the block. So a layout missing both rb_es and rb_fr reports only rb_es.
        missingId: {
            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) break missingId;
            id = R.id.rb_en;
            RadioButton rbEn = ViewBindings.findChildViewById(rootView, id);
            if (rbEn == null) break missingId;
            id = R.id.rb_es;
            RadioButton rbEs = ViewBindings.findChildViewById(rootView, id);
            if (rbEs == null) break missingId;
            id = R.id.rb_fr;
            RadioButton rbFr = ViewBindings.findChildViewById(rootView, id);
            if (rbFr == null) break missingId;
            // The root itself is not looked up but cast to ConstraintLayout, which fails with
            // ClassCastException if the layout's top element is another type.
            return new ActivitySelectLanguageBinding((ConstraintLayout) rootView, radioGroup, rbEn, rbEs, rbFr);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as an unchecked NullPointerException, so callers need no try
        // block, but binding a layout without these ids crashes at once.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
