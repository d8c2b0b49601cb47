/*
 * Gives typed access to the dialog_reading_activity_rule layout: a ConstraintLayout root with one
 * text view under tv_close. inflate builds the tree and hands its root to bind. bind looks up
 * tv_close and returns the holder, or throws an exception naming tv_close when that view is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ReadingActivityRuleBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatTextView tvClose;

    public ReadingActivityRuleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvClose) {
        this.rootView = rootView;
        this.tvClose = tvClose;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadingActivityRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadingActivityRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but not attaching gives the root the right layout parameters.
        // Attaching happens after inflation, only when asked, and requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_reading_activity_rule, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ReadingActivityRuleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_close;
            // tv_close is fetched as an AppCompatTextView, so a different view class under that ID
            // throws a ClassCastException here.
            AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) break missingId;
            // The root must be a ConstraintLayout for this cast to succeed.
            return new ReadingActivityRuleBinding((ConstraintLayout) rootView, tvClose);
        }
        // id is still tv_close when control gets here, and getResourceName expands it to
        // package:type/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
