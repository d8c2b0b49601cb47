/*
 * Gives typed access to a LinearLayout-rooted layout and two of its children: a LinearLayoutCompat
 * and an AppCompatImageView. Both inflate paths end in bind, which looks the two children up in
 * order. It constructs the binding only if each one exists; otherwise it throws a
 * NullPointerException carrying the resource name of the missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ElectionDiscussEmptyBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayoutCompat actionTip;
    @NonNull public final AppCompatImageView emptyIcon;

    public ElectionDiscussEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayoutCompat actionTip, @NonNull AppCompatImageView emptyIcon) {
        this.rootView = rootView;
        this.actionTip = actionTip;
        this.emptyIcon = emptyIcon;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElectionDiscussEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElectionDiscussEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the returned view is this layout's root; with a
        // parent it still receives that parent's layout params.
        View root = inflater.inflate(R.layout.election_discuss_empty, parent, false);
        // Attaching is done here by hand, so attachToParent true needs a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ElectionDiscussEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first failure. If action_tip is absent,
            // empty_icon is never searched and the message names action_tip.
            id = R.id.action_tip;
            LinearLayoutCompat actionTip = ViewBindings.findChildViewById(rootView, id);
            if (actionTip == null) break missingId;
            id = R.id.empty_icon;
            AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) break missingId;
            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new ElectionDiscussEmptyBinding((LinearLayout) rootView, actionTip, emptyIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
