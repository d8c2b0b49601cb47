/*
 * Binds the activity_weather_push layout: an alert card with a close button, a current-weather
 * icon and texts, a content area, and eight included sub-layouts. Three of the includes are
 * wrapped in WeatherPushItemBinding and five in WeatherItemBinding. Either inflate overload hands
 * the new root to bind. bind looks up each required child in a fixed order, wraps each included
 * sub-layout in its own binding and builds one holder. The root LinearLayout appears twice, as
 * rootView and as rootLayout. The first absent id ends binding with a NullPointerException that
 * names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import databinding.WeatherItemBinding;

public final class ActivityWeatherPushBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CardView cardAlert;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final AppCompatImageView ivCurWeather;
    /**
     * The layoutItem and layoutWeatherItem fields hold nested bindings, not views, so callers
     * reach an include's widgets through the matching binding object.
     */
    @NonNull public final WeatherPushItemBinding layoutItem0;
    @NonNull public final WeatherPushItemBinding layoutItem1;
    @NonNull public final WeatherPushItemBinding layoutItem2;
    /**
     * WeatherItemBinding comes from the imported databinding package, while WeatherPushItemBinding
     * resolves in this package without an import.
     */
    @NonNull public final WeatherItemBinding layoutWeatherItem0;
    @NonNull public final WeatherItemBinding layoutWeatherItem1;
    @NonNull public final WeatherItemBinding layoutWeatherItem2;
    @NonNull public final WeatherItemBinding layoutWeatherItem3;
    @NonNull public final WeatherItemBinding layoutWeatherItem4;
    /**
     * Same instance as rootView; bind sets it by casting the root rather than by a child lookup.
     */
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final AppCompatTextView tvCurTemUnit;
    @NonNull public final AppCompatTextView tvCurTemValue;
    @NonNull public final AppCompatTextView tvCurWeather;
    @NonNull public final AppCompatTextView tvTitle;
    @NonNull public final AppCompatTextView tvWeatherRange;
    /**
     * Spelled to match the tv_weather_warnning id searched in bind.
     */
    @NonNull public final AppCompatTextView tvWeatherWarnning;
    @NonNull public final LinearLayout weatherContent;

    /**
     * The parameters follow the field order, and bind passes the root for both the first slot and
     * the rootLayout slot.
     */
    public ActivityWeatherPushBinding(@NonNull LinearLayout rootView, @NonNull CardView cardAlert, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCurWeather, @NonNull WeatherPushItemBinding layoutItem0, @NonNull WeatherPushItemBinding layoutItem1, @NonNull WeatherPushItemBinding layoutItem2, @NonNull WeatherItemBinding layoutWeatherItem0, @NonNull WeatherItemBinding layoutWeatherItem1, @NonNull WeatherItemBinding layoutWeatherItem2, @NonNull WeatherItemBinding layoutWeatherItem3, @NonNull WeatherItemBinding layoutWeatherItem4, @NonNull LinearLayout rootLayout, @NonNull AppCompatTextView tvCurTemUnit, @NonNull AppCompatTextView tvCurTemValue, @NonNull AppCompatTextView tvCurWeather, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWeatherRange, @NonNull AppCompatTextView tvWeatherWarnning, @NonNull LinearLayout weatherContent) {
        this.rootView = rootView;
        this.cardAlert = cardAlert;
        this.ivClose = ivClose;
        this.ivCurWeather = ivCurWeather;
        this.layoutItem0 = layoutItem0;
        this.layoutItem1 = layoutItem1;
        this.layoutItem2 = layoutItem2;
        this.layoutWeatherItem0 = layoutWeatherItem0;
        this.layoutWeatherItem1 = layoutWeatherItem1;
        this.layoutWeatherItem2 = layoutWeatherItem2;
        this.layoutWeatherItem3 = layoutWeatherItem3;
        this.layoutWeatherItem4 = layoutWeatherItem4;
        this.rootLayout = rootLayout;
        this.tvCurTemUnit = tvCurTemUnit;
        this.tvCurTemValue = tvCurTemValue;
        this.tvCurWeather = tvCurWeather;
        this.tvTitle = tvTitle;
        this.tvWeatherRange = tvWeatherRange;
        this.tvWeatherWarnning = tvWeatherWarnning;
        this.weatherContent = weatherContent;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWeatherPushBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form gives no parent and no attach, so the caller places the
        // returned root itself, for example as an activity's content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeatherPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false in the inflater call; the addView below handles it, and a null parent
        // with attachToParent true throws there.
        View root = inflater.inflate(R.layout.activity_weather_push, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityWeatherPushBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each search, so after any break it holds the id whose lookup
        // returned null, and the throw reports exactly that view.
        missingId: {
            id = R.id.card_alert;
            CardView cardAlert = ViewBindings.findChildViewById(rootView, id);
            if (cardAlert == null) break missingId;
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.iv_cur_weather;
            AppCompatImageView ivCurWeather = ViewBindings.findChildViewById(rootView, id);
            if (ivCurWeather == null) break missingId;
            id = R.id.layout_item_0;
            // Each include is first found as a plain view and null-checked, and only then passed
            // to its binding's bind, so a missing include is reported here by its own id.
            View layoutItem0View = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem0View == null) break missingId;
            // Nothing here catches exceptions, so anything thrown by the nested bind leaves this
            // method unchanged and no holder is built.
            WeatherPushItemBinding layoutItem0 = WeatherPushItemBinding.bind(layoutItem0View);
            id = R.id.layout_item_1;
            View layoutItem1View = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem1View == null) break missingId;
            WeatherPushItemBinding layoutItem1 = WeatherPushItemBinding.bind(layoutItem1View);
            id = R.id.layout_item_2;
            View layoutItem2View = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem2View == null) break missingId;
            WeatherPushItemBinding layoutItem2 = WeatherPushItemBinding.bind(layoutItem2View);
            // The weather items are bound in index order, so if layout_weather_item_2 is missing,
            // the bindings for items 0 and 1 are already made and are discarded when the throw
            // runs.
            id = R.id.layout_weather_item_0;
            View layoutWeatherItem0View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem0View == null) break missingId;
            WeatherItemBinding layoutWeatherItem0 = WeatherItemBinding.bind(layoutWeatherItem0View);
            id = R.id.layout_weather_item_1;
            View layoutWeatherItem1View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem1View == null) break missingId;
            WeatherItemBinding layoutWeatherItem1 = WeatherItemBinding.bind(layoutWeatherItem1View);
            id = R.id.layout_weather_item_2;
            View layoutWeatherItem2View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem2View == null) break missingId;
            WeatherItemBinding layoutWeatherItem2 = WeatherItemBinding.bind(layoutWeatherItem2View);
            id = R.id.layout_weather_item_3;
            View layoutWeatherItem3View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem3View == null) break missingId;
            WeatherItemBinding layoutWeatherItem3 = WeatherItemBinding.bind(layoutWeatherItem3View);
            id = R.id.layout_weather_item_4;
            View layoutWeatherItem4View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem4View == null) break missingId;
            WeatherItemBinding layoutWeatherItem4 = WeatherItemBinding.bind(layoutWeatherItem4View);
            // No id is assigned and no null check is made because this is the root itself, cast
            // once more; a wrong root type shows up as ClassCastException, not as the missing-view
            // message.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.tv_cur_tem_unit;
            AppCompatTextView tvCurTemUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvCurTemUnit == null) break missingId;
            id = R.id.tv_cur_tem_value;
            AppCompatTextView tvCurTemValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCurTemValue == null) break missingId;
            id = R.id.tv_cur_weather;
            AppCompatTextView tvCurWeather = ViewBindings.findChildViewById(rootView, id);
            if (tvCurWeather == null) break missingId;
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tv_weather_range;
            AppCompatTextView tvWeatherRange = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherRange == null) break missingId;
            // This lookup shares its spelling with the field, so renaming one requires renaming
            // the id in the layout as well.
            id = R.id.tv_weather_warnning;
            AppCompatTextView tvWeatherWarnning = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherWarnning == null) break missingId;
            id = R.id.weather_content;
            LinearLayout weatherContent = ViewBindings.findChildViewById(rootView, id);
            if (weatherContent == null) break missingId;
            // Reached only after all eighteen child lookups succeed and all eight nested bindings
            // are made.
            return new ActivityWeatherPushBinding((LinearLayout) rootView, cardAlert, ivClose, ivCurWeather, layoutItem0, layoutItem1, layoutItem2, layoutWeatherItem0, layoutWeatherItem1, layoutWeatherItem2, layoutWeatherItem3, layoutWeatherItem4, rootLayout, tvCurTemUnit, tvCurTemValue, tvCurWeather, tvTitle, tvWeatherRange, tvWeatherWarnning, weatherContent);
        }
        // The throw uses whichever id was stored last, so the message names the first view missing
        // in lookup order, even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
