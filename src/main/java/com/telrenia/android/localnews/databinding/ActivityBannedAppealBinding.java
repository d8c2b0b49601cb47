/*
 * Holds the views of the activity_banned_appeal layout. The inflate methods build the layout and
 * pass its root to bind, which looks up each required child by id. It then builds the binding, or
 * throws naming the first child it cannot find. The fields are final and set once, so a layout
 * change that drops or renames one of these ids fails when bind runs, not later when a field is
 * used.
 */
package com.telrenia.android.localnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityBannedAppealBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CardView cardView;
    @NonNull public final View actionClose;
    @NonNull public final ConstraintLayout clRootContent;
    @NonNull public final EditText et;
    @NonNull public final TextView tvSubmit;

    public ActivityBannedAppealBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView, @NonNull View actionClose, @NonNull ConstraintLayout clRootContent, @NonNull EditText et, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.actionClose = actionClose;
        this.clRootContent = clRootContent;
        this.et = et;
        this.tvSubmit = tvSubmit;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBannedAppealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBannedAppealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so parent only supplies layout params and the add
        // below stays under the caller's choice; with attachToParent true, parent must be non-null
        // or addView fails.
        View root = inflater.inflate(R.layout.activity_banned_appeal, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityBannedAppealBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id holding the view that was not
        // found. The lookups run in this order, with card_view last although it is the second
        // field, and only the first missing one is reported.
        missingId: {
            id = R.id.action_close;
            View actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.cl_root_content;
            ConstraintLayout clRootContent = ViewBindings.findChildViewById(rootView, id);
            if (clRootContent == null) break missingId;
            id = R.id.et;
            EditText et = ViewBindings.findChildViewById(rootView, id);
            if (et == null) break missingId;
            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) break missingId;
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) break missingId;
            // The root is cast to LinearLayout, so a layout whose top view has another type fails
            // here with a ClassCastException even when every child is found.
            return new ActivityBannedAppealBinding((LinearLayout) rootView, cardView, actionClose, clRootContent, et, tvSubmit);
        }
        // Reached only through a break: getResourceName turns the missing id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
