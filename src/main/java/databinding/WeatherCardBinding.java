/*
 * Holds the three views of one weather_card: an icon and two texts under a LinearLayout root. The
 * inflate overloads create the tree and call bind, and bind finds the icon, condition and time
 * views in that order, throwing as soon as one is absent. WeatherPushBinding also calls bind on
 * each of its three card views.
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

public final class WeatherCardBinding implements ViewBinding {
    /**
     * bind casts the given root to LinearLayout, so a card view of another class fails with
     * ClassCastException, also when a card is bound from inside WeatherPushBinding.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivWeather;
    @NonNull public final TextView tvCondition;
    @NonNull public final TextView tvTime;

    public WeatherCardBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivWeather, @NonNull TextView tvCondition, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivWeather = ivWeather;
        this.tvCondition = tvCondition;
        this.tvTime = tvTime;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that a non-null parent is used only for layout parameters; when
        // attachToParent is true the next line adds the tree to parent, which must then be
        // non-null.
        View root = inflater.inflate(R.layout.weather_card, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static WeatherCardBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search so that on a break it holds the absent child; if
        // tv_condition is missing, iv_weather has been found and id is R.id.tv_condition.
        missingId: {
            id = R.id.iv_weather;
            AppCompatImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
            if (ivWeather == null) break missingId;
            id = R.id.tv_condition;
            TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvCondition == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            return new WeatherCardBinding((LinearLayout) rootView, ivWeather, tvCondition, tvTime);
        }
        // When a card is bound inside WeatherPushBinding, this exception leaves that method
        // directly, so its message names the card's missing inner view, not the card itself.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
