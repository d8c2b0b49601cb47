/*
 * Binds the item_long_news_desk_widget layout, a FrameLayout holding a cover image plus a title,
 * under a LinearLayout root. Three inflate overloads all reach the three-argument form. That form
 * inflates without attaching, attaches on request and then calls bind to resolve the children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemLongNewsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final FrameLayout coverParent;
    @NonNull public final ImageView cover;
    @NonNull public final TextView title;

    public ItemLongNewsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout coverParent, @NonNull ImageView cover, @NonNull TextView title) {
        this.rootView = rootView;
        this.coverParent = coverParent;
        this.cover = cover;
        this.title = title;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLongNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent-derived layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLongNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The parent supplies layout params only and is never attached to, so a null parent works
        // here too.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemLongNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToParent is not forwarded to the inflater, it returns the inflated root;
        // addView is called on parent only when attaching is asked for.
        View root = inflater.inflate(R.layout.item_long_news_desk_widget, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemLongNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // cover_parent is looked up before cover, so if both are missing the message names
            // cover_parent; each lookup searches from the root, so cover is found whether or not
            // it sits inside coverParent.
            id = R.id.cover_parent;
            FrameLayout coverParent = ViewBindings.findChildViewById(rootView, id);
            if (coverParent == null) break missingId;
            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new ItemLongNewsBinding((LinearLayout) rootView, coverParent, cover, title);
        }
        // The id left by the failed lookup is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
