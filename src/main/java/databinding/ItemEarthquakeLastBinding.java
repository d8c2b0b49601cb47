/*
 * Binds the item_earthquake_last layout, a LinearLayout root whose only field is a nested
 * LayoutEarthquakeBinding for the view with ID layout_earthquake. It follows the same steps as
 * ItemEarthquakeNorBinding; the two differ only in the layout resource they inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.binding.LayoutEarthquakeBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemEarthquakeLastBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LayoutEarthquakeBinding layoutEarthquake;

    public ItemEarthquakeLastBinding(@NonNull LinearLayout rootView, @NonNull LayoutEarthquakeBinding layoutEarthquake) {
        this.rootView = rootView;
        this.layoutEarthquake = layoutEarthquake;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEarthquakeLastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEarthquakeLastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView gives the root the parent's
        // layout params while keeping the attach decision here. A true flag with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.item_earthquake_last, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemEarthquakeLastBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the error path can only name layout_earthquake.
        missingId: {
            id = R.id.layout_earthquake;
            View layoutEarthquakeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutEarthquakeView == null) break missingId;
            // Only the include's root view is null-checked before it is passed to the nested bind
            // call.
            LayoutEarthquakeBinding layoutEarthquake = LayoutEarthquakeBinding.bind(layoutEarthquakeView);
            return new ItemEarthquakeLastBinding((LinearLayout) rootView, layoutEarthquake);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
