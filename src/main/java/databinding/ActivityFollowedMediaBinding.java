/*
 * Gives typed access to the activity_followed_media layout: its ConstraintLayout root and one
 * FrameLayout child. The inflate overloads inflate the layout and hand it to bind. bind checks
 * that the frame_follow child exists and throws a NullPointerException naming that id when it does
 * not.
 */
package databinding;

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

public final class ActivityFollowedMediaBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final FrameLayout frameFollow;

    public ActivityFollowedMediaBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameFollow) {
        this.rootView = rootView;
        this.frameFollow = frameFollow;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFollowedMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFollowedMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only shapes the layout parameters. addView
        // runs only when attachToParent is true, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.activity_followed_media, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityFollowedMediaBinding bind(@NonNull View rootView) {
        int id;
        // With a single required child there is one way out of this block: frame_follow is not
        // found, and id still holds R.id.frame_follow for the error message.
        missingId: {
            id = R.id.frame_follow;
            FrameLayout frameFollow = ViewBindings.findChildViewById(rootView, id);
            if (frameFollow == null) break missingId;
            // The cast expects the layout's root element to be a ConstraintLayout.
            return new ActivityFollowedMediaBinding((ConstraintLayout) rootView, frameFollow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
