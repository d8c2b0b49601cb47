/*
 * Holds direct references to the views of the safety_top layout so callers can reach them without
 * repeated ID lookups. inflate creates the view tree and passes its root to bind. bind finds four
 * required children by ID and builds the holder around the root ConstraintLayout only if every one
 * is present, so a returned binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class SafetyTopBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView actionClose;
    @NonNull public final ConstraintLayout clStart;
    @NonNull public final TextView tvCity;
    @NonNull public final TextView tvCityName;

    public SafetyTopBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView actionClose, @NonNull ConstraintLayout clStart, @NonNull TextView tvCity, @NonNull TextView tvCityName) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.clStart = clStart;
        this.tvCity = tvCity;
        this.tvCityName = tvCityName;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SafetyTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SafetyTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout params, and it
        // returns the layout's own root rather than the parent, which bind needs. The view is then
        // added by hand only when asked, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.safety_top, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SafetyTopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is assigned before its lookup so that a break leaves id holding the one not
            // found. With both action_close and tv_city absent, the message names action_close,
            // the earlier check.
            id = R.id.action_close;
            AppCompatImageView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.cl_start;
            ConstraintLayout clStart = ViewBindings.findChildViewById(rootView, id);
            if (clStart == null) break missingId;
            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) break missingId;
            id = R.id.tv_city_name;
            TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
            if (tvCityName == null) break missingId;
            // The cast assumes rootView is the layout root; a view that is not a ConstraintLayout
            // throws ClassCastException here.
            return new SafetyTopBinding((ConstraintLayout) rootView, actionClose, clStart, tvCity, tvCityName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
