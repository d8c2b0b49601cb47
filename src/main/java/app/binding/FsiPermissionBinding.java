/*
 * Binds the dialog_fsi_permission layout and exposes its twelve required views through final
 * fields. Nine are AppCompatTextViews, two are buttons typed as plain TextView, and one is a
 * nested ConstraintLayout. inflate loads the layout, and bind checks the ids one by one in a fixed
 * order. A caller either gets every view or an exception naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FsiPermissionBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatTextView actionClose;
    @NonNull public final AppCompatTextView actionOpen;
    /**
     * btnCancel and btnOk are typed TextView rather than AppCompatTextView, so any TextView
     * subclass with those ids passes. The other text fields demand AppCompatTextView or fail with
     * a ClassCastException in bind.
     */
    @NonNull public final TextView btnCancel;
    @NonNull public final TextView btnOk;
    /**
     * clSecondCheck is a nested ConstraintLayout, separate from the root ConstraintLayout in
     * rootView. Because both have the same type, passing one in place of the other compiles
     * without warning.
     */
    @NonNull public final ConstraintLayout clSecondCheck;
    @NonNull public final AppCompatTextView tvDetail1;
    @NonNull public final AppCompatTextView tvDetail2;
    @NonNull public final AppCompatTextView tvLocation;
    @NonNull public final AppCompatTextView tvNewNotificationClose;
    @NonNull public final AppCompatTextView tvNewNotificationTips2;
    @NonNull public final AppCompatTextView tvTip;
    @NonNull public final AppCompatTextView tvTotal;

    /**
     * Arguments follow the field order. With twelve views of similar types, two swapped arguments
     * still compile, so calls made outside bind must match this order exactly.
     */
    public FsiPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView actionClose, @NonNull AppCompatTextView actionOpen, @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull ConstraintLayout clSecondCheck, @NonNull AppCompatTextView tvDetail1, @NonNull AppCompatTextView tvDetail2, @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvNewNotificationClose, @NonNull AppCompatTextView tvNewNotificationTips2, @NonNull AppCompatTextView tvTip, @NonNull AppCompatTextView tvTotal) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.actionOpen = actionOpen;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.clSecondCheck = clSecondCheck;
        this.tvDetail1 = tvDetail1;
        this.tvDetail2 = tvDetail2;
        this.tvLocation = tvLocation;
        this.tvNewNotificationClose = tvNewNotificationClose;
        this.tvNewNotificationTips2 = tvNewNotificationTips2;
        this.tvTip = tvTip;
        this.tvTotal = tvTotal;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FsiPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FsiPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params, because attachToRoot is false. The next line
        // attaches the root by hand and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_fsi_permission, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FsiPermissionBinding bind(@NonNull View rootView) {
        int id;
        // Every failed check breaks to the shared throw below, with id left at the view that was
        // missing. If tv_tip is the first one absent, the remaining checks are skipped, id stays
        // R.id.tv_tip, and the message names tv_tip even if tv_total is also absent.
        missingId: {
            id = R.id.action_close;
            // findChildViewById is generic, so a view that has this id but is not an
            // AppCompatTextView fails on the assignment with a ClassCastException, not through the
            // missing-id path.
            AppCompatTextView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.action_open;
            AppCompatTextView actionOpen = ViewBindings.findChildViewById(rootView, id);
            if (actionOpen == null) break missingId;
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) break missingId;
            id = R.id.btn_ok;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) break missingId;
            id = R.id.cl_second_check;
            ConstraintLayout clSecondCheck = ViewBindings.findChildViewById(rootView, id);
            if (clSecondCheck == null) break missingId;
            id = R.id.tv_detail1;
            AppCompatTextView tvDetail1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail1 == null) break missingId;
            id = R.id.tv_detail2;
            AppCompatTextView tvDetail2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail2 == null) break missingId;
            id = R.id.tv_location;
            AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) break missingId;
            id = R.id.tv_new_notification_close;
            AppCompatTextView tvNewNotificationClose = ViewBindings.findChildViewById(rootView, id);
            if (tvNewNotificationClose == null) break missingId;
            id = R.id.tv_new_notification_tips2;
            AppCompatTextView tvNewNotificationTips2 = ViewBindings.findChildViewById(rootView, id);
            if (tvNewNotificationTips2 == null) break missingId;
            id = R.id.tv_tip;
            AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) break missingId;
            id = R.id.tv_total;
            AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) break missingId;
            // The root cast runs last, after all twelve children are found. A root that is not a
            // ConstraintLayout therefore fails only once the layout is otherwise complete.
            return new FsiPermissionBinding((ConstraintLayout) rootView, actionClose, actionOpen, btnCancel, btnOk, clSecondCheck, tvDetail1, tvDetail2, tvLocation, tvNewNotificationClose, tvNewNotificationTips2, tvTip, tvTotal);
        }
        // getResourceName turns the int id back into its package-qualified name, so the message
        // names the XML id, for example one ending in id/btn_ok.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
