/*
 * Binds the clickable_item layout, whose LinearLayout root must hold a FrameLayout with id
 * banner_layout. inflate builds the views and bind resolves that frame, returning it as a typed
 * field or throwing NullPointerException with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ClickableItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * A FrameLayout container found by R.id.banner_layout; it is returned as found, with no
     * children added here.
     */
    @NonNull public final FrameLayout bannerLayout;

    public ClickableItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerLayout) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClickableItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClickableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind casts the layout's own root, not parent.
        View root = inflater.inflate(R.layout.clickable_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ClickableItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.banner_layout;
            FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) break missingId;
            return new ClickableItemBinding((LinearLayout) rootView, bannerLayout);
        }
        // Only reached when banner_layout was not found, so the message always names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
