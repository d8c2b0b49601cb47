/*
 * Wraps the dialog_election_schedule_subscription layout: a ConstraintLayout root with a
 * ShapeableImageView, two TextViews and an AppCompatTextView, each kept in a final field. The
 * usual path is inflate, then bind, then field access. bind also works alone on a root inflated
 * elsewhere, and it throws for any root missing one of the four IDs.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class DialogElectionScheduleSubscriptionBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ShapeableImageView ivClose;
    @NonNull public final TextView tvNewsTitle;
    @NonNull public final TextView tvTime;
    @NonNull public final AppCompatTextView tvYes;

    public DialogElectionScheduleSubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivClose, @NonNull TextView tvNewsTitle, @NonNull TextView tvTime, @NonNull AppCompatTextView tvYes) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvNewsTitle = tvNewsTitle;
        this.tvTime = tvTime;
        this.tvYes = tvYes;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogElectionScheduleSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogElectionScheduleSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_election_schedule_subscription, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogElectionScheduleSubscriptionBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, so when several views are missing, the exception names only
        // the earliest; iv_close is reported before tv_news_title.
        missingId: {
            id = R.id.iv_close;
            ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.tv_news_title;
            TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsTitle == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            id = R.id.tv_yes;
            AppCompatTextView tvYes = ViewBindings.findChildViewById(rootView, id);
            if (tvYes == null) break missingId;
            // Only reached when all four lookups succeeded; the root must be a ConstraintLayout or
            // the cast fails.
            return new DialogElectionScheduleSubscriptionBinding((ConstraintLayout) rootView, ivClose, tvNewsTitle, tvTime, tvYes);
        }
        // getResourceName gives the package-qualified name of the missing ID. For example, if
        // tv_yes is absent after the other three were found, the message ends in id/tv_yes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
