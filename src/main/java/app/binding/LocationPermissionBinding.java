/*
 * Exposes the views of the dialog_location_permission layout: close and open actions, a location
 * row, a city label, a notification text and three Lottie animation views. Both inflate overloads
 * inflate the layout and go through bind, which checks eight required children in a fixed order.
 * bind throws on the first child it cannot find. revealView is the exception, because the
 * constructor looks it up itself, so bind never requires it. The root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;

public final class LocationPermissionBinding implements ViewBinding {
    /**
     * Root of the dialog, returned by getRoot. All the other fields are found under it.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatTextView actionClose;
    @NonNull public final AppCompatTextView actionOpen;
    @NonNull public final LinearLayout llLocation;
    /**
     * lottie, lottieLocation and lottieRipple are three separate required views, each with its own
     * ID and null check in bind.
     */
    @NonNull public final LottieAnimationView lottie;
    @NonNull public final LottieAnimationView lottieLocation;
    @NonNull public final LottieAnimationView lottieRipple;
    @NonNull public final TextView tvCityName;
    @NonNull public final AppCompatTextView tvNotificationAllow;
    /**
     * Not passed into the constructor. It is found there by ID, so bind does not check that it
     * exists.
     */
    @NonNull public final View revealView;

    public LocationPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView actionClose, @NonNull AppCompatTextView actionOpen, @NonNull LinearLayout llLocation, @NonNull LottieAnimationView lottie, @NonNull LottieAnimationView lottieLocation, @NonNull LottieAnimationView lottieRipple, @NonNull TextView tvCityName, @NonNull AppCompatTextView tvNotificationAllow) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.actionOpen = actionOpen;
        this.llLocation = llLocation;
        this.lottie = lottie;
        this.lottieLocation = lottieLocation;
        this.lottieRipple = lottieRipple;
        this.tvCityName = tvCityName;
        this.tvNotificationAllow = tvNotificationAllow;
        // findViewById covers the whole tree under rootView, and its result is stored without a
        // check.
        this.revealView = rootView.findViewById(R.id.reveal_view);
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater does not attach the view. parent is still used for
        // layout params, and attaching is done below if asked.
        View root = inflater.inflate(R.layout.dialog_location_permission, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LocationPermissionBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order the constructor expects. id is written before each one, so
        // a break leaves the missing ID in id. For example, if lottie_ripple were absent, the
        // first five views would be found and the error would name lottie_ripple.
        missingId: {
            id = R.id.action_close;
            AppCompatTextView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.action_open;
            AppCompatTextView actionOpen = ViewBindings.findChildViewById(rootView, id);
            if (actionOpen == null) break missingId;
            id = R.id.ll_location;
            LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
            if (llLocation == null) break missingId;
            id = R.id.lottie;
            LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) break missingId;
            id = R.id.lottie_location;
            LottieAnimationView lottieLocation = ViewBindings.findChildViewById(rootView, id);
            if (lottieLocation == null) break missingId;
            id = R.id.lottie_ripple;
            LottieAnimationView lottieRipple = ViewBindings.findChildViewById(rootView, id);
            if (lottieRipple == null) break missingId;
            id = R.id.tv_city_name;
            TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
            if (tvCityName == null) break missingId;
            id = R.id.tv_notification_allow;
            AppCompatTextView tvNotificationAllow = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationAllow == null) break missingId;
            // All eight children were found. The cast to ConstraintLayout throws if the layout
            // root is of another type.
            return new LocationPermissionBinding((ConstraintLayout) rootView, actionClose, actionOpen, llLocation, lottie, lottieLocation, lottieRipple, tvCityName, tvNotificationAllow);
        }
        // Only reached through a break. The resource name of the failing ID goes into the message
        // of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
