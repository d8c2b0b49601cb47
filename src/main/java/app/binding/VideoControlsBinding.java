/*
 * Inflates the video_controls layout and wraps its LinearLayout root. No child views are bound, so
 * bind only casts the root and cannot fail on a missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

public final class VideoControlsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    public VideoControlsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoControlsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so that root is its own LinearLayout; a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.video_controls, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static VideoControlsBinding bind(@NonNull View rootView) {
        // A root of any other type throws ClassCastException here.
        return new VideoControlsBinding((LinearLayout) rootView);
    }
}
