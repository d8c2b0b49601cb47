/*
 * Binds a CardView-rooted layout holding an AppCompatImageView, a FrameLayout and three
 * AppCompatTextViews. inflate creates the tree and passes it to bind, which looks each child up by
 * id in a fixed order. bind leaves the labeled block at the first child not found and throws a
 * NullPointerException naming it. When every lookup succeeds, the root is cast to CardView and the
 * constructor stores all five children.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FragmentChargeCrimeReportBinding implements ViewBinding {
    @NonNull public final CardView rootView;
    @NonNull public final AppCompatImageView ivMaps;
    /**
     * bind only locates this FrameLayout and adds no children to it.
     */
    @NonNull public final FrameLayout markerContainer;
    @NonNull public final AppCompatTextView tvDetail1;
    @NonNull public final AppCompatTextView tvDetail2;
    @NonNull public final AppCompatTextView tvTotal;

    /**
     * tvDetail1, tvDetail2 and tvTotal share a type, so the argument order in bind must match this
     * list; otherwise the fields silently point at the wrong text views.
     */
    public FragmentChargeCrimeReportBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivMaps, @NonNull FrameLayout markerContainer, @NonNull AppCompatTextView tvDetail1, @NonNull AppCompatTextView tvDetail2, @NonNull AppCompatTextView tvTotal) {
        this.rootView = rootView;
        this.ivMaps = ivMaps;
        this.markerContainer = markerContainer;
        this.tvDetail1 = tvDetail1;
        this.tvDetail2 = tvDetail2;
        this.tvTotal = tvTotal;
    }

    @Override @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChargeCrimeReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChargeCrimeReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that the CardView root, not the parent, is
        // returned and bound.
        View root = inflater.inflate(R.layout.fragment_charge_crime_report, parent, false);
        // The parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentChargeCrimeReportBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is stored before its lookup so that the error path can name the one that was
            // not found; a layout missing tv_detail2 reports tv_detail2 and never searches
            // tv_total.
            id = R.id.iv_maps;
            AppCompatImageView ivMaps = ViewBindings.findChildViewById(rootView, id);
            if (ivMaps == null) break missingId;
            id = R.id.marker_container;
            FrameLayout markerContainer = ViewBindings.findChildViewById(rootView, id);
            if (markerContainer == null) break missingId;
            id = R.id.tv_detail1;
            AppCompatTextView tvDetail1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail1 == null) break missingId;
            id = R.id.tv_detail2;
            AppCompatTextView tvDetail2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail2 == null) break missingId;
            id = R.id.tv_total;
            AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) break missingId;
            // Throws ClassCastException if the layout root is not a CardView.
            return new FragmentChargeCrimeReportBinding((CardView) rootView, ivMaps, markerContainer, tvDetail1, tvDetail2, tvTotal);
        }
        // getResourceName converts the id left by the failed lookup into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
