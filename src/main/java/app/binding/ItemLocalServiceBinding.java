/*
 * Binds the item_local_service layout, whose root is a CardView, to six children: two image views,
 * two text views and two LinearLayout containers. inflate produces the tree and delegates to bind.
 * bind resolves the six ids in order and throws for the first one absent, so a binding from bind
 * never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemLocalServiceBinding implements ViewBinding {
    @NonNull public final CardView rootView;
    @NonNull public final AppCompatImageView ivIcon;
    @NonNull public final AppCompatImageView ivWeather;
    @NonNull public final LinearLayout moreView;
    @NonNull public final TextView tvDate;
    @NonNull public final TextView tvTemperature;
    @NonNull public final LinearLayout weatherView;

    public ItemLocalServiceBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivWeather, @NonNull LinearLayout moreView, @NonNull TextView tvDate, @NonNull TextView tvTemperature, @NonNull LinearLayout weatherView) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivWeather = ivWeather;
        this.moreView = moreView;
        this.tvDate = tvDate;
        this.tvTemperature = tvTemperature;
        this.weatherView = weatherView;
    }

    @Override @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocalServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the CardView root itself; the addView call below
        // attaches it only when attachToParent is true and needs a non-null parent then.
        View root = inflater.inflate(R.layout.item_local_service, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemLocalServiceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order is iv_icon, iv_weather, more_view, tv_date, tv_temperature, weather_view;
            // if tv_date is missing, the message names tv_date and the last two ids are never
            // searched.
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) break missingId;
            id = R.id.iv_weather;
            AppCompatImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
            if (ivWeather == null) break missingId;
            id = R.id.more_view;
            // more_view must be a LinearLayout, not just any ViewGroup; another class throws
            // ClassCastException here.
            LinearLayout moreView = ViewBindings.findChildViewById(rootView, id);
            if (moreView == null) break missingId;
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) break missingId;
            id = R.id.tv_temperature;
            TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvTemperature == null) break missingId;
            id = R.id.weather_view;
            // Every lookup searches from rootView, so a view is found wherever it sits under the
            // root, inside or outside these containers.
            LinearLayout weatherView = ViewBindings.findChildViewById(rootView, id);
            if (weatherView == null) break missingId;
            // A layout whose root is not a CardView throws ClassCastException here.
            return new ItemLocalServiceBinding((CardView) rootView, ivIcon, ivWeather, moreView, tvDate, tvTemperature, weatherView);
        }
        // id holds the last id tried, which is the one whose lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
