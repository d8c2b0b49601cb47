/*
 * Binds the activity_video_detail layout, whose root FrameLayout is itself the fragment container,
 * so both fields hold the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

public final class ActivityVideoDetailBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final FrameLayout fragmentContainer;

    public ActivityVideoDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
        // The check uses rootView's own id because the container is the root itself, and a search
        // under the root's children would not find it. A root with any other id throws a message
        // naming fragment_container.
        if (rootView.getId() != R.id.fragment_container) {
            String missingId = rootView.getResources().getResourceName(R.id.fragment_container);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The same object is passed twice, so rootView and fragmentContainer are one view, and a
        // change made through either field shows in both.
        return new ActivityVideoDetailBinding((FrameLayout) rootView, (FrameLayout) rootView);
    }
}
