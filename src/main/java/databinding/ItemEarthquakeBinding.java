/*
 * Binds the item_earthquake layout: a LinearLayout root containing a RecyclerView (rv_list) and a
 * TextView (tv_time). The RecyclerView is exposed exactly as found; this class sets up nothing on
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
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemEarthquakeBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final RecyclerView rvList;
    @NonNull public final TextView tvTime;

    public ItemEarthquakeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.tvTime = tvTime;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEarthquakeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot build layout params, so the root's layout_width
        // and layout_height attributes are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEarthquakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_earthquake, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemEarthquakeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // rv_list is resolved before tv_time, so when both are absent the error names rv_list.
            id = R.id.rv_list;
            // A view found under this ID but of a different class fails by ClassCastException
            // here, because the generic return is cast to RecyclerView.
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            return new ItemEarthquakeBinding((LinearLayout) rootView, rvList, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
