/*
 * Binds the layout_weather_item layout: a LinearLayout root with a weather icon and two TextViews
 * for temperature and weekday. The inflate methods create the view hierarchy and pass its root to
 * bind. bind looks up the three children in order and throws a NullPointerException naming the
 * first one it cannot find.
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

public final class LayoutWeatherItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivWeather;
    @NonNull public final TextView tvTemp;
    @NonNull public final TextView tvWeek;

    /**
     * tvTemp and tvWeek are both TextViews, so swapping these two arguments compiles but binds
     * each field to the other view.
     */
    public LayoutWeatherItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivWeather, @NonNull TextView tvTemp, @NonNull TextView tvWeek) {
        this.rootView = rootView;
        this.ivWeather = ivWeather;
        this.tvTemp = tvTemp;
        this.tvWeek = tvWeek;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWeatherItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWeatherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root itself rather than the parent, which bind
        // requires.
        View root = inflater.inflate(R.layout.layout_weather_item, parent, false);
        // parent must be non-null when attachToParent is true, or this throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutWeatherItemBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the view being searched; e.g. if iv_weather and tv_temp resolve but tv_week
        // does not, id is R.id.tv_week and the message names it.
        missingId: {
            id = R.id.iv_weather;
            AppCompatImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
            if (ivWeather == null) break missingId;
            id = R.id.tv_temp;
            TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) break missingId;
            id = R.id.tv_week;
            TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvWeek == null) break missingId;
            // The cast requires a LinearLayout root; another root type throws ClassCastException.
            return new LayoutWeatherItemBinding((LinearLayout) rootView, ivWeather, tvTemp, tvWeek);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
