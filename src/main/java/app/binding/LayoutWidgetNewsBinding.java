/*
 * Binds the layout_widget_news layout, rooted at a LinearLayout, to typed fields for its five
 * required children. All three inflate overloads funnel into the one taking attachToParent, which
 * inflates the resource and passes the root to bind. bind looks up each child in field order and
 * throws at the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class LayoutWidgetNewsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvDate;
    @NonNull public final AppCompatImageView ivWeather;
    @NonNull public final TextView tvTemp;
    @NonNull public final TextView tvUnit;
    @NonNull public final ListView newsList;

    public LayoutWidgetNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate, @NonNull AppCompatImageView ivWeather, @NonNull TextView tvTemp, @NonNull TextView tvUnit, @NonNull ListView newsList) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.ivWeather = ivWeather;
        this.tvTemp = tvTemp;
        this.tvUnit = tvUnit;
        this.newsList = newsList;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWidgetNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWidgetNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Same as the three-argument form with attachToParent false: parent supplies layout
        // params, but the view is not added to it.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static LayoutWidgetNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned View as the inflated root; attaching, when asked for,
        // happens on the next line, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_widget_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutWidgetNewsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so a break carries out the ID of the view that
        // came back null.
        missingId: {
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) break missingId;
            id = R.id.iv_weather;
            AppCompatImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
            if (ivWeather == null) break missingId;
            id = R.id.tv_temp;
            TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) break missingId;
            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) break missingId;
            id = R.id.news_list;
            ListView newsList = ViewBindings.findChildViewById(rootView, id);
            if (newsList == null) break missingId;
            return new LayoutWidgetNewsBinding((LinearLayout) rootView, tvDate, ivWeather, tvTemp, tvUnit, newsList);
        }
        // Example: if iv_weather is missing but tv_date is present, the break happens with id set
        // to R.id.iv_weather, and tv_temp, tv_unit and news_list are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
