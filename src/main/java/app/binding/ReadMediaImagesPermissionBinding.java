/*
 * Gives typed access to the dialog_read_media_images_permission layout: a ConstraintLayout with a
 * close image, an open text action, a Lottie animation view and a text view. inflate builds the
 * tree and passes its root to bind. bind looks up the four children in order and returns a holder
 * only when all four exist. Otherwise it throws an exception naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class ReadMediaImagesPermissionBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ShapeableImageView actionClose;
    @NonNull public final AppCompatTextView actionOpen;
    @NonNull public final LottieAnimationView lottie;
    @NonNull public final AppCompatTextView tvNotificationAllow;

    /**
     * The public constructor accepts whatever it is given. Only bind checks that each view was
     * found.
     */
    public ReadMediaImagesPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView actionClose, @NonNull AppCompatTextView actionOpen, @NonNull LottieAnimationView lottie, @NonNull AppCompatTextView tvNotificationAllow) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.actionOpen = actionOpen;
        this.lottie = lottie;
        this.tvNotificationAllow = tvNotificationAllow;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadMediaImagesPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadMediaImagesPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives correct layout parameters. addView
        // on the next line attaches the root only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_read_media_images_permission, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ReadMediaImagesPermissionBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so a break reports the first missing child. If lottie is
        // absent, for instance, tv_notification_allow is not searched and the message names
        // lottie.
        int id;
        missingId: {
            id = R.id.action_close;
            ShapeableImageView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.action_open;
            // action_open is looked up as an AppCompatTextView, so the layout must use that class,
            // or a subclass of it, under this ID.
            AppCompatTextView actionOpen = ViewBindings.findChildViewById(rootView, id);
            if (actionOpen == null) break missingId;
            id = R.id.lottie;
            LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) break missingId;
            id = R.id.tv_notification_allow;
            AppCompatTextView tvNotificationAllow = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationAllow == null) break missingId;
            return new ReadMediaImagesPermissionBinding((ConstraintLayout) rootView, actionClose, actionOpen, lottie, tvNotificationAllow);
        }
        // The failed ID is turned into its package:type/name string for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
