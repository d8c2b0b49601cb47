/*
 * Binds the weather_push layout: a LinearLayout root with close and weather icons, five texts,
 * three card views and five item views. The card and item views are not stored as plain views;
 * each is bound by WeatherCardBinding.bind or WeatherItemBinding.bind, so their inner views are
 * checked too. bind resolves everything in layout order and either returns a complete instance or
 * throws naming the first missing view, which may be an inner view of a card or item.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class WeatherPushBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final AppCompatImageView ivCurWeather;
    /**
     * One of three card bindings, each built from the view with id layout_item_0, layout_item_1 or
     * layout_item_2 under the root; layoutItem0 comes from cards[0], and so on.
     */
    @NonNull public final WeatherCardBinding layoutItem0;
    @NonNull public final WeatherCardBinding layoutItem1;
    @NonNull public final WeatherCardBinding layoutItem2;
    /**
     * Five item bindings from the views layout_weather_item_0 to layout_weather_item_4, in the
     * same order as items[0] to items[4] in bind.
     */
    @NonNull public final WeatherItemBinding layoutWeatherItem0;
    @NonNull public final WeatherItemBinding layoutWeatherItem1;
    @NonNull public final WeatherItemBinding layoutWeatherItem2;
    @NonNull public final WeatherItemBinding layoutWeatherItem3;
    @NonNull public final WeatherItemBinding layoutWeatherItem4;
    @NonNull public final TextView tvCurTemUnit;
    @NonNull public final TextView tvCurTemValue;
    @NonNull public final TextView tvCurWeather;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvWeatherRange;

    public WeatherPushBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCurWeather,
            @NonNull WeatherCardBinding layoutItem0, @NonNull WeatherCardBinding layoutItem1, @NonNull WeatherCardBinding layoutItem2,
            @NonNull WeatherItemBinding layoutWeatherItem0, @NonNull WeatherItemBinding layoutWeatherItem1, @NonNull WeatherItemBinding layoutWeatherItem2,
            @NonNull WeatherItemBinding layoutWeatherItem3, @NonNull WeatherItemBinding layoutWeatherItem4, @NonNull TextView tvCurTemUnit,
            @NonNull TextView tvCurTemValue, @NonNull TextView tvCurWeather, @NonNull TextView tvTitle, @NonNull TextView tvWeatherRange) {
        this.rootView = rootView;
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
        this.tvCurTemUnit = tvCurTemUnit;
        this.tvCurTemValue = tvCurTemValue;
        this.tvCurWeather = tvCurWeather;
        this.tvTitle = tvTitle;
        this.tvWeatherRange = tvWeatherRange;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherPushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Only a non-null parent's layout parameters are used here; the tree is added on the next
        // line only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.weather_push, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static WeatherPushBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.iv_cur_weather;
            AppCompatImageView ivCurWeather = ViewBindings.findChildViewById(rootView, id);
            if (ivCurWeather == null) break missingId;
            // Filled slot by slot by the loop below; the loop bound, the array size and the length
            // of cardIds must all be 3, or the loop runs past an array or leaves a slot null for
            // the constructor.
            WeatherCardBinding[] cards = new WeatherCardBinding[3];
            int[] cardIds = {R.id.layout_item_0, R.id.layout_item_1, R.id.layout_item_2};
            // Each pass records the card id before searching, so a missing card is reported by its
            // own id: if layout_item_1 is absent, cards[0] has been bound, id holds
            // R.id.layout_item_1, and the break skips everything after it.
            for (int i = 0; i < 3; i++) {
                id = cardIds[i];
                View card = ViewBindings.findChildViewById(rootView, id);
                if (card == null) break missingId;
                // The nested bind checks the card's own children and casts it to LinearLayout; if
                // a child of the card is missing, that bind throws its own exception, which leaves
                // this method without passing through the labeled break.
                cards[i] = WeatherCardBinding.bind(card);
            }
            // The five item slots follow the same rule as the cards: the array size, the length of
            // itemIds and the loop bound must all be 5.
            WeatherItemBinding[] items = new WeatherItemBinding[5];
            int[] itemIds = {R.id.layout_weather_item_0, R.id.layout_weather_item_1, R.id.layout_weather_item_2, R.id.layout_weather_item_3, R.id.layout_weather_item_4};
            for (int i = 0; i < 5; i++) {
                id = itemIds[i];
                View item = ViewBindings.findChildViewById(rootView, id);
                if (item == null) break missingId;
                items[i] = WeatherItemBinding.bind(item);
            }
            // The five text views are looked up only after all three cards and all five items have
            // bound, so a missing text is reported only when no card or item failed first.
            id = R.id.tv_cur_tem_unit;
            TextView tvCurTemUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvCurTemUnit == null) break missingId;
            id = R.id.tv_cur_tem_value;
            TextView tvCurTemValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCurTemValue == null) break missingId;
            id = R.id.tv_cur_weather;
            TextView tvCurWeather = ViewBindings.findChildViewById(rootView, id);
            if (tvCurWeather == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tv_weather_range;
            TextView tvWeatherRange = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherRange == null) break missingId;
            // Array order fixes which binding becomes which field: cards[0] to cards[2] become
            // layoutItem0 to layoutItem2, and items[0] to items[4] become layoutWeatherItem0 to
            // layoutWeatherItem4.
            return new WeatherPushBinding((LinearLayout) rootView, ivClose, ivCurWeather, cards[0], cards[1], cards[2],
                    items[0], items[1], items[2], items[3], items[4], tvCurTemUnit, tvCurTemValue, tvCurWeather, tvTitle, tvWeatherRange);
        }
        // Reached only through a break; id names the last view searched for, such as a card or
        // item container, and not any view inside a card or item, which the nested binds report
        // themselves.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
