/*
 * Binds the item_big_image_view layout: a SafePhotoView, a circular progress indicator, and the
 * FrameLayout root, which is exposed twice as rootView and rootLayout. inflate creates the tree
 * and calls bind, which requires big_image and img_loading and throws, naming the first absent
 * one. photoRoot is resolved separately in the constructor with findViewById, outside bind's
 * checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telrenia.android.localnews.R;

public final class ItemBigImageViewBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final com.telrenia.android.localnews.widget.SafePhotoView bigImage;
    @NonNull public final CircularProgressIndicator imgLoading;
    @NonNull public final FrameLayout rootLayout;
    @NonNull public final FrameLayout photoRoot;

    public ItemBigImageViewBinding(@NonNull FrameLayout rootView, @NonNull com.telrenia.android.localnews.widget.SafePhotoView bigImage, @NonNull CircularProgressIndicator imgLoading, @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.bigImage = bigImage;
        this.imgLoading = imgLoading;
        this.rootLayout = rootLayout;
        // Found here rather than in bind, so a layout without photo_root does not trigger the
        // missing-view exception. findViewById also matches the root itself if it carries that ID.
        this.photoRoot = rootView.findViewById(R.id.photo_root);
    }

    @Override @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBigImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBigImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; addView does, and only on request.
        View root = inflater.inflate(R.layout.item_big_image_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemBigImageViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.big_image;
            com.telrenia.android.localnews.widget.SafePhotoView bigImage = ViewBindings.findChildViewById(rootView, id);
            if (bigImage == null) break missingId;
            id = R.id.img_loading;
            CircularProgressIndicator imgLoading = ViewBindings.findChildViewById(rootView, id);
            if (imgLoading == null) break missingId;
            // rootLayout is the root cast to FrameLayout, not a looked-up child, so it needs no
            // null check.
            FrameLayout rootLayout = (FrameLayout) rootView;
            return new ItemBigImageViewBinding((FrameLayout) rootView, bigImage, imgLoading, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
