/*
 * Binds the dialog_notice_permission_new layout to typed view references in two groups. Ten views
 * are required: bind resolves them in order and throws with the resource name of the first one
 * missing, then passes them to the constructor. Five more are looked up inside the constructor
 * with findViewById on the root, and nothing checks whether they were found. inflate feeds its
 * root to bind, so both groups are filled on every successful inflate or bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogNoticePermissionNewBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatTextView actionClose;
    @NonNull public final ConstraintLayout clContent;
    @NonNull public final LinearLayout llOpen1;
    @NonNull public final LinearLayout llOpen2;
    @NonNull public final LinearLayout llOpen3;
    @NonNull public final NestedScrollView sv;
    @NonNull public final AppCompatTextView tvCountDown;
    @NonNull public final AppCompatTextView tvNotificationTitle;
    @NonNull public final AppCompatTextView tvTip;
    /**
     * These five are not constructor parameters. Despite the NonNull annotation, each holds null
     * when the layout has no view with its id, because the constructor stores findViewById results
     * without checking them. Callers must check these before use.
     */
    @NonNull public final AppCompatButton closeButton;
    @NonNull public final TextView closeTipText;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final TextView titleText;
    @NonNull public final TextView tvCountdown;

    /**
     * Whoever calls this, normally bind, must have resolved the ten parameters already. The
     * constructor only adds the five unchecked lookups.
     */
    public DialogNoticePermissionNewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView actionClose, @NonNull ConstraintLayout clContent, @NonNull LinearLayout llOpen1, @NonNull LinearLayout llOpen2, @NonNull LinearLayout llOpen3, @NonNull NestedScrollView sv, @NonNull AppCompatTextView tvCountDown, @NonNull AppCompatTextView tvNotificationTitle, @NonNull AppCompatTextView tvTip) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.clContent = clContent;
        this.llOpen1 = llOpen1;
        this.llOpen2 = llOpen2;
        this.llOpen3 = llOpen3;
        this.sv = sv;
        this.tvCountDown = tvCountDown;
        this.tvNotificationTitle = tvNotificationTitle;
        this.tvTip = tvTip;
        // findViewById searches the root and all its descendants and returns null if nothing
        // matches. Its generic return type means a view of the wrong type fails with
        // ClassCastException on assignment.
        this.closeButton = rootView.findViewById(R.id.close_button);
        this.closeTipText = rootView.findViewById(R.id.close_tip_text);
        this.ivClose = rootView.findViewById(R.id.iv_close);
        this.titleText = rootView.findViewById(R.id.title_text);
        // tvCountdown (id tv_countdown) and tvCountDown (id tv_count_down) are separate fields
        // with separate ids; only tvCountDown is checked by bind.
        this.tvCountdown = rootView.findViewById(R.id.tv_countdown);
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is detached and its layout_ attributes are not applied.
     */
    @NonNull
    public static DialogNoticePermissionNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with false and attaches by hand, so bind, and through it the constructor's
     * five lookups, always get the layout root. A null parent with attachToParent true throws
     * NullPointerException.
     */
    @NonNull
    public static DialogNoticePermissionNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_notice_permission_new, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogNoticePermissionNewBinding bind(@NonNull View rootView) {
        // Only the ten required ids pass through this block. id holds whichever of them was tried
        // last when a check breaks out.
        int id;
        missingId: {
            id = R.id.action_close;
            AppCompatTextView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) break missingId;
            id = R.id.ll_open_1;
            LinearLayout llOpen1 = ViewBindings.findChildViewById(rootView, id);
            if (llOpen1 == null) break missingId;
            id = R.id.ll_open_2;
            LinearLayout llOpen2 = ViewBindings.findChildViewById(rootView, id);
            if (llOpen2 == null) break missingId;
            id = R.id.ll_open_3;
            LinearLayout llOpen3 = ViewBindings.findChildViewById(rootView, id);
            if (llOpen3 == null) break missingId;
            id = R.id.sv;
            NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
            if (sv == null) break missingId;
            id = R.id.tv_count_down;
            AppCompatTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) break missingId;
            id = R.id.tv_notification_title;
            AppCompatTextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationTitle == null) break missingId;
            id = R.id.tv_tip;
            AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) break missingId;
            // The five optional lookups happen inside this constructor call, after the cast. A
            // non-ConstraintLayout root throws ClassCastException before they run.
            return new DialogNoticePermissionNewBinding((ConstraintLayout) rootView, actionClose, clContent, llOpen1, llOpen2, llOpen3, sv, tvCountDown, tvNotificationTitle, tvTip);
        }
        // Example: everything up to sv present, tv_count_down missing. The message names
        // tv_count_down, and tv_notification_title and tv_tip are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
