/*
 * Gives typed access to the item_tag layout: a LinearLayout root with a follow action view, an
 * icon card and image, a divider view and a name text view. The three inflate overloads differ
 * only in whether a parent is given and whether the root is attached. Each ends in bind, which
 * resolves the five children by id in a fixed order and throws naming the first one absent.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemTagBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View actionFollow;
    @NonNull public final CardView cvIcon;
    @NonNull public final AppCompatImageView ivIcon;
    @NonNull public final View line;
    @NonNull public final TextView tagName;

    public ItemTagBinding(@NonNull LinearLayout rootView, @NonNull View actionFollow, @NonNull CardView cvIcon, @NonNull AppCompatImageView ivIcon, @NonNull View line, @NonNull TextView tagName) {
        this.rootView = rootView;
        this.actionFollow = actionFollow;
        this.cvIcon = cvIcon;
        this.ivIcon = ivIcon;
        this.line = line;
        this.tagName = tagName;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Uses the parent only for layout params and never attaches it, so the caller must add the
        // returned root itself if it is to be shown.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation so the inflater returns the item root
        // rather than the parent. A true flag with a null parent fails on addView.
        View root = inflater.inflate(R.layout.item_tag, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemTagBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_follow;
            View actionFollow = ViewBindings.findChildViewById(rootView, id);
            if (actionFollow == null) break missingId;
            id = R.id.cv_icon;
            CardView cvIcon = ViewBindings.findChildViewById(rootView, id);
            if (cvIcon == null) break missingId;
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) break missingId;
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) break missingId;
            id = R.id.tag_name;
            TextView tagName = ViewBindings.findChildViewById(rootView, id);
            if (tagName == null) break missingId;
            // Reached only when all five lookups returned a view. The root is cast to
            // LinearLayout, so a different root type in the layout fails here with a
            // ClassCastException.
            return new ItemTagBinding((LinearLayout) rootView, actionFollow, cvIcon, ivIcon, line, tagName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
