package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemImageViewerBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView bigImage;
    @NonNull public final AppCompatImageView imgLoading;
    @NonNull public final FrameLayout photoRoot;

    public ItemImageViewerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView bigImage, @NonNull AppCompatImageView imgLoading, @NonNull FrameLayout photoRoot) {
        this.rootView = rootView;
        this.bigImage = bigImage;
        this.imgLoading = imgLoading;
        this.photoRoot = photoRoot;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_image_viewer, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemImageViewerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.big_image;
            AppCompatImageView bigImage = ViewBindings.findChildViewById(rootView, id);
            if (bigImage == null) break missingId;
            id = R.id.img_loading;
            AppCompatImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
            if (imgLoading == null) break missingId;
            id = R.id.photo_root;
            FrameLayout photoRoot = ViewBindings.findChildViewById(rootView, id);
            if (photoRoot == null) break missingId;
            return new ItemImageViewerBinding((LinearLayout) rootView, bigImage, imgLoading, photoRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
