/*
 * Binds the item_city_location layout, a FrameLayout root whose children location_layout,
 * pb_location and tv_location are fetched by ID. Both inflate paths end in bind, which resolves
 * the three views in that order and throws on the first one it cannot find. A layout edit that
 * drops or renames an ID therefore surfaces at bind time, not on later use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemCityLocationBinding implements ViewBinding {
    /**
     * The root is typed FrameLayout here, so the layout's root element must be a FrameLayout or
     * the cast in bind fails.
     */
    @NonNull public final FrameLayout rootView;
    @NonNull public final LinearLayout locationLayout;
    @NonNull public final ProgressBar pbLocation;
    @NonNull public final TextView tvLocation;

    public ItemCityLocationBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout locationLayout, @NonNull ProgressBar pbLocation, @NonNull TextView tvLocation) {
        this.rootView = rootView;
        this.locationLayout = locationLayout;
        this.pbLocation = pbLocation;
        this.tvLocation = tvLocation;
    }

    @Override @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCityLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_city_location, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemCityLocationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.location_layout;
            // findChildViewById searches below the root and returns null when the ID is absent.
            // Because the return type is generic, a view of the wrong class fails by
            // ClassCastException at this assignment, not by the null check.
            LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
            if (locationLayout == null) break missingId;
            id = R.id.pb_location;
            ProgressBar pbLocation = ViewBindings.findChildViewById(rootView, id);
            if (pbLocation == null) break missingId;
            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) break missingId;
            return new ItemCityLocationBinding((FrameLayout) rootView, locationLayout, pbLocation, tvLocation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
