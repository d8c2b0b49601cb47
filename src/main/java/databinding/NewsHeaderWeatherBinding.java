/*
 * Binds the news_header_weather layout. At the top are a current-weather image, a unit label and a
 * temperature. Below them are five numbered forecast groups, each with a weekday, a high
 * temperature, a low temperature and an image. The fifth group also exposes its LinearLayout
 * container. bind resolves all 24 children in the same order the constructor takes them and throws
 * at the first one missing. The inflate methods only inflate the layout and hand its root to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class NewsHeaderWeatherBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * ivWeather, tvUnit and tvTemp carry no index and sit outside the five numbered groups.
     */
    @NonNull public final ImageView ivWeather;
    @NonNull public final TextView tvUnit;
    @NonNull public final TextView tvTemp;
    /**
     * Groups 1 to 4 each hold four fields in the same order: weekday, high temperature, low
     * temperature and image.
     */
    @NonNull public final TextView tvWeekday1;
    @NonNull public final TextView tvHightTemp1;
    @NonNull public final TextView tvLowTemp1;
    @NonNull public final ImageView ivWeather1;
    @NonNull public final TextView tvWeekday2;
    @NonNull public final TextView tvHightTemp2;
    @NonNull public final TextView tvLowTemp2;
    @NonNull public final ImageView ivWeather2;
    @NonNull public final TextView tvWeekday3;
    @NonNull public final TextView tvHightTemp3;
    @NonNull public final TextView tvLowTemp3;
    @NonNull public final ImageView ivWeather3;
    @NonNull public final TextView tvWeekday4;
    @NonNull public final TextView tvHightTemp4;
    @NonNull public final TextView tvLowTemp4;
    @NonNull public final ImageView ivWeather4;
    /**
     * The fifth group is the only one whose container is kept as a field, next to its four child
     * views.
     */
    @NonNull public final LinearLayout itemViewWeather5;
    @NonNull public final TextView tvWeekday5;
    @NonNull public final TextView tvHightTemp5;
    @NonNull public final TextView tvLowTemp5;
    @NonNull public final ImageView ivWeather5;

    /**
     * Nearly every parameter is a TextView or ImageView, so swapping two of the same type compiles
     * but binds the wrong view; the order must match the return statement in bind.
     */
    public NewsHeaderWeatherBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWeather, @NonNull TextView tvUnit, @NonNull TextView tvTemp, @NonNull TextView tvWeekday1, @NonNull TextView tvHightTemp1, @NonNull TextView tvLowTemp1, @NonNull ImageView ivWeather1, @NonNull TextView tvWeekday2, @NonNull TextView tvHightTemp2, @NonNull TextView tvLowTemp2, @NonNull ImageView ivWeather2, @NonNull TextView tvWeekday3, @NonNull TextView tvHightTemp3, @NonNull TextView tvLowTemp3, @NonNull ImageView ivWeather3, @NonNull TextView tvWeekday4, @NonNull TextView tvHightTemp4, @NonNull TextView tvLowTemp4, @NonNull ImageView ivWeather4, @NonNull LinearLayout itemViewWeather5, @NonNull TextView tvWeekday5, @NonNull TextView tvHightTemp5, @NonNull TextView tvLowTemp5, @NonNull ImageView ivWeather5) {
        this.rootView = rootView;
        this.ivWeather = ivWeather;
        this.tvUnit = tvUnit;
        this.tvTemp = tvTemp;
        this.tvWeekday1 = tvWeekday1;
        this.tvHightTemp1 = tvHightTemp1;
        this.tvLowTemp1 = tvLowTemp1;
        this.ivWeather1 = ivWeather1;
        this.tvWeekday2 = tvWeekday2;
        this.tvHightTemp2 = tvHightTemp2;
        this.tvLowTemp2 = tvLowTemp2;
        this.ivWeather2 = ivWeather2;
        this.tvWeekday3 = tvWeekday3;
        this.tvHightTemp3 = tvHightTemp3;
        this.tvLowTemp3 = tvLowTemp3;
        this.ivWeather3 = ivWeather3;
        this.tvWeekday4 = tvWeekday4;
        this.tvHightTemp4 = tvHightTemp4;
        this.tvLowTemp4 = tvLowTemp4;
        this.ivWeather4 = ivWeather4;
        this.itemViewWeather5 = itemViewWeather5;
        this.tvWeekday5 = tvWeekday5;
        this.tvHightTemp5 = tvHightTemp5;
        this.tvLowTemp5 = tvLowTemp5;
        this.ivWeather5 = ivWeather5;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsHeaderWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsHeaderWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the inflated root rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.news_header_weather, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NewsHeaderWeatherBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so on break id names the first absent view; e.g. if
        // everything through iv_weather4 resolves but item_view_weather5 does not, id is
        // R.id.item_view_weather5 and tv_weekday5 onward is never searched.
        missingId: {
            id = R.id.iv_weather;
            ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
            if (ivWeather == null) break missingId;
            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) break missingId;
            id = R.id.tv_temp;
            TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) break missingId;
            // The first forecast group begins here; groups 2, 3 and 4 repeat the same four lookups
            // with their own index.
            id = R.id.tv_weekday1;
            TextView tvWeekday1 = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekday1 == null) break missingId;
            id = R.id.tv_hight_temp1;
            TextView tvHightTemp1 = ViewBindings.findChildViewById(rootView, id);
            if (tvHightTemp1 == null) break missingId;
            id = R.id.tv_low_temp1;
            TextView tvLowTemp1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLowTemp1 == null) break missingId;
            id = R.id.iv_weather1;
            ImageView ivWeather1 = ViewBindings.findChildViewById(rootView, id);
            if (ivWeather1 == null) break missingId;
            id = R.id.tv_weekday2;
            TextView tvWeekday2 = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekday2 == null) break missingId;
            id = R.id.tv_hight_temp2;
            TextView tvHightTemp2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHightTemp2 == null) break missingId;
            id = R.id.tv_low_temp2;
            TextView tvLowTemp2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLowTemp2 == null) break missingId;
            id = R.id.iv_weather2;
            ImageView ivWeather2 = ViewBindings.findChildViewById(rootView, id);
            if (ivWeather2 == null) break missingId;
            id = R.id.tv_weekday3;
            TextView tvWeekday3 = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekday3 == null) break missingId;
            id = R.id.tv_hight_temp3;
            TextView tvHightTemp3 = ViewBindings.findChildViewById(rootView, id);
            if (tvHightTemp3 == null) break missingId;
            id = R.id.tv_low_temp3;
            TextView tvLowTemp3 = ViewBindings.findChildViewById(rootView, id);
            if (tvLowTemp3 == null) break missingId;
            id = R.id.iv_weather3;
            ImageView ivWeather3 = ViewBindings.findChildViewById(rootView, id);
            if (ivWeather3 == null) break missingId;
            id = R.id.tv_weekday4;
            TextView tvWeekday4 = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekday4 == null) break missingId;
            id = R.id.tv_hight_temp4;
            TextView tvHightTemp4 = ViewBindings.findChildViewById(rootView, id);
            if (tvHightTemp4 == null) break missingId;
            id = R.id.tv_low_temp4;
            TextView tvLowTemp4 = ViewBindings.findChildViewById(rootView, id);
            if (tvLowTemp4 == null) break missingId;
            id = R.id.iv_weather4;
            ImageView ivWeather4 = ViewBindings.findChildViewById(rootView, id);
            if (ivWeather4 == null) break missingId;
            // The fifth group's container is checked before its four children, so a missing
            // container fails before any of them are looked up.
            id = R.id.item_view_weather5;
            LinearLayout itemViewWeather5 = ViewBindings.findChildViewById(rootView, id);
            if (itemViewWeather5 == null) break missingId;
            id = R.id.tv_weekday5;
            TextView tvWeekday5 = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekday5 == null) break missingId;
            id = R.id.tv_hight_temp5;
            TextView tvHightTemp5 = ViewBindings.findChildViewById(rootView, id);
            if (tvHightTemp5 == null) break missingId;
            id = R.id.tv_low_temp5;
            TextView tvLowTemp5 = ViewBindings.findChildViewById(rootView, id);
            if (tvLowTemp5 == null) break missingId;
            id = R.id.iv_weather5;
            ImageView ivWeather5 = ViewBindings.findChildViewById(rootView, id);
            if (ivWeather5 == null) break missingId;
            // Reached only when all 24 lookups succeed; the cast requires the root to be a
            // LinearLayout, or it throws ClassCastException.
            return new NewsHeaderWeatherBinding((LinearLayout) rootView, ivWeather, tvUnit, tvTemp, tvWeekday1, tvHightTemp1, tvLowTemp1, ivWeather1, tvWeekday2, tvHightTemp2, tvLowTemp2, ivWeather2, tvWeekday3, tvHightTemp3, tvLowTemp3, ivWeather3, tvWeekday4, tvHightTemp4, tvLowTemp4, ivWeather4, itemViewWeather5, tvWeekday5, tvHightTemp5, tvLowTemp5, ivWeather5);
        }
        // getResourceName turns the numeric id into its resource name, which goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
