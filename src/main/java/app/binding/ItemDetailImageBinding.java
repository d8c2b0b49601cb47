/*
 * Binds the item_detail_image layout, whose root is a FrameLayout holding a nested FrameLayout,
 * layout_image, and an ImageView, iv_image. inflate creates the layout and bind looks up both
 * children in that order. It then builds the holder, or throws with the name of the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemDetailImageBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; it is a different object from layoutImage, which is
     * a descendant found by id.
     */
    @NonNull public final FrameLayout rootView;
    @NonNull public final FrameLayout layoutImage;
    @NonNull public final ImageView ivImage;

    public ItemDetailImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutImage, @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.layoutImage = layoutImage;
        this.ivImage = ivImage;
    }

    @Override @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detail_image, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemDetailImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // layout_image is looked up first, so if both children are missing the message names
            // layout_image, not iv_image.
            id = R.id.layout_image;
            FrameLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
            if (layoutImage == null) break missingId;
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) break missingId;
            // Both the root and layoutImage are treated as FrameLayout, so changing either view's
            // type in the layout fails with a ClassCastException here or at its lookup.
            return new ItemDetailImageBinding((FrameLayout) rootView, layoutImage, ivImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
