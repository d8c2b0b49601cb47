/*
 * Gives typed access to the image_holder layout: an image view plus label and URL text views under
 * a ConstraintLayout root. inflate creates the views and passes the root to bind. bind finds the
 * three children in order and either builds the binding or throws, naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ImageHolderBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView imageView;
    @NonNull public final TextView labelView;
    @NonNull public final TextView urlView;

    public ImageHolderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView, @NonNull TextView labelView, @NonNull TextView urlView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.labelView = labelView;
        this.urlView = urlView;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the returned root is not yet in any view
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. parent, if non-null, only supplies layout params,
        // and addView attaches the root explicitly when requested.
        View root = inflater.inflate(R.layout.image_holder, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ImageHolderBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it names the view that failed. For
        // example, a missing url_view yields a message with that resource name, while image_view
        // and label_view were already found.
        missingId: {
            id = R.id.image_view;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) break missingId;
            id = R.id.label_view;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) break missingId;
            id = R.id.url_view;
            TextView urlView = ViewBindings.findChildViewById(rootView, id);
            if (urlView == null) break missingId;
            return new ImageHolderBinding((ConstraintLayout) rootView, imageView, labelView, urlView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
