/*
 * Binds the dialog_permission_prompt layout, exposing four TextViews and its LinearLayout root.
 * bind looks the views up in the order tv_content, action_open, action_close, action_allow, which
 * differs from the constructor's parameter order, then passes them into the constructor. inflate
 * creates the view tree and delegates to bind.
 */
package app.binding;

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

public final class DialogPermissionPromptBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView actionAllow;
    @NonNull public final TextView tvContent;
    @NonNull public final TextView actionOpen;
    @NonNull public final TextView actionClose;

    public DialogPermissionPromptBinding(@NonNull LinearLayout rootView, @NonNull TextView actionAllow, @NonNull TextView tvContent, @NonNull TextView actionOpen, @NonNull TextView actionClose) {
        this.rootView = rootView;
        this.actionAllow = actionAllow;
        this.tvContent = tvContent;
        this.actionOpen = actionOpen;
        this.actionClose = actionClose;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_permission_prompt, parent, false);
        // Adding after inflation keeps root as the inflated layout for bind; a true flag needs a
        // non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogPermissionPromptBinding bind(@NonNull View rootView) {
        int id;
        // Because tv_content is searched first and action_allow last, a layout missing both
        // reports tv_content.
        missingId: {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            id = R.id.action_open;
            TextView actionOpen = ViewBindings.findChildViewById(rootView, id);
            if (actionOpen == null) break missingId;
            id = R.id.action_close;
            TextView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.action_allow;
            TextView actionAllow = ViewBindings.findChildViewById(rootView, id);
            if (actionAllow == null) break missingId;
            // actionAllow is found last but passed first, so the arguments follow the
            // constructor's order rather than the lookup order.
            return new DialogPermissionPromptBinding((LinearLayout) rootView, actionAllow, tvContent, actionOpen, actionClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, with only action_close absent, the first two lookups succeed and the
        // message names action_close; action_allow is then never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
