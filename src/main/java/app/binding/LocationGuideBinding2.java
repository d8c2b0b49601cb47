/*
 * Binds the dialog_location_guide layout, giving typed access to an OK button, a location label
 * and a container FrameLayout. The inflate overloads inflate the layout and call bind, which
 * requires btn_ok and tv_location and throws naming the first one missing. The container is not
 * handled by bind. The constructor looks it up itself, so any code that builds the binding,
 * including bind, gets container through that lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class LocationGuideBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView btnOk;
    @NonNull public final TextView tvLocation;
    /**
     * Assigned in the constructor rather than by bind, so bind never checks for it, and the
     * missing-view error never names container.
     */
    @NonNull public final FrameLayout container;

    public LocationGuideBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk, @NonNull TextView tvLocation) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.tvLocation = tvLocation;
        // findViewById searches rootView and all its descendants. Whatever it returns is stored as
        // is, with no check.
        this.container = rootView.findViewById(R.id.container);
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationGuideBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationGuideBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. When the caller asks for it, the view is
        // attached on the next line.
        View root = inflater.inflate(R.layout.dialog_location_guide, parent, false);
        // parent must not be null when attachToParent is true, because addView is called on it
        // unconditionally.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LocationGuideBinding2 bind(@NonNull View rootView) {
        int id;
        // Only btn_ok and tv_location are required. id is set before each search, so a break
        // leaves the missing ID in it.
        missingId: {
            id = R.id.btn_ok;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) break missingId;
            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) break missingId;
            // The root must be a ConstraintLayout. The constructor called here then performs the
            // container lookup.
            return new LocationGuideBinding2((ConstraintLayout) rootView, btnOk, tvLocation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
