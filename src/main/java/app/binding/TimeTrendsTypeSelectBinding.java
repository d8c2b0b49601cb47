/*
 * Binds the time-trends type selection dialog: a ConstraintLayout root holding seven text views
 * and six plain views. inflate builds the tree from R.layout.dialog_time_trends_type_select and
 * hands it to bind. bind looks up all thirteen children in declaration order and throws on the
 * first absent one. The result exposes each view as a public final field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class TimeTrendsTypeSelectBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * tvAll has no v* partner; each of the other six text views shares its suffix with one v* view
     * below.
     */
    @NonNull public final AppCompatTextView tvAll;
    @NonNull public final AppCompatTextView tvBusiness;
    @NonNull public final AppCompatTextView tvEntertainment;
    @NonNull public final AppCompatTextView tvHealth;
    @NonNull public final AppCompatTextView tvSci;
    @NonNull public final AppCompatTextView tvSport;
    @NonNull public final AppCompatTextView tvStories;
    /**
     * The v* fields are typed as plain View, so bind accepts any widget under those ids and
     * callers must cast for anything beyond View methods.
     */
    @NonNull public final View vBusiness;
    @NonNull public final View vEntertainment;
    @NonNull public final View vHealth;
    @NonNull public final View vSci;
    @NonNull public final View vSport;
    @NonNull public final View vStories;

    /**
     * Stores the thirteen references unchanged; validation happens only in bind.
     */
    public TimeTrendsTypeSelectBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvAll, @NonNull AppCompatTextView tvBusiness, @NonNull AppCompatTextView tvEntertainment, @NonNull AppCompatTextView tvHealth, @NonNull AppCompatTextView tvSci, @NonNull AppCompatTextView tvSport, @NonNull AppCompatTextView tvStories, @NonNull View vBusiness, @NonNull View vEntertainment, @NonNull View vHealth, @NonNull View vSci, @NonNull View vSport, @NonNull View vStories) {
        this.rootView = rootView;
        this.tvAll = tvAll;
        this.tvBusiness = tvBusiness;
        this.tvEntertainment = tvEntertainment;
        this.tvHealth = tvHealth;
        this.tvSci = tvSci;
        this.tvSport = tvSport;
        this.tvStories = tvStories;
        this.vBusiness = vBusiness;
        this.vEntertainment = vEntertainment;
        this.vHealth = vHealth;
        this.vSci = vSci;
        this.vSport = vSport;
        this.vStories = vStories;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeTrendsTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeTrendsTypeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is detached, with parent used for layout params only; addView attaches on
        // request and throws NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.dialog_time_trends_type_select, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TimeTrendsTypeSelectBinding bind(@NonNull View rootView) {
        int id;
        // All seven text views are checked before any v* view; e.g. if tv_sport and v_business are
        // both absent, the break fires at tv_sport with id = R.id.tv_sport, and v_business is
        // never looked up.
        missingId: {
            id = R.id.tv_all;
            AppCompatTextView tvAll = ViewBindings.findChildViewById(rootView, id);
            if (tvAll == null) break missingId;
            id = R.id.tv_business;
            AppCompatTextView tvBusiness = ViewBindings.findChildViewById(rootView, id);
            if (tvBusiness == null) break missingId;
            id = R.id.tv_entertainment;
            AppCompatTextView tvEntertainment = ViewBindings.findChildViewById(rootView, id);
            if (tvEntertainment == null) break missingId;
            id = R.id.tv_health;
            AppCompatTextView tvHealth = ViewBindings.findChildViewById(rootView, id);
            if (tvHealth == null) break missingId;
            id = R.id.tv_sci;
            AppCompatTextView tvSci = ViewBindings.findChildViewById(rootView, id);
            if (tvSci == null) break missingId;
            id = R.id.tv_sport;
            AppCompatTextView tvSport = ViewBindings.findChildViewById(rootView, id);
            if (tvSport == null) break missingId;
            id = R.id.tv_stories;
            AppCompatTextView tvStories = ViewBindings.findChildViewById(rootView, id);
            if (tvStories == null) break missingId;
            id = R.id.v_business;
            View vBusiness = ViewBindings.findChildViewById(rootView, id);
            if (vBusiness == null) break missingId;
            id = R.id.v_entertainment;
            View vEntertainment = ViewBindings.findChildViewById(rootView, id);
            if (vEntertainment == null) break missingId;
            id = R.id.v_health;
            View vHealth = ViewBindings.findChildViewById(rootView, id);
            if (vHealth == null) break missingId;
            id = R.id.v_sci;
            View vSci = ViewBindings.findChildViewById(rootView, id);
            if (vSci == null) break missingId;
            id = R.id.v_sport;
            View vSport = ViewBindings.findChildViewById(rootView, id);
            if (vSport == null) break missingId;
            id = R.id.v_stories;
            View vStories = ViewBindings.findChildViewById(rootView, id);
            if (vStories == null) break missingId;
            // Reached only after all thirteen lookups succeed; the root cast throws
            // ClassCastException if the top view is not a ConstraintLayout.
            return new TimeTrendsTypeSelectBinding((ConstraintLayout) rootView, tvAll, tvBusiness, tvEntertainment, tvHealth, tvSci, tvSport, tvStories, vBusiness, vEntertainment, vHealth, vSci, vSport, vStories);
        }
        // The numeric id left by the failed step is turned into a package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
