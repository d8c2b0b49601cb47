/*
 * Binds the widget_preview layout: a LinearLayout with a loading tip, a list, the city name, a
 * weather icon, and temperature and unit texts. inflate creates the tree and hands its root to
 * bind. bind checks the six children in a fixed order and builds the binding only when all are
 * present; otherwise it throws an exception naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class WidgetPreviewBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvLoadingTip;
    @NonNull public final ListView listView;
    @NonNull public final TextView tvCity;
    @NonNull public final ImageView weatherIcon;
    @NonNull public final TextView tvTemp;
    @NonNull public final TextView tvUnit;

    public WidgetPreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLoadingTip, @NonNull ListView listView, @NonNull TextView tvCity, @NonNull ImageView weatherIcon, @NonNull TextView tvTemp, @NonNull TextView tvUnit) {
        this.rootView = rootView;
        this.tvLoadingTip = tvLoadingTip;
        this.listView = listView;
        this.tvCity = tvCity;
        this.weatherIcon = weatherIcon;
        this.tvTemp = tvTemp;
        this.tvUnit = tvUnit;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends only layout params here; the root is added on the next line, so a null
        // parent with attachToParent set to true cannot be used.
        View root = inflater.inflate(R.layout.widget_preview, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static WidgetPreviewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves the id of the first absent view; for
        // example, a missing weather_icon is reported even if tv_temp and tv_unit are also absent.
        missingId: {
            id = R.id.tv_loading_tip;
            TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingTip == null) break missingId;
            id = R.id.list_view;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) break missingId;
            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) break missingId;
            id = R.id.weather_icon;
            ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
            if (weatherIcon == null) break missingId;
            id = R.id.tv_temp;
            TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) break missingId;
            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) break missingId;
            // The root is cast directly; it must be a LinearLayout, or this line throws a
            // ClassCastException.
            return new WidgetPreviewBinding((LinearLayout) rootView, tvLoadingTip, listView, tvCity, weatherIcon, tvTemp, tvUnit);
        }
        // getResourceName gives the readable package:type/name form of the missing id for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
