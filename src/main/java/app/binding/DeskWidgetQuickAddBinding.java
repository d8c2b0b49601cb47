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

public final class DeskWidgetQuickAddBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView layoutLongNewsWidgetTip;
    @NonNull public final TextView layoutLongWeatherWidgetTip;
    @NonNull public final TextView layoutMinNewsWidgetTip;
    @NonNull public final TextView layoutMinSafetyMapWidgetTip;
    @NonNull public final TextView layoutMinTrendsWidgetTip;
    @NonNull public final TextView layoutMinWeatherWidgetTip;
    @NonNull public final TextView layoutSafetyMapWidgetTip;
    @NonNull public final TextView layoutTrendsWidgetTip;
    @NonNull public final TextView tvBigSafetyMap;
    @NonNull public final TextView tvBigTrends;
    @NonNull public final TextView tvLongNews;
    @NonNull public final TextView tvLongWeather;
    @NonNull public final TextView tvMinNews;
    @NonNull public final TextView tvMinSafetyMap;
    @NonNull public final TextView tvMinTrends;
    @NonNull public final TextView tvMinWeather;

    public DeskWidgetQuickAddBinding(@NonNull LinearLayout rootView, @NonNull TextView layoutLongNewsWidgetTip, @NonNull TextView layoutLongWeatherWidgetTip, @NonNull TextView layoutMinNewsWidgetTip, @NonNull TextView layoutMinSafetyMapWidgetTip, @NonNull TextView layoutMinTrendsWidgetTip, @NonNull TextView layoutMinWeatherWidgetTip, @NonNull TextView layoutSafetyMapWidgetTip, @NonNull TextView layoutTrendsWidgetTip, @NonNull TextView tvBigSafetyMap, @NonNull TextView tvBigTrends, @NonNull TextView tvLongNews, @NonNull TextView tvLongWeather, @NonNull TextView tvMinNews, @NonNull TextView tvMinSafetyMap, @NonNull TextView tvMinTrends, @NonNull TextView tvMinWeather) {
        this.rootView = rootView;
        this.layoutLongNewsWidgetTip = layoutLongNewsWidgetTip;
        this.layoutLongWeatherWidgetTip = layoutLongWeatherWidgetTip;
        this.layoutMinNewsWidgetTip = layoutMinNewsWidgetTip;
        this.layoutMinSafetyMapWidgetTip = layoutMinSafetyMapWidgetTip;
        this.layoutMinTrendsWidgetTip = layoutMinTrendsWidgetTip;
        this.layoutMinWeatherWidgetTip = layoutMinWeatherWidgetTip;
        this.layoutSafetyMapWidgetTip = layoutSafetyMapWidgetTip;
        this.layoutTrendsWidgetTip = layoutTrendsWidgetTip;
        this.tvBigSafetyMap = tvBigSafetyMap;
        this.tvBigTrends = tvBigTrends;
        this.tvLongNews = tvLongNews;
        this.tvLongWeather = tvLongWeather;
        this.tvMinNews = tvMinNews;
        this.tvMinSafetyMap = tvMinSafetyMap;
        this.tvMinTrends = tvMinTrends;
        this.tvMinWeather = tvMinWeather;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeskWidgetQuickAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeskWidgetQuickAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.desk_widget_quick_add, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DeskWidgetQuickAddBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_long_news_widget_tip;
            TextView layoutLongNewsWidgetTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutLongNewsWidgetTip == null) break missingId;
            id = R.id.layout_long_weather_widget_tip;
            TextView layoutLongWeatherWidgetTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutLongWeatherWidgetTip == null) break missingId;
            id = R.id.layout_min_news_widget_tip;
            TextView layoutMinNewsWidgetTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutMinNewsWidgetTip == null) break missingId;
            id = R.id.layout_min_safety_map_widget_tip;
            TextView layoutMinSafetyMapWidgetTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutMinSafetyMapWidgetTip == null) break missingId;
            id = R.id.layout_min_trends_widget_tip;
            TextView layoutMinTrendsWidgetTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutMinTrendsWidgetTip == null) break missingId;
            id = R.id.layout_min_weather_widget_tip;
            TextView layoutMinWeatherWidgetTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutMinWeatherWidgetTip == null) break missingId;
            id = R.id.layout_safety_map_widget_tip;
            TextView layoutSafetyMapWidgetTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutSafetyMapWidgetTip == null) break missingId;
            id = R.id.layout_trends_widget_tip;
            TextView layoutTrendsWidgetTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutTrendsWidgetTip == null) break missingId;
            id = R.id.tv_big_safety_map;
            TextView tvBigSafetyMap = ViewBindings.findChildViewById(rootView, id);
            if (tvBigSafetyMap == null) break missingId;
            id = R.id.tv_big_trends;
            TextView tvBigTrends = ViewBindings.findChildViewById(rootView, id);
            if (tvBigTrends == null) break missingId;
            id = R.id.tv_long_news;
            TextView tvLongNews = ViewBindings.findChildViewById(rootView, id);
            if (tvLongNews == null) break missingId;
            id = R.id.tv_long_weather;
            TextView tvLongWeather = ViewBindings.findChildViewById(rootView, id);
            if (tvLongWeather == null) break missingId;
            id = R.id.tv_min_news;
            TextView tvMinNews = ViewBindings.findChildViewById(rootView, id);
            if (tvMinNews == null) break missingId;
            id = R.id.tv_min_safety_map;
            TextView tvMinSafetyMap = ViewBindings.findChildViewById(rootView, id);
            if (tvMinSafetyMap == null) break missingId;
            id = R.id.tv_min_trends;
            TextView tvMinTrends = ViewBindings.findChildViewById(rootView, id);
            if (tvMinTrends == null) break missingId;
            id = R.id.tv_min_weather;
            TextView tvMinWeather = ViewBindings.findChildViewById(rootView, id);
            if (tvMinWeather == null) break missingId;
            return new DeskWidgetQuickAddBinding((LinearLayout) rootView, layoutLongNewsWidgetTip, layoutLongWeatherWidgetTip, layoutMinNewsWidgetTip, layoutMinSafetyMapWidgetTip, layoutMinTrendsWidgetTip, layoutMinWeatherWidgetTip, layoutSafetyMapWidgetTip, layoutTrendsWidgetTip, tvBigSafetyMap, tvBigTrends, tvLongNews, tvLongWeather, tvMinNews, tvMinSafetyMap, tvMinTrends, tvMinWeather);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
