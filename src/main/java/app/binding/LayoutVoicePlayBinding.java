/*
 * Binds the layout_voice_play layout, rooted at a ConstraintLayout, to a field for its
 * layoutVoiceInject FrameLayout child. inflate builds the tree and hands its root to bind, which
 * checks that this child exists before constructing the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class LayoutVoicePlayBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final FrameLayout layoutVoiceInject;

    public LayoutVoicePlayBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout layoutVoiceInject) {
        this.rootView = rootView;
        this.layoutVoiceInject = layoutVoiceInject;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVoicePlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVoicePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned View as the inflated root rather than the parent, while
        // a non-null parent still supplies its layout params.
        View root = inflater.inflate(R.layout.layout_voice_play, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutVoicePlayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_voice_inject;
            FrameLayout layoutVoiceInject = ViewBindings.findChildViewById(rootView, id);
            if (layoutVoiceInject == null) break missingId;
            // This line is reached only once layoutVoiceInject has been found; the cast requires a
            // ConstraintLayout root.
            return new LayoutVoicePlayBinding((ConstraintLayout) rootView, layoutVoiceInject);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
