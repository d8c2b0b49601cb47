/*
 * Builds and binds the views of the activity_vip layout. inflate creates the layout and passes it
 * to bind, which requires the action_recover and cancel_action children and throws naming the
 * first one missing.
 */
package fi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityVipBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View actionRecover;
    @NonNull public final TextView cancelAction;

    public ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull View actionRecover, @NonNull TextView cancelAction) {
        this.rootView = rootView;
        this.actionRecover = actionRecover;
        this.cancelAction = cancelAction;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the root itself, so bind receives the layout's own
        // root rather than the parent.
        View root = inflater.inflate(R.layout.activity_vip, parent, false);
        // A null parent with attachToParent true throws a NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityVipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Typed as a plain View, so this child may be any kind of widget in the layout.
            id = R.id.action_recover;
            View actionRecover = ViewBindings.findChildViewById(rootView, id);
            if (actionRecover == null) break missingId;
            id = R.id.cancel_action;
            TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
            if (cancelAction == null) break missingId;
            // The cast assumes the layout's root is a LinearLayout.
            return new ActivityVipBinding((LinearLayout) rootView, actionRecover, cancelAction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
