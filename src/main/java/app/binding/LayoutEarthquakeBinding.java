/*
 * Binds the views of the layout_earthquake layout to typed fields so callers reach them without
 * repeated lookups. The inflate overloads build the view tree and hand its root to bind. bind
 * looks up each required child by ID and either constructs the binding or throws, naming the first
 * ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.widget.EarthquakeIntensityView;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class LayoutEarthquakeBinding implements ViewBinding {
    /**
     * getRoot returns this same object; bind obtains it by casting the view it is given, so a root
     * that is not a LinearLayout throws ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout llContent;
    @NonNull public final TextView tvPlace;
    @NonNull public final TextView tvTime;
    @NonNull public final ConstraintLayout clNew;
    @NonNull public final EarthquakeIntensityView intensityView;

    public LayoutEarthquakeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent, @NonNull TextView tvPlace, @NonNull TextView tvTime, @NonNull ConstraintLayout clNew, @NonNull EarthquakeIntensityView intensityView) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.tvPlace = tvPlace;
        this.tvTime = tvTime;
        this.clNew = clNew;
        this.intensityView = intensityView;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEarthquakeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEarthquakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned View as the inflated root rather than the parent, while
        // a non-null parent still supplies its layout params; attaching is done separately below.
        View root = inflater.inflate(R.layout.layout_earthquake, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutEarthquakeBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID of the lookup in progress, so a break leaves it naming the
        // missing view; lookups run in field order, so when several are missing only the first is
        // reported.
        missingId: {
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) break missingId;
            id = R.id.tv_place;
            TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
            if (tvPlace == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            id = R.id.cl_new;
            ConstraintLayout clNew = ViewBindings.findChildViewById(rootView, id);
            if (clNew == null) break missingId;
            id = R.id.intensity_view;
            EarthquakeIntensityView intensityView = ViewBindings.findChildViewById(rootView, id);
            if (intensityView == null) break missingId;
            return new LayoutEarthquakeBinding((LinearLayout) rootView, llContent, tvPlace, tvTime, clNew, intensityView);
        }
        // Example: if tv_time is absent, the break happens with id equal to R.id.tv_time, and the
        // message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
