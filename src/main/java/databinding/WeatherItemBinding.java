/*
 * Binds one weather_item: an icon and three texts under a LinearLayout root. The inflate overloads
 * create the tree and pass it to bind, which finds iv_icon, tv_percentage, tv_temp and tv_title in
 * that order and either returns an instance holding all four or throws naming the first absent
 * one. WeatherPushBinding uses bind for each of its five item views.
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

public final class WeatherItemBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so binding a view of another class, including one of
     * the item views in the weather_push layout, throws ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivIcon;
    @NonNull public final TextView tvPercentage;
    @NonNull public final TextView tvTemp;
    @NonNull public final TextView tvTitle;

    public WeatherItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon, @NonNull TextView tvPercentage, @NonNull TextView tvTemp, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvPercentage = tvPercentage;
        this.tvTemp = tvTemp;
        this.tvTitle = tvTitle;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the tree, since attachToRoot is false; a non-null parent
        // only gives layout parameters, and attachToParent set to true then needs a non-null
        // parent for the add on the next line.
        View root = inflater.inflate(R.layout.weather_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static WeatherItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first child that is absent: with tv_temp missing, iv_icon and
        // tv_percentage are found, id holds R.id.tv_temp, and tv_title is never searched for.
        missingId: {
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) break missingId;
            id = R.id.tv_percentage;
            TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
            if (tvPercentage == null) break missingId;
            id = R.id.tv_temp;
            TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            return new WeatherItemBinding((LinearLayout) rootView, ivIcon, tvPercentage, tvTemp, tvTitle);
        }
        // Gives the exception the resource name of the absent child; when this bind is called from
        // WeatherPushBinding, the exception passes through that method unchanged.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
