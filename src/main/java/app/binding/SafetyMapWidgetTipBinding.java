/*
 * Binds the safety_map_widget_tip layout, a LinearLayout root with an icon, a summary and two
 * detail text views. inflate builds the tree and delegates to bind. bind requires all four
 * children and builds the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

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

public final class SafetyMapWidgetTipBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView detailOne;
    @NonNull public final TextView detailTwo;
    @NonNull public final ImageView icon;
    @NonNull public final TextView summary;

    public SafetyMapWidgetTipBinding(@NonNull LinearLayout rootView, @NonNull TextView detailOne, @NonNull TextView detailTwo, @NonNull ImageView icon, @NonNull TextView summary) {
        this.rootView = rootView;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.icon = icon;
        this.summary = summary;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SafetyMapWidgetTipBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes from the XML are not turned into layout
        // params, and the view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SafetyMapWidgetTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params here; the addView on the next line needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.safety_map_widget_tip, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SafetyMapWidgetTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checks run detail_one, detail_two, icon, summary; if both icon and summary are
            // missing, the message names icon because the break happens on the first null.
            id = R.id.detail_one;
            TextView detailOne = ViewBindings.findChildViewById(rootView, id);
            if (detailOne == null) break missingId;
            id = R.id.detail_two;
            TextView detailTwo = ViewBindings.findChildViewById(rootView, id);
            if (detailTwo == null) break missingId;
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) break missingId;
            id = R.id.summary;
            TextView summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) break missingId;
            return new SafetyMapWidgetTipBinding((LinearLayout) rootView, detailOne, detailTwo, icon, summary);
        }
        // id still holds the id of the failed lookup when control leaves the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
