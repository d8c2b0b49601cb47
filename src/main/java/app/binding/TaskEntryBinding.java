/*
 * Binds the task entry layout: a ConstraintLayout root holding a Lottie animation view and a dot
 * image. inflate builds the tree from R.layout.task_entry and passes it to bind. bind finds the
 * animation first, then the dot, and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;

public final class TaskEntryBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * Holds the LottieAnimationView under animation_view; callers play or change its animation
     * through this reference.
     */
    @NonNull public final LottieAnimationView animationView;
    @NonNull public final ImageView ivDot;

    public TaskEntryBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull ImageView ivDot) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.ivDot = ivDot;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false, so parent only shapes the layout params; addView
        // attaches on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.task_entry, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TaskEntryBinding bind(@NonNull View rootView) {
        int id;
        // Order matters for the error: if both views are absent, only animation_view is reported,
        // because the break fires before iv_dot is looked up.
        missingId: {
            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) break missingId;
            id = R.id.iv_dot;
            ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
            if (ivDot == null) break missingId;
            // Reached only with both views present; the cast requires a ConstraintLayout root or
            // throws ClassCastException.
            return new TaskEntryBinding((ConstraintLayout) rootView, animationView, ivDot);
        }
        // Gives the full package:type/entry name of the id left in id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
