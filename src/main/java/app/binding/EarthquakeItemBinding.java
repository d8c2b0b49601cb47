/*
 * Collects the five views of the item_earthquake_info layout that callers fill for one entry: the
 * cl_new container, the ll_content container, the tv_level view, and the place and time text
 * views. Each inflate overload creates the layout and passes its root to bind. bind resolves the
 * IDs one after another in declaration order and builds the holder only when all five are present.
 * Otherwise it throws with the resource name of the first ID that was not found.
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
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class EarthquakeItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ConstraintLayout clNew;
    @NonNull public final LinearLayout llContent;
    /**
     * tvLevel is declared with its concrete widget type, so the lookup for tv_level must find that
     * exact class or a subclass.
     */
    @NonNull public final com.telrenia.android.localnews.widget.EarthquakeIntensityView tvLevel;
    @NonNull public final TextView tvPlace;
    @NonNull public final TextView tvTime;

    public EarthquakeItemBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clNew, @NonNull LinearLayout llContent, @NonNull com.telrenia.android.localnews.widget.EarthquakeIntensityView tvLevel, @NonNull TextView tvPlace, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.clNew = clNew;
        this.llContent = llContent;
        this.tvLevel = tvLevel;
        this.tvPlace = tvPlace;
        this.tvTime = tvTime;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EarthquakeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EarthquakeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root proper layout params;
        // addView below attaches only when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_earthquake_info, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static EarthquakeItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // IDs are checked in a fixed sequence. For example, if tv_place and tv_time are both
            // missing, the block breaks at tv_place, so the message names tv_place and tv_time is
            // never looked up.
            id = R.id.cl_new;
            ConstraintLayout clNew = ViewBindings.findChildViewById(rootView, id);
            if (clNew == null) break missingId;
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) break missingId;
            id = R.id.tv_level;
            // The generic lookup casts to the declared type, so a tv_level view of a different
            // class throws ClassCastException rather than returning null.
            com.telrenia.android.localnews.widget.EarthquakeIntensityView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) break missingId;
            id = R.id.tv_place;
            TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
            if (tvPlace == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            // The root is cast without a check and must be a LinearLayout.
            return new EarthquakeItemBinding((LinearLayout) rootView, clNew, llContent, tvLevel, tvPlace, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
