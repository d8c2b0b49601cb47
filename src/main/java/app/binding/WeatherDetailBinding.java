package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class WeatherDetailBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View actionBack;
    @NonNull public final TextView actionChangeUnit;
    @NonNull public final View adBottomLine;
    @NonNull public final View adBottomLine2;
    @NonNull public final SwitchCompat alertSwitch;
    @NonNull public final LinearLayout bannerAd;
    @NonNull public final View bottomBar;
    @NonNull public final View changeCity;
    @NonNull public final FrameLayout contentLayout;
    @NonNull public final View dayChart;
    @NonNull public final TextView descNotification;
    @NonNull public final View hourChart;
    @NonNull public final FrameLayout layoutAd;
    @NonNull public final FrameLayout layoutAd2;
    @NonNull public final RecyclerView list;
    @NonNull public final LinearLayout llNotification;
    @NonNull public final TextView minTemp;
    @NonNull public final TextView minTempDate;
    @NonNull public final TextView rainDay;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final TextView sunTime;
    @NonNull public final TextView sunrise;
    @NonNull public final TextView sunset;
    @NonNull public final SwitchCompat switchNotification;
    @NonNull public final View toolbar;
    @NonNull public final TextView tvAddWidgetTip;
    @NonNull public final TextView tvCityName;
    @NonNull public final TextView tvCurTempUnit;
    @NonNull public final TextView tvLocation;
    @NonNull public final TextView tvMoreNews;
    @NonNull public final TextView tvNotification;
    @NonNull public final View vipLineTop;
    @NonNull public final View weatherAlert;
    @NonNull public final TextView weatherWarnning;

    public WeatherDetailBinding(@NonNull LinearLayout rootView, @NonNull View actionBack, @NonNull TextView actionChangeUnit, @NonNull View adBottomLine, @NonNull View adBottomLine2, @NonNull SwitchCompat alertSwitch, @NonNull LinearLayout bannerAd, @NonNull View bottomBar, @NonNull View changeCity, @NonNull FrameLayout contentLayout, @NonNull View dayChart, @NonNull TextView descNotification, @NonNull View hourChart, @NonNull FrameLayout layoutAd, @NonNull FrameLayout layoutAd2, @NonNull RecyclerView list, @NonNull LinearLayout llNotification, @NonNull TextView minTemp, @NonNull TextView minTempDate, @NonNull TextView rainDay, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView, @NonNull TextView sunTime, @NonNull TextView sunrise, @NonNull TextView sunset, @NonNull SwitchCompat switchNotification, @NonNull View toolbar, @NonNull TextView tvAddWidgetTip, @NonNull TextView tvCityName, @NonNull TextView tvCurTempUnit, @NonNull TextView tvLocation, @NonNull TextView tvMoreNews, @NonNull TextView tvNotification, @NonNull View vipLineTop, @NonNull View weatherAlert, @NonNull TextView weatherWarnning) {
        this.rootView = rootView;
        this.actionBack = actionBack;
        this.actionChangeUnit = actionChangeUnit;
        this.adBottomLine = adBottomLine;
        this.adBottomLine2 = adBottomLine2;
        this.alertSwitch = alertSwitch;
        this.bannerAd = bannerAd;
        this.bottomBar = bottomBar;
        this.changeCity = changeCity;
        this.contentLayout = contentLayout;
        this.dayChart = dayChart;
        this.descNotification = descNotification;
        this.hourChart = hourChart;
        this.layoutAd = layoutAd;
        this.layoutAd2 = layoutAd2;
        this.list = list;
        this.llNotification = llNotification;
        this.minTemp = minTemp;
        this.minTempDate = minTempDate;
        this.rainDay = rainDay;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.sunTime = sunTime;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.switchNotification = switchNotification;
        this.toolbar = toolbar;
        this.tvAddWidgetTip = tvAddWidgetTip;
        this.tvCityName = tvCityName;
        this.tvCurTempUnit = tvCurTempUnit;
        this.tvLocation = tvLocation;
        this.tvMoreNews = tvMoreNews;
        this.tvNotification = tvNotification;
        this.vipLineTop = vipLineTop;
        this.weatherAlert = weatherAlert;
        this.weatherWarnning = weatherWarnning;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.weather_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static WeatherDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_back;
            View actionBack = ViewBindings.findChildViewById(rootView, id);
            if (actionBack == null) break missingId;
            id = R.id.action_change_unit;
            TextView actionChangeUnit = ViewBindings.findChildViewById(rootView, id);
            if (actionChangeUnit == null) break missingId;
            id = R.id.ad_bottom_line;
            View adBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (adBottomLine == null) break missingId;
            id = R.id.ad_bottom_line2;
            View adBottomLine2 = ViewBindings.findChildViewById(rootView, id);
            if (adBottomLine2 == null) break missingId;
            id = R.id.alert_switch;
            SwitchCompat alertSwitch = ViewBindings.findChildViewById(rootView, id);
            if (alertSwitch == null) break missingId;
            id = R.id.banner_ad;
            LinearLayout bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) break missingId;
            id = R.id.bottom_bar;
            View bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) break missingId;
            id = R.id.change_city;
            View changeCity = ViewBindings.findChildViewById(rootView, id);
            if (changeCity == null) break missingId;
            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = R.id.day_chart;
            View dayChart = ViewBindings.findChildViewById(rootView, id);
            if (dayChart == null) break missingId;
            id = R.id.desc_notification;
            TextView descNotification = ViewBindings.findChildViewById(rootView, id);
            if (descNotification == null) break missingId;
            id = R.id.hour_chart;
            View hourChart = ViewBindings.findChildViewById(rootView, id);
            if (hourChart == null) break missingId;
            id = R.id.layout_ad;
            FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) break missingId;
            id = R.id.layout_ad2;
            FrameLayout layoutAd2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd2 == null) break missingId;
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;
            id = R.id.ll_notification;
            LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
            if (llNotification == null) break missingId;
            id = R.id.min_temp;
            TextView minTemp = ViewBindings.findChildViewById(rootView, id);
            if (minTemp == null) break missingId;
            id = R.id.min_temp_date;
            TextView minTempDate = ViewBindings.findChildViewById(rootView, id);
            if (minTempDate == null) break missingId;
            id = R.id.rain_day;
            TextView rainDay = ViewBindings.findChildViewById(rootView, id);
            if (rainDay == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;
            id = R.id.sun_time;
            TextView sunTime = ViewBindings.findChildViewById(rootView, id);
            if (sunTime == null) break missingId;
            id = R.id.sunrise;
            TextView sunrise = ViewBindings.findChildViewById(rootView, id);
            if (sunrise == null) break missingId;
            id = R.id.sunset;
            TextView sunset = ViewBindings.findChildViewById(rootView, id);
            if (sunset == null) break missingId;
            id = R.id.switch_notification;
            SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
            if (switchNotification == null) break missingId;
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.tv_add_widget_tip;
            TextView tvAddWidgetTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAddWidgetTip == null) break missingId;
            id = R.id.tv_city_name;
            TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
            if (tvCityName == null) break missingId;
            id = R.id.tv_cur_temp_unit;
            TextView tvCurTempUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvCurTempUnit == null) break missingId;
            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) break missingId;
            id = R.id.tv_more_news;
            TextView tvMoreNews = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreNews == null) break missingId;
            id = R.id.tv_notification;
            TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
            if (tvNotification == null) break missingId;
            id = R.id.vip_line_top;
            View vipLineTop = ViewBindings.findChildViewById(rootView, id);
            if (vipLineTop == null) break missingId;
            id = R.id.weather_alert;
            View weatherAlert = ViewBindings.findChildViewById(rootView, id);
            if (weatherAlert == null) break missingId;
            id = R.id.weather_warnning;
            TextView weatherWarnning = ViewBindings.findChildViewById(rootView, id);
            if (weatherWarnning == null) break missingId;
            return new WeatherDetailBinding((LinearLayout) rootView, actionBack, actionChangeUnit, adBottomLine, adBottomLine2, alertSwitch, bannerAd, bottomBar, changeCity, contentLayout, dayChart, descNotification, hourChart, layoutAd, layoutAd2, list, llNotification, minTemp, minTempDate, rainDay, recyclerView, scrollView, sunTime, sunrise, sunset, switchNotification, toolbar, tvAddWidgetTip, tvCityName, tvCurTempUnit, tvLocation, tvMoreNews, tvNotification, vipLineTop, weatherAlert, weatherWarnning);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
