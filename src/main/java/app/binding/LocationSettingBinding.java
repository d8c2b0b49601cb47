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

public final class LocationSettingBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View followCity;
    @NonNull public final TextView followTitle;
    @NonNull public final View followedHistoryCity;
    @NonNull public final View history;

    public LocationSettingBinding(@NonNull LinearLayout rootView, @NonNull View followCity, @NonNull TextView followTitle, @NonNull View followedHistoryCity, @NonNull View history) {
        this.rootView = rootView;
        this.followCity = followCity;
        this.followTitle = followTitle;
        this.followedHistoryCity = followedHistoryCity;
        this.history = history;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.location_setting, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LocationSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.follow_city;
            View followCity = ViewBindings.findChildViewById(rootView, id);
            if (followCity == null) break missingId;
            id = R.id.follow_title;
            TextView followTitle = ViewBindings.findChildViewById(rootView, id);
            if (followTitle == null) break missingId;
            id = R.id.followed_history_city;
            View followedHistoryCity = ViewBindings.findChildViewById(rootView, id);
            if (followedHistoryCity == null) break missingId;
            id = R.id.history;
            View history = ViewBindings.findChildViewById(rootView, id);
            if (history == null) break missingId;
            return new LocationSettingBinding((LinearLayout) rootView, followCity, followTitle, followedHistoryCity, history);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
