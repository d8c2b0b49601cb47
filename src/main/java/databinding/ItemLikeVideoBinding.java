/*
 * Binds the item_like_video layout, exposing an AppCompatImageView with ID cover and the read and
 * title TextViews found under the root LinearLayout. inflate builds the tree and calls bind. bind
 * performs three lookups in a fixed order and throws, naming the first missing ID, instead of
 * returning a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemLikeVideoBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView cover;
    @NonNull public final TextView read;
    @NonNull public final TextView title;

    public ItemLikeVideoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView cover, @NonNull TextView read, @NonNull TextView title) {
        this.rootView = rootView;
        this.cover = cover;
        this.read = read;
        this.title = title;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLikeVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLikeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root gets parent's layout params but is attached only through the addView call
        // below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_like_video, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemLikeVideoBinding bind(@NonNull View rootView) {
        int id;
        // The order is cover, read, title. If cover is absent, the method stops immediately and
        // reports cover, whatever the state of the other two.
        missingId: {
            id = R.id.cover;
            // The generic lookup casts to AppCompatImageView, so a plain view with this ID of
            // another class would throw ClassCastException here.
            AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) break missingId;
            id = R.id.read;
            TextView read = ViewBindings.findChildViewById(rootView, id);
            if (read == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            return new ItemLikeVideoBinding((LinearLayout) rootView, cover, read, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
