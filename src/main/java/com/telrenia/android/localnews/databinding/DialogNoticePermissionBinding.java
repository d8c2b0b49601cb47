/*
 * Holds the views of the dialog_notice_permission layout. The inflate methods create the layout
 * and hand its root to bind, which finds each of the eight required children by id and wraps them
 * with the root in one immutable binding. If any child is absent, bind throws a
 * NullPointerException naming that id, so the dialog code never receives a binding with a missing
 * view. The fields are public and final, and callers reach the root through getRoot.
 */
package com.telrenia.android.localnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogNoticePermissionBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View actionClose;
    @NonNull public final View actionOpen;
    @NonNull public final AppCompatButton btnCancel;
    @NonNull public final AppCompatButton btnOk;
    @NonNull public final ConstraintLayout clSecondCheck;
    @NonNull public final LinearLayout llTip3;
    @NonNull public final TextView tvTip;
    @NonNull public final TextView tvTip3;

    public DialogNoticePermissionBinding(@NonNull LinearLayout rootView, @NonNull View actionClose, @NonNull View actionOpen, @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOk, @NonNull ConstraintLayout clSecondCheck, @NonNull LinearLayout llTip3, @NonNull TextView tvTip, @NonNull TextView tvTip3) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.actionOpen = actionOpen;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.clSecondCheck = clSecondCheck;
        this.llTip3 = llTip3;
        this.tvTip = tvTip;
        this.tvTip3 = tvTip3;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoticePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoticePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached by the inflater itself. Passing parent only lets it size the
        // root's layout params; the explicit addView then attaches when asked, which requires
        // parent to be non-null in that case.
        View root = inflater.inflate(R.layout.dialog_notice_permission, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogNoticePermissionBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets one shared error path serve all eight lookups. Setting id before
        // each find means that after a break, id is exactly the lookup that returned null.
        missingId: {
            id = R.id.action_close;
            View actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.action_open;
            View actionOpen = ViewBindings.findChildViewById(rootView, id);
            if (actionOpen == null) break missingId;
            id = R.id.btn_cancel;
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) break missingId;
            id = R.id.btn_ok;
            AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) break missingId;
            id = R.id.cl_second_check;
            ConstraintLayout clSecondCheck = ViewBindings.findChildViewById(rootView, id);
            if (clSecondCheck == null) break missingId;
            // Besides the two buttons, the lookups also require the cl_second_check and ll_tip3
            // containers; losing either from the layout makes bind throw even if the dialog code
            // never touches them.
            id = R.id.ll_tip3;
            LinearLayout llTip3 = ViewBindings.findChildViewById(rootView, id);
            if (llTip3 == null) break missingId;
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) break missingId;
            id = R.id.tv_tip3;
            TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip3 == null) break missingId;
            // Only reached when all eight lookups succeed; the cast assumes the layout's top view
            // is a LinearLayout and throws otherwise.
            return new DialogNoticePermissionBinding((LinearLayout) rootView, actionClose, actionOpen, btnCancel, btnOk, clSecondCheck, llTip3, tvTip, tvTip3);
        }
        // The message carries the resource name of the first id, in lookup order, that was not
        // found below the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
