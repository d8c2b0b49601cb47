/*
 * Wraps the item_discovery_category layout, whose root is itself a TextView with no children
 * looked up. inflate creates the layout and bind casts the root, so the holder exposes only that
 * text view, through rootView and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

public final class ItemDiscoveryCategoryBinding implements ViewBinding {
    @NonNull public final TextView rootView;

    public ItemDiscoveryCategoryBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiscoveryCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiscoveryCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_discovery_category, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemDiscoveryCategoryBinding bind(@NonNull View rootView) {
        // bind throws nothing of its own; it fails only with a ClassCastException if the root is
        // not a TextView.
        return new ItemDiscoveryCategoryBinding((TextView) rootView);
    }
}
