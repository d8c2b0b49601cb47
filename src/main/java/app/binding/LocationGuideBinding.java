/*
 * Holds the views of the location_guide layout: a bottom loading container and a location text
 * label. inflate turns the layout into a view and passes it to bind, which looks up both children
 * in order. bind throws naming the first ID it cannot find, and casts the root to LinearLayout
 * when it builds the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class LocationGuideBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout llBottomLoading;
    @NonNull public final TextView tvLocation;

    public LocationGuideBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBottomLoading, @NonNull TextView tvLocation) {
        this.rootView = rootView;
        this.llBottomLoading = llBottomLoading;
        this.tvLocation = tvLocation;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A shorthand for inflating with no parent, so the result is detached and has no
     * parent-derived layout params.
     */
    @NonNull
    public static LocationGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so parent only provides layout params. The optional
        // attach is a separate addView call.
        View root = inflater.inflate(R.layout.location_guide, parent, false);
        // Calling with attachToParent true and a null parent would fail here when addView is
        // called.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LocationGuideBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup its ID is written to id, so that the message after a break can name
        // the view that was missing. ll_bottom_loading is checked before tv_location.
        missingId: {
            id = R.id.ll_bottom_loading;
            LinearLayout llBottomLoading = ViewBindings.findChildViewById(rootView, id);
            if (llBottomLoading == null) break missingId;
            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) break missingId;
            // The cast assumes the layout root is a LinearLayout, and throws ClassCastException
            // otherwise.
            return new LocationGuideBinding((LinearLayout) rootView, llBottomLoading, tvLocation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
