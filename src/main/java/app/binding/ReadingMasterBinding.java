/*
 * Gives typed access to the dialog_reading_master layout: a ConstraintLayout with a close image, a
 * check-now button, an inner content layout, an illustration and four text views. inflate builds
 * the tree and passes its root to bind. bind looks up eight children in a fixed order and creates
 * the holder only once all eight are found. The first child that returns null ends the lookups,
 * and its resource name goes into the thrown exception.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class ReadingMasterBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ShapeableImageView actionClose;
    @NonNull public final MaterialButton btnCheckNow;
    /**
     * A second ConstraintLayout nested inside the root and found by the app's own content ID. It
     * is a separate view from rootView.
     */
    @NonNull public final ConstraintLayout content;
    @NonNull public final AppCompatImageView ivEventIllustration;
    @NonNull public final TextView tvEventDesc;
    @NonNull public final TextView tvEventTitle;
    @NonNull public final TextView tvRemainingTime;
    @NonNull public final TextView tvTitle;

    /**
     * The public constructor stores its arguments as given. Only holders made by bind are known to
     * have every view found.
     */
    public ReadingMasterBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView actionClose, @NonNull MaterialButton btnCheckNow, @NonNull ConstraintLayout content, @NonNull AppCompatImageView ivEventIllustration, @NonNull TextView tvEventDesc, @NonNull TextView tvEventTitle, @NonNull TextView tvRemainingTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.btnCheckNow = btnCheckNow;
        this.content = content;
        this.ivEventIllustration = ivEventIllustration;
        this.tvEventDesc = tvEventDesc;
        this.tvEventTitle = tvEventTitle;
        this.tvRemainingTime = tvRemainingTime;
        this.tvTitle = tvTitle;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadingMasterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadingMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout parameters only. A requested attach happens through
        // addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_reading_master, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ReadingMasterBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so a break leaves it at the failed resource. For example,
        // a missing tv_event_desc stops the checks there, leaves tv_event_title onward unsearched,
        // and names tv_event_desc in the exception.
        int id;
        missingId: {
            id = R.id.action_close;
            ShapeableImageView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.btn_check_now;
            // Each assignment casts the lookup result to its field type, so a wrong view class
            // under an ID throws a ClassCastException rather than reaching the null check.
            MaterialButton btnCheckNow = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckNow == null) break missingId;
            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missingId;
            id = R.id.iv_event_illustration;
            AppCompatImageView ivEventIllustration = ViewBindings.findChildViewById(rootView, id);
            if (ivEventIllustration == null) break missingId;
            id = R.id.tv_event_desc;
            TextView tvEventDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvEventDesc == null) break missingId;
            id = R.id.tv_event_title;
            TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEventTitle == null) break missingId;
            id = R.id.tv_remaining_time;
            TextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainingTime == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // Reached only when all eight children were found. The root must be a
            // ConstraintLayout, or this cast fails.
            return new ReadingMasterBinding((ConstraintLayout) rootView, actionClose, btnCheckNow, content, ivEventIllustration, tvEventDesc, tvEventTitle, tvRemainingTime, tvTitle);
        }
        // The failed integer ID is expanded to its package:type/name string so the message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
