/*
 * Gives typed access to the layout_common_search_empty layout: a ConstraintLayout with an
 * action_submit text view, an et_key EditText, an ic_close image, a layout_clean LinearLayout and
 * a view_line view. Both inflate methods end in bind. bind looks up the five children by id in a
 * fixed order and returns a holder only when all are found, so callers can use every field without
 * null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class LayoutCommonSearchEmptyBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView actionSubmit;
    @NonNull public final EditText etKey;
    @NonNull public final AppCompatImageView icClose;
    @NonNull public final LinearLayout layoutClean;
    @NonNull public final View viewLine;

    public LayoutCommonSearchEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionSubmit, @NonNull EditText etKey, @NonNull AppCompatImageView icClose, @NonNull LinearLayout layoutClean, @NonNull View viewLine) {
        this.rootView = rootView;
        this.actionSubmit = actionSubmit;
        this.etKey = etKey;
        this.icClose = icClose;
        this.layoutClean = layoutClean;
        this.viewLine = viewLine;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommonSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonSearchEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params while attaching is deferred, so bind gets the
        // ConstraintLayout root. Passing attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_common_search_empty, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutCommonSearchEmptyBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go action_submit, et_key, ic_close, layout_clean, view_line, and id is set
        // before each. So if et_key and view_line are both missing, the message names et_key.
        missingId: {
            id = R.id.action_submit;
            TextView actionSubmit = ViewBindings.findChildViewById(rootView, id);
            if (actionSubmit == null) break missingId;
            id = R.id.et_key;
            EditText etKey = ViewBindings.findChildViewById(rootView, id);
            if (etKey == null) break missingId;
            id = R.id.ic_close;
            AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
            if (icClose == null) break missingId;
            id = R.id.layout_clean;
            LinearLayout layoutClean = ViewBindings.findChildViewById(rootView, id);
            if (layoutClean == null) break missingId;
            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) break missingId;
            // The cast assumes the layout root is a ConstraintLayout; a different root type throws
            // ClassCastException here.
            return new LayoutCommonSearchEmptyBinding((ConstraintLayout) rootView, actionSubmit, etKey, icClose, layoutClean, viewLine);
        }
        // getResourceName expands the failing numeric id into its full resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
