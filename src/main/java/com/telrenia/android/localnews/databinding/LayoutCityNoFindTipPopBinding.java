/*
 * Holds the views of the layout_city_no_find_tip_pop layout: a close action, a content container
 * and a tip text under a LinearLayout root. The inflate methods inflate the layout and hand its
 * root to bind, which finds all three children or throws naming the first one missing.
 */
package com.telrenia.android.localnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class LayoutCityNoFindTipPopBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View actionClose;
    @NonNull public final ConstraintLayout clContent;
    @NonNull public final TextView tvTip;

    public LayoutCityNoFindTipPopBinding(@NonNull LinearLayout rootView, @NonNull View actionClose, @NonNull ConstraintLayout clContent, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.clContent = clContent;
        this.tvTip = tvTip;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCityNoFindTipPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCityNoFindTipPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; with attachToParent true the root is added
        // to parent here, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_city_no_find_tip_pop, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutCityNoFindTipPopBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run action_close, cl_content, then tv_tip. Each sets id first, so a break
        // reports the first of these that is missing.
        missingId: {
            id = R.id.action_close;
            View actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) break missingId;
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) break missingId;
            // Reached only when all three views were found; the root must be a LinearLayout or
            // this cast throws.
            return new LayoutCityNoFindTipPopBinding((LinearLayout) rootView, actionClose, clContent, tvTip);
        }
        // Builds the error message from the resource name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
