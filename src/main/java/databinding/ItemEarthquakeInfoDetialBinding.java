/*
 * Binds the item_earthquake_info_detial layout: a LinearLayout root with an included sub-layout
 * wrapped in its own LayoutEarthquakeBinding, plus ll_new, rv_info and tv_place. bind resolves the
 * include first and hands its view to LayoutEarthquakeBinding.bind. It then looks up the remaining
 * three views in order, and the first missing ID ends binding with a NullPointerException naming
 * it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.LayoutEarthquakeBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemEarthquakeInfoDetialBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Nested binding for the included layout; views inside the include are reached through this
     * field, not directly.
     */
    @NonNull public final LayoutEarthquakeBinding layoutEarthquake;
    @NonNull public final LinearLayout llNew;
    @NonNull public final RecyclerView rvInfo;
    @NonNull public final TextView tvPlace;

    public ItemEarthquakeInfoDetialBinding(@NonNull LinearLayout rootView, @NonNull LayoutEarthquakeBinding layoutEarthquake, @NonNull LinearLayout llNew, @NonNull RecyclerView rvInfo, @NonNull TextView tvPlace) {
        this.rootView = rootView;
        this.layoutEarthquake = layoutEarthquake;
        this.llNew = llNew;
        this.rvInfo = rvInfo;
        this.tvPlace = tvPlace;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEarthquakeInfoDetialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEarthquakeInfoDetialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_earthquake_info_detial, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemEarthquakeInfoDetialBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_earthquake;
            // Fetched as a plain View. The null check covers only the include's root; anything
            // inside it is left to the nested bind call.
            View layoutEarthquakeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutEarthquakeView == null) break missingId;
            // The nested binding is built before ll_new, rv_info and tv_place are checked. It can
            // therefore be created and then discarded if one of them is missing and the method
            // throws.
            LayoutEarthquakeBinding layoutEarthquake = LayoutEarthquakeBinding.bind(layoutEarthquakeView);
            id = R.id.ll_new;
            LinearLayout llNew = ViewBindings.findChildViewById(rootView, id);
            if (llNew == null) break missingId;
            id = R.id.rv_info;
            RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvInfo == null) break missingId;
            id = R.id.tv_place;
            TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
            if (tvPlace == null) break missingId;
            return new ItemEarthquakeInfoDetialBinding((LinearLayout) rootView, layoutEarthquake, llNew, rvInfo, tvPlace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
