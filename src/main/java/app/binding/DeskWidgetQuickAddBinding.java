/*
 * Holds typed references to the views of the desk_widget_quick_add layout: a ScrollView root,
 * eight nested tip bindings and eight text views. Both inflate overloads end in bind, and callers
 * can also call bind on an already inflated view. bind looks up each child by ID in a fixed order
 * and wraps each tip include in its own DeskWidgetTipBinding. It builds the instance only when
 * every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

/**
 * Every field is non-null once an instance exists, because bind throws before reaching the
 * constructor if any lookup fails, so callers need no null checks.
 */
public final class DeskWidgetQuickAddBinding implements ViewBinding {
    /**
     * bind casts the passed view to ScrollView, so binding a view of any other type throws
     * ClassCastException.
     */
    @NonNull public final ScrollView rootView;
    /**
     * All eight tip fields share the DeskWidgetTipBinding type, each over its own included
     * subtree, so every included tip layout must hold every ID that DeskWidgetTipBinding.bind asks
     * for.
     */
    @NonNull public final DeskWidgetTipBinding layoutLongNewsWidgetTip;
    @NonNull public final DeskWidgetTipBinding layoutLongWeatherWidgetTip;
    @NonNull public final DeskWidgetTipBinding layoutMinNewsWidgetTip;
    @NonNull public final DeskWidgetTipBinding layoutMinSafetyMapWidgetTip;
    @NonNull public final DeskWidgetTipBinding layoutMinTrendsWidgetTip;
    @NonNull public final DeskWidgetTipBinding layoutMinWeatherWidgetTip;
    @NonNull public final DeskWidgetTipBinding layoutSafetyMapWidgetTip;
    @NonNull public final DeskWidgetTipBinding layoutTrendsWidgetTip;
    @NonNull public final TextView tvBigSafetyMap;
    @NonNull public final TextView tvBigTrends;
    @NonNull public final TextView tvLongNews;
    @NonNull public final TextView tvLongWeather;
    @NonNull public final TextView tvMinNews;
    @NonNull public final TextView tvMinSafetyMap;
    @NonNull public final TextView tvMinTrends;
    @NonNull public final TextView tvMinWeather;

    /**
     * Stores the references exactly as given, without checking them; bind is the path that
     * supplies non-null views in this parameter order.
     */
    public DeskWidgetQuickAddBinding(@NonNull ScrollView rootView, @NonNull DeskWidgetTipBinding layoutLongNewsWidgetTip, @NonNull DeskWidgetTipBinding layoutLongWeatherWidgetTip, @NonNull DeskWidgetTipBinding layoutMinNewsWidgetTip, @NonNull DeskWidgetTipBinding layoutMinSafetyMapWidgetTip, @NonNull DeskWidgetTipBinding layoutMinTrendsWidgetTip, @NonNull DeskWidgetTipBinding layoutMinWeatherWidgetTip, @NonNull DeskWidgetTipBinding layoutSafetyMapWidgetTip, @NonNull DeskWidgetTipBinding layoutTrendsWidgetTip, @NonNull TextView tvBigSafetyMap, @NonNull TextView tvBigTrends, @NonNull TextView tvLongNews, @NonNull TextView tvLongWeather, @NonNull TextView tvMinNews, @NonNull TextView tvMinSafetyMap, @NonNull TextView tvMinTrends, @NonNull TextView tvMinWeather) {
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
    public ScrollView getRoot() {
        // Narrows the View return type of ViewBinding.getRoot to ScrollView, so callers get the
        // root without a cast.
        return rootView;
    }

    @NonNull
    public static DeskWidgetQuickAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeskWidgetQuickAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching by hand lets the inflater take the root's layout params
        // from parent and still return the inflated root. Inflating with attach set to true would
        // return parent instead, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.desk_widget_quick_add, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DeskWidgetQuickAddBinding bind(@NonNull View rootView) {
        // id holds the ID of the lookup in progress, so when one fails the code after the labeled
        // block knows which view was missing.
        int id;
        // Any null lookup breaks out of this block to the throw below, while a complete pass
        // returns from inside it.
        missingId: {
            id = R.id.layout_long_news_widget_tip;
            View layoutLongNewsWidgetTipView = ViewBindings.findChildViewById(rootView, id);
            if (layoutLongNewsWidgetTipView == null) break missingId;
            // Each tip is bound as soon as its container is found. A tip missing one of its own
            // children therefore throws from DeskWidgetTipBinding.bind, naming that inner ID,
            // before any later lookup here runs.
            DeskWidgetTipBinding layoutLongNewsWidgetTip = DeskWidgetTipBinding.bind(layoutLongNewsWidgetTipView);
            id = R.id.layout_long_weather_widget_tip;
            View layoutLongWeatherWidgetTipView = ViewBindings.findChildViewById(rootView, id);
            if (layoutLongWeatherWidgetTipView == null) break missingId;
            DeskWidgetTipBinding layoutLongWeatherWidgetTip = DeskWidgetTipBinding.bind(layoutLongWeatherWidgetTipView);
            id = R.id.layout_min_news_widget_tip;
            View layoutMinNewsWidgetTipView = ViewBindings.findChildViewById(rootView, id);
            if (layoutMinNewsWidgetTipView == null) break missingId;
            DeskWidgetTipBinding layoutMinNewsWidgetTip = DeskWidgetTipBinding.bind(layoutMinNewsWidgetTipView);
            id = R.id.layout_min_safety_map_widget_tip;
            View layoutMinSafetyMapWidgetTipView = ViewBindings.findChildViewById(rootView, id);
            if (layoutMinSafetyMapWidgetTipView == null) break missingId;
            DeskWidgetTipBinding layoutMinSafetyMapWidgetTip = DeskWidgetTipBinding.bind(layoutMinSafetyMapWidgetTipView);
            id = R.id.layout_min_trends_widget_tip;
            View layoutMinTrendsWidgetTipView = ViewBindings.findChildViewById(rootView, id);
            if (layoutMinTrendsWidgetTipView == null) break missingId;
            DeskWidgetTipBinding layoutMinTrendsWidgetTip = DeskWidgetTipBinding.bind(layoutMinTrendsWidgetTipView);
            id = R.id.layout_min_weather_widget_tip;
            View layoutMinWeatherWidgetTipView = ViewBindings.findChildViewById(rootView, id);
            if (layoutMinWeatherWidgetTipView == null) break missingId;
            DeskWidgetTipBinding layoutMinWeatherWidgetTip = DeskWidgetTipBinding.bind(layoutMinWeatherWidgetTipView);
            id = R.id.layout_safety_map_widget_tip;
            View layoutSafetyMapWidgetTipView = ViewBindings.findChildViewById(rootView, id);
            if (layoutSafetyMapWidgetTipView == null) break missingId;
            DeskWidgetTipBinding layoutSafetyMapWidgetTip = DeskWidgetTipBinding.bind(layoutSafetyMapWidgetTipView);
            id = R.id.layout_trends_widget_tip;
            View layoutTrendsWidgetTipView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTrendsWidgetTipView == null) break missingId;
            DeskWidgetTipBinding layoutTrendsWidgetTip = DeskWidgetTipBinding.bind(layoutTrendsWidgetTipView);
            // The text views are looked up after all eight tips. For example, if
            // layout_trends_widget_tip and tv_min_weather were both absent, only the tip's ID
            // would be reported.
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
            // The ScrollView cast runs only here, after every child has been found.
            return new DeskWidgetQuickAddBinding((ScrollView) rootView, layoutLongNewsWidgetTip, layoutLongWeatherWidgetTip, layoutMinNewsWidgetTip, layoutMinSafetyMapWidgetTip, layoutMinTrendsWidgetTip, layoutMinWeatherWidgetTip, layoutSafetyMapWidgetTip, layoutTrendsWidgetTip, tvBigSafetyMap, tvBigTrends, tvLongNews, tvLongWeather, tvMinNews, tvMinSafetyMap, tvMinTrends, tvMinWeather);
        }
        // Turns the numeric ID into its resource name, so the message names the view rather than
        // an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is returned; the failure surfaces as a NullPointerException carrying
        // the missing ID's name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
