/*
 * Binds the dialog_search_city_no_find layout: a close view, three AppCompatEditText inputs and a
 * submit TextView under a LinearLayout root. inflate builds the tree and hands it to bind, which
 * resolves the five IDs in field order and throws at the first missing one. A returned binding
 * therefore has all three inputs present before any caller reads their text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogSearchCityNoFindBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Held as plain View, so any view class in the layout can carry the action_close ID.
     */
    @NonNull public final View actionClose;
    /**
     * The three inputs must be AppCompatEditText instances at bind time. A view of another class
     * under one of these IDs fails with ClassCastException during bind.
     */
    @NonNull public final AppCompatEditText etAdmin;
    @NonNull public final AppCompatEditText etCity;
    @NonNull public final AppCompatEditText etCode;
    @NonNull public final TextView tvSubmit;

    public DialogSearchCityNoFindBinding(@NonNull LinearLayout rootView, @NonNull View actionClose, @NonNull AppCompatEditText etAdmin, @NonNull AppCompatEditText etCity, @NonNull AppCompatEditText etCode, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.etAdmin = etAdmin;
        this.etCity = etCity;
        this.etCode = etCode;
        this.tvSubmit = tvSubmit;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSearchCityNoFindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSearchCityNoFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for layout parameters only, so root stays the layout root. It
        // is added to parent only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_search_city_no_find, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogSearchCityNoFindBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup under way, so a null result breaks out with the ID to report.
        missingId: {
            id = R.id.action_close;
            View actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.et_admin;
            AppCompatEditText etAdmin = ViewBindings.findChildViewById(rootView, id);
            if (etAdmin == null) break missingId;
            id = R.id.et_city;
            AppCompatEditText etCity = ViewBindings.findChildViewById(rootView, id);
            if (etCity == null) break missingId;
            id = R.id.et_code;
            AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) break missingId;
            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) break missingId;
            // Reached only when all five views exist; the root is cast to LinearLayout.
            return new DialogSearchCityNoFindBinding((LinearLayout) rootView, actionClose, etAdmin, etCity, etCode, tvSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if et_city is missing, action_close and et_admin are found, the third
        // lookup fails, and the message names et_city.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
