/*
 * Binds the dialog_ad_reward_retain layout, a ConstraintLayout root with two text actions under
 * action_close and action_open. Both inflate overloads end in bind. bind finds the two actions in
 * that order and throws a NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogAdRewardRetainBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * Both actions are plain TextView references; this class sets no listeners on them.
     */
    @NonNull public final TextView actionClose;
    @NonNull public final TextView actionOpen;

    public DialogAdRewardRetainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionClose, @NonNull TextView actionOpen) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.actionOpen = actionOpen;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAdRewardRetainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAdRewardRetainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but attaching later lets the root's layout params come from parent, while
        // bind still receives the dialog root itself.
        View root = inflater.inflate(R.layout.dialog_ad_reward_retain, parent, false);
        // A null parent with attachToParent true would call addView on null.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogAdRewardRetainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // action_close is looked up first, so if both actions are missing the message names
            // action_close.
            id = R.id.action_close;
            TextView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.action_open;
            TextView actionOpen = ViewBindings.findChildViewById(rootView, id);
            if (actionOpen == null) break missingId;
            // The ConstraintLayout cast runs only after both lookups have succeeded.
            return new DialogAdRewardRetainBinding((ConstraintLayout) rootView, actionClose, actionOpen);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
