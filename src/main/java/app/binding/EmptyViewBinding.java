/*
 * Binds the empty_view layout, which holds an action button, a text view and an icon under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which looks up the three
 * children in a fixed order and stops at the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.telrenia.android.localnews.R;

public final class EmptyViewBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final MaterialButton actionTip;
    @NonNull public final TextView emptyContent;
    @NonNull public final AppCompatImageView emptyIcon;

    public EmptyViewBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionTip, @NonNull TextView emptyContent, @NonNull AppCompatImageView emptyIcon) {
        this.rootView = rootView;
        this.actionTip = actionTip;
        this.emptyContent = emptyContent;
        this.emptyIcon = emptyIcon;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is not attached by inflation itself. addView runs only when attachToParent is
        // true, and then parent must not be null.
        View root = inflater.inflate(R.layout.empty_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static EmptyViewBinding bind(@NonNull View rootView) {
        // id holds the last ID looked up. If action_tip exists but empty_content does not, id is
        // R.id.empty_content when the break lands below, so the message names the missing view
        // rather than the first one tried.
        int id;
        missingId: {
            id = R.id.action_tip;
            MaterialButton actionTip = ViewBindings.findChildViewById(rootView, id);
            if (actionTip == null) break missingId;
            id = R.id.empty_content;
            TextView emptyContent = ViewBindings.findChildViewById(rootView, id);
            if (emptyContent == null) break missingId;
            id = R.id.empty_icon;
            AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) break missingId;
            // The cast succeeds only if the layout root is a LinearLayout; otherwise it throws
            // ClassCastException.
            return new EmptyViewBinding((LinearLayout) rootView, actionTip, emptyContent, emptyIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
