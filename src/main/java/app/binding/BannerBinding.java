/*
 * Wraps the banner layout, whose LinearLayout root holds a single required TextView with id
 * tag_name. inflate creates the tree and bind resolves that one child, so each binding returned
 * carries a non-null tagName or bind throws instead.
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

public final class BannerBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tagName;

    public BannerBinding(@NonNull LinearLayout rootView, @NonNull TextView tagName) {
        this.rootView = rootView;
        this.tagName = tagName;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root comes back unattached; the flag on the next line adds it to parent, which must
        // then be non-null.
        View root = inflater.inflate(R.layout.banner, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tag_name;
            TextView tagName = ViewBindings.findChildViewById(rootView, id);
            if (tagName == null) break missingId;
            // A root of another type would throw ClassCastException here, after the lookup
            // succeeded.
            return new BannerBinding((LinearLayout) rootView, tagName);
        }
        // Turns the numeric id into its package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
