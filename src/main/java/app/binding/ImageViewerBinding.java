package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ImageViewerBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View actionDownload;

    public ImageViewerBinding(@NonNull LinearLayout rootView, @NonNull View actionDownload) {
        this.rootView = rootView;
        this.actionDownload = actionDownload;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_viewer, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ImageViewerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_download;
            View actionDownload = ViewBindings.findChildViewById(rootView, id);
            if (actionDownload == null) break missingId;
            return new ImageViewerBinding((LinearLayout) rootView, actionDownload);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
